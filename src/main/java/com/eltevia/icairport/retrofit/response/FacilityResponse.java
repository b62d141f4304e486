/*
 * Holds four Gson targets with the same shape, an int code and a list named data. They differ only
 * in the list's element type from FacilityData.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Bodies of the facility server: {"code":200,"data":...}.
 */
public interface FacilityResponse {

    class FacilityInfo {
        @SerializedName("code")
        public int code;

        /**
         * data is null when the key is absent, and code then defaults to 0.
         */
        @SerializedName("data")
        public List<FacilityData.Facility> data;

        public int getCode() {
            return code;
        }

        public List<FacilityData.Facility> getData() {
            return data;
        }
    }

    class MapInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public List<FacilityData.Map> data;

        public int getCode() {
            return code;
        }

        public List<FacilityData.Map> getData() {
            return data;
        }
    }

    class NaverMapInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public List<FacilityData.NaverMapData> data;

        public int getCode() {
            return code;
        }

        public List<FacilityData.NaverMapData> getData() {
            return data;
        }
    }

    /**
     * This wrapper shares the simple name Coupon with its element type, so the list names
     * FacilityData.Coupon in full. Inside this interface, a bare Coupon means this wrapper.
     */
    class Coupon {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public List<FacilityData.Coupon> data;

        public int getCode() {
            return code;
        }

        public List<FacilityData.Coupon> getData() {
            return data;
        }
    }
}
