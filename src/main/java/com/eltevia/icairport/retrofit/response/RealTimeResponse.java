/*
 * Gson targets for the real-time server, all six with the same shape: an integer code and a list
 * of one RealTimeData element type under "data". The declared element type tells Gson which class
 * to build for each array entry. Gson leaves the list null when "data" is absent and empty for an
 * empty array, so callers check code and then the list before indexing.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Bodies of the real-time (congestion, parking, passenger) server: {"code":200,"data":...}.
 */
public interface RealTimeResponse {

    class ArrCongestionInfo {
        /**
         * Gson leaves an absent code at 0, which differs from the 200 of a normal reply.
         */
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public List<RealTimeData.ArrCongestion> data;

        public int getCode() {
            return code;
        }

        public List<RealTimeData.ArrCongestion> getData() {
            return data;
        }
    }

    class EntryMoveTimeInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public List<RealTimeData.EntryMoveTime> data;

        public int getCode() {
            return code;
        }

        public List<RealTimeData.EntryMoveTime> getData() {
            return data;
        }
    }

    class GateOperatorTimeInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public List<RealTimeData.GateOperatorTime> data;

        public int getCode() {
            return code;
        }

        public List<RealTimeData.GateOperatorTime> getData() {
            return data;
        }
    }

    /**
     * As in every class here, the fields are public and the getters return the same references, so
     * a change made through either path is seen by both.
     */
    class ParkingConInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public List<RealTimeData.ParkingConData> data;

        public int getCode() {
            return code;
        }

        public List<RealTimeData.ParkingConData> getData() {
            return data;
        }
    }

    class PassengerInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public List<RealTimeData.PassengerData> data;

        public int getCode() {
            return code;
        }

        public List<RealTimeData.PassengerData> getData() {
            return data;
        }
    }

    class PqmsCongestionInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public List<RealTimeData.PqmsCongestion> data;

        public int getCode() {
            return code;
        }

        public List<RealTimeData.PqmsCongestion> getData() {
            return data;
        }
    }
}
