/*
 * Gson models for search results. Search maps a JSON object keyed by numeric strings to one int
 * count per key, ShowSearchList pairs a code with a count, and SearchSlide names a slide by its
 * page, slide and terminal ids plus a title. Gson binds fields by reflection: annotations decide
 * which JSON key each field reads, and unannotated fields fall back to their own names. The nested
 * classes are implicitly public, static members of the interface and share no state.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

public interface SearchData
{
    /**
     * Each JSON key here is a bare number, which cannot be a Java identifier, so every field needs
     * its annotation. A key missing from the response leaves its count at 0, and any key not
     * listed here is ignored.
     */
    class Search
    {
        /**
         * Declaration order does not affect parsing, so a key such as 10, declared after 91, still
         * binds. Adding a key means adding a field whose annotation holds the exact digits.
         */
        @SerializedName("20")
        public int category20;
        @SerializedName("50")
        public int category50;

        @SerializedName("60")
        public int category60;
        @SerializedName("70")
        public int category70;
        @SerializedName("80")
        public int category80;

        @SerializedName("90")
        public int category90;
        @SerializedName("91")
        public int category91;
        @SerializedName("10")
        public int category10;

        /**
         * Any of these keys whose JSON value is not an integer makes the whole parse fail, not
         * just that one field.
         */
        @SerializedName("250")
        public int category250;
        @SerializedName("300")
        public int category300;
        @SerializedName("310")
        public int category310;
        @SerializedName("320")
        public int category320;
        @SerializedName("330")
        public int category330;
        @SerializedName("340")
        public int category340;
        @SerializedName("380")
        public int category380;
        @SerializedName("410")
        public int category410;
        @SerializedName("420")
        public int category420;

        /**
         * This group is parsed the same way; 140 is not among its keys, so such a key in the
         * response would be skipped.
         */
        @SerializedName("100")
        public int category100;
        @SerializedName("110")
        public int category110;
        @SerializedName("120")
        public int category120;
        @SerializedName("130")
        public int category130;
        @SerializedName("150")
        public int category150;
        @SerializedName("160")
        public int category160;
        @SerializedName("170")
        public int category170;
        @SerializedName("180")
        public int category180;
        @SerializedName("190")
        public int category190;


        /**
         * Getters return the stored counts unchanged, which is 0 when the key was absent or the
         * object was built without parsing.
         */
        public int getCategory20() {
            return category20;
        }

        public int getCategory50() {
            return category50;
        }

        public int getCategory60() {
            return category60;
        }

        public int getCategory70() {
            return category70;
        }

        public int getCategory80() {
            return category80;
        }

        public int getCategory90() {
            return category90;
        }

        public int getCategory91() {
            return category91;
        }

        public int getCategory10() {
            return category10;
        }

        public int getCategory250() {
            return category250;
        }

        public int getCategory300() {
            return category300;
        }

        public int getCategory310() {
            return category310;
        }

        public int getCategory320() {
            return category320;
        }

        public int getCategory330() {
            return category330;
        }

        public int getCategory340() {
            return category340;
        }

        public int getCategory380() {
            return category380;
        }

        public int getCategory410() {
            return category410;
        }

        public int getCategory420() {
            return category420;
        }

        public int getCategory100() {
            return category100;
        }

        public int getCategory110() {
            return category110;
        }

        public int getCategory120() {
            return category120;
        }

        public int getCategory130() {
            return category130;
        }

        public int getCategory150() {
            return category150;
        }

        public int getCategory160() {
            return category160;
        }

        public int getCategory170() {
            return category170;
        }

        public int getCategory180() {
            return category180;
        }

        public int getCategory190() {
            return category190;
        }

        /**
         * Setters overwrite a count with no range check, so negative values are kept as given.
         */
        public void setCategory20(int category20) {
            this.category20 = category20;
        }

        public void setCategory50(int category50) {
            this.category50 = category50;
        }

        public void setCategory60(int category60) {
            this.category60 = category60;
        }

        public void setCategory70(int category70) {
            this.category70 = category70;
        }

        public void setCategory80(int category80) {
            this.category80 = category80;
        }

        public void setCategory90(int category90) {
            this.category90 = category90;
        }

        public void setCategory91(int category91) {
            this.category91 = category91;
        }

        public void setCategory10(int category10) {
            this.category10 = category10;
        }

        public void setCategory250(int category250) {
            this.category250 = category250;
        }

        public void setCategory300(int category300) {
            this.category300 = category300;
        }

        public void setCategory310(int category310) {
            this.category310 = category310;
        }

        public void setCategory320(int category320) {
            this.category320 = category320;
        }

        public void setCategory330(int category330) {
            this.category330 = category330;
        }

        public void setCategory340(int category340) {
            this.category340 = category340;
        }

        public void setCategory380(int category380) {
            this.category380 = category380;
        }

        public void setCategory410(int category410) {
            this.category410 = category410;
        }

        public void setCategory420(int category420) {
            this.category420 = category420;
        }

        public void setCategory100(int category100) {
            this.category100 = category100;
        }

        public void setCategory110(int category110) {
            this.category110 = category110;
        }

        public void setCategory120(int category120) {
            this.category120 = category120;
        }

        public void setCategory130(int category130) {
            this.category130 = category130;
        }

        public void setCategory150(int category150) {
            this.category150 = category150;
        }

        public void setCategory160(int category160) {
            this.category160 = category160;
        }

        public void setCategory170(int category170) {
            this.category170 = category170;
        }

        public void setCategory180(int category180) {
            this.category180 = category180;
        }

        public void setCategory190(int category190) {
            this.category190 = category190;
        }
    }
    /**
     * There are no annotations here, so Gson reads keys named code and count. Both fields are
     * package-private, so code outside this package must use the accessors.
     */
    class ShowSearchList
    {
        String code;
        /**
         * An absent count reads as 0, and an absent code stays null.
         */
        int count;

        public String getCode() {
            return code;
        }

        public int getCount() {
            return count;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
    /**
     * pageId, slideId and terminalId come from annotated keys, while title has no annotation and
     * is bound under its own field name when the JSON has it.
     */
    class SearchSlide
    {
        @SerializedName("pageId")
        public String pageId;
        @SerializedName("slideId")
        public String slideId;
        @SerializedName("terminalId")
        public String terminalId;

        /**
         * Gson leaves title null when the response has no title key, so it must be set through
         * setTitle before getTitle returns anything.
         */
        public String title;

        /**
         * Accessors read and write the fields directly with no checks, so a setter call after
         * parsing replaces the parsed value.
         */
        public String getPageId() {
            return pageId;
        }

        public String getSlideId() {
            return slideId;
        }

        public String getTerminalId() {
            return terminalId;
        }

        public String getTitle() {
            return title;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public void setSlideId(String slideId) {
            this.slideId = slideId;
        }

        public void setTerminalId(String terminalId) {
            this.terminalId = terminalId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
