package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Bodies of the facility server: {"code":200,"data":...}.
 */
public interface FacilityResponse {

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
