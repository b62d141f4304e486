/*
 * Gson field maps for the map service's nested JSON and the SearchData rows built from it. Reverse
 * geocoding nests Result, which holds a Region whose three Area entries and a Land each carry a
 * name; directions nest Route, which holds Traoptimal entries, each with a Summary and a list of
 * Section. Coordinates stay as strings throughout, so numeric use needs parsing. Any nested object
 * or list absent from the JSON is left null by Gson, so a chain such as
 * result.getRegion().getArea1().getName() needs a null check at each step.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Parts of the map service's answers (geocode, reverse geocode, driving directions, local search) and the search rows built from them.
 */
public interface HtaNaverData {

    /**
     * A geocoded address; x is the longitude and y the latitude, as text.
     */
    class Addresses {
        @SerializedName("roadAddress")
        public String roadAddress;

        @SerializedName("englishAddress")
        public String englishAddress;

        /**
         * Text, not a number: Double.parseDouble("126.7") gives 126.7, while a null value throws
         * NullPointerException and malformed text NumberFormatException.
         */
        @SerializedName("x")
        public String x;

        @SerializedName("y")
        public String y;

        public String getRoadAddress() {
            return roadAddress;
        }

        public String getEnglishAddress() {
            return englishAddress;
        }

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }
    }

    /**
     * A place of the local search.
     */
    class Items {
        @SerializedName("title")
        public String title;

        @SerializedName("roadAddress")
        public String roadAddress;

        public String getTitle() {
            return title;
        }

        public String getRoadAddress() {
            return roadAddress;
        }
    }

    /**
     * A row of the address search list: type 0 a geocoded address, 1 a local place.
     */
    class SearchData {
        @SerializedName("type")
        public int type;

        @SerializedName("title")
        public String title;

        @SerializedName("address")
        public String address;

        /**
         * lat and lng are text in the same form as Addresses.y and Addresses.x, so a row can be
         * filled from a geocoded address by copying strings, with no numeric conversion.
         */
        @SerializedName("lat")
        public String lat;

        @SerializedName("lng")
        public String lng;

        public int getType() {
            return type;
        }

        /**
         * Unlike the read-only server classes here, SearchData has setters so rows can be
         * assembled field by field; a type never set stays 0, which reads as a geocoded address.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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
    }

    class Status {
        @SerializedName("code")
        public int code;

        @SerializedName("name")
        public String name;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    class Area {
        @SerializedName("name")
        public String name;

        public String getName() {
            return name;
        }
    }

    class Region {
        @SerializedName("area1")
        public Area area1;

        @SerializedName("area2")
        public Area area2;

        @SerializedName("area3")
        public Area area3;

        public Area getArea1() {
            return area1;
        }

        public Area getArea2() {
            return area2;
        }

        public Area getArea3() {
            return area3;
        }
    }

    class Land {
        @SerializedName("name")
        public String name;

        public String getName() {
            return name;
        }
    }

    /**
     * A reverse-geocoded place.
     */
    class Result {
        @SerializedName("region")
        public Region region;

        @SerializedName("land")
        public Land land;

        public Region getRegion() {
            return region;
        }

        public Land getLand() {
            return land;
        }
    }

    class Summary {
        /**
         * Gson reads duration and distance as int; a JSON number with a fractional part or beyond
         * the int range fails the parse instead of being rounded.
         */
        @SerializedName("duration")
        public int duration;

        @SerializedName("distance")
        public int distance;

        public int getDuration() {
            return duration;
        }

        public int getDistance() {
            return distance;
        }
    }

    /**
     * A stretch of the route: its road's name, distance (m) and congestion (0 to 3).
     */
    class Section {
        @SerializedName("name")
        public String name;

        /**
         * Summing getDistance() over a route's sections gives the metres covered by those
         * stretches, e.g. sections of 1200 and 800 make 2000.
         */
        @SerializedName("distance")
        public int distance;

        @SerializedName("congestion")
        public int congestion;

        public String getName() {
            return name;
        }

        public int getDistance() {
            return distance;
        }

        public int getCongestion() {
            return congestion;
        }
    }

    /**
     * One route: its summary and its stretches.
     */
    class Traoptimal {
        @SerializedName("summary")
        public Summary summary;

        /**
         * The JSON key is "section" in the singular while the field is sections; Gson goes by the
         * annotation.
         */
        @SerializedName("section")
        public List<Section> sections;

        public Summary getSummary() {
            return summary;
        }

        public List<Section> getSections() {
            return sections;
        }
    }

    class Route {
        /**
         * The first route is getTraoptimal().get(0); that call throws IndexOutOfBoundsException on
         * an empty list and NullPointerException on a null one.
         */
        @SerializedName("traoptimal")
        public List<Traoptimal> traoptimal;

        public List<Traoptimal> getTraoptimal() {
            return traoptimal;
        }
    }
}
