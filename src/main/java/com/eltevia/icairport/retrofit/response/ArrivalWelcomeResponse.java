/*
 * Gson target for the arrival welcome list: a body code and the welcome entries.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Body of the arrival welcome server: {"code":200,"data":[...]}.
 */
public interface ArrivalWelcomeResponse {

    class ArrivalWelcomeInfo {
        @SerializedName("code")
        public int code;

        /**
         * Null when the body has no data key, so check it before iterating.
         */
        @SerializedName("data")
        public List<ArrivalWelcomeData.ArrivalWelcome> data;

        public int getCode() {
            return code;
        }

        public List<ArrivalWelcomeData.ArrivalWelcome> getData() {
            return data;
        }
    }
}
