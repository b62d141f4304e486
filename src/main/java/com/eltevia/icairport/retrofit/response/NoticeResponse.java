/*
 * Gson targets for the notice server, each pairing the integer code with one payload: a flag
 * string, a version object from NoticeData, or a list of NoticeData.Notice.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * Bodies of the notice server: {"code":200,"data":...}.
 */
public interface NoticeResponse {

    class AppIronInfo {
        @SerializedName("code")
        public int code;

        /** "Y" when the AppIron check has to run */
        @SerializedName("data")
        public String data;

        public int getCode() {
            return code;
        }

        public String getData() {
            return data;
        }
    }

    /**
     * Shares its simple name with NoticeData.NoticeVersion, the payload it wraps, so the two must
     * be told apart by their enclosing names.
     */
    class NoticeVersion {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public NoticeData.NoticeVersion data;

        public int getCode() {
            return code;
        }

        public NoticeData.NoticeVersion getData() {
            return data;
        }
    }

    class NoticeList {
        @SerializedName("code")
        public int code;

        /**
         * java.util.List is written out in full because the file does not import it.
         */
        @SerializedName("data")
        public java.util.List<NoticeData.Notice> data;

        public int getCode() {
            return code;
        }

        public java.util.List<NoticeData.Notice> getData() {
            return data;
        }
    }
}
