/*
 * Holds one artwork's text, location and image fields as a plain bean. The fields carry
 * @SerializedName keys so Gson can fill them. Every field also has a getter and a setter, so
 * instances can be built or edited in code.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * Artworks of the airport, as the artwork screen lists them.
 */
public interface ArtworkData {

    class Artwork {
        @SerializedName("title")
        public String title;

        @SerializedName("author")
        public String author;

        /**
         * year and size are text, not numbers, so whatever the source gives is kept without
         * parsing.
         */
        @SerializedName("year")
        public String year;

        @SerializedName("size")
        public String size;

        @SerializedName("content")
        public String content;

        @SerializedName("position")
        public String position;

        /**
         * areaCode and floor are separate strings that sit beside the free-text position.
         */
        @SerializedName("areaCode")
        public String areaCode;

        @SerializedName("floor")
        public String floor;

        /**
         * The one int field. An absent JSON key leaves 0, and a value beyond int range makes Gson
         * fail the parse.
         */
        @SerializedName("imageId")
        public int imageId;

        /**
         * The coordinates are strings; parse them into numbers before any numeric use.
         */
        @SerializedName("lat")
        public String lat;

        @SerializedName("lng")
        public String lng;

        /**
         * A second coordinate pair, held the same way as lat and lng; either pair can be null
         * without the other.
         */
        @SerializedName("lat2")
        public String lat2;

        @SerializedName("lng2")
        public String lng2;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public int getImageId() {
            return imageId;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat2() {
            return lat2;
        }

        public void setLat2(String lat2) {
            this.lat2 = lat2;
        }

        public String getLng2() {
            return lng2;
        }

        public void setLng2(String lng2) {
            this.lng2 = lng2;
        }
    }
}
