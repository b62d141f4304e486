/*
 * Gson targets for the transport and parking server's bodies. Every class has the same shape: an
 * int code and a data field, both filled by @SerializedName from the "code" and "data" keys, and
 * getters that return them as read. The classes differ only in data's type, which is either a
 * single TransportData object or a JSON array of them.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Bodies of the transport and parking server: {"code":200,"data":...}.
 */
public interface TransportResponse {

    /**
     * data is an array here. Gson leaves it null, not an empty list, when the body has no "data"
     * key, so a caller must test for null before iterating.
     */
    class BusInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public List<TransportData.BusData> data;

        public int getCode() {
            return code;
        }

        public List<TransportData.BusData> getData() {
            return data;
        }
    }

    /**
     * Detail of one item: data is a single object, not an array.
     */
    class BusDetailInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public TransportData.BusDetailData data;

        public int getCode() {
            return code;
        }

        public TransportData.BusDetailData getData() {
            return data;
        }
    }

    class BusRouteStopInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public List<TransportData.BusRouteStop> data;

        public int getCode() {
            return code;
        }

        public List<TransportData.BusRouteStop> getData() {
            return data;
        }
    }

    class BusTimeTableInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public TransportData.BusTimeTable data;

        public int getCode() {
            return code;
        }

        public TransportData.BusTimeTable getData() {
            return data;
        }
    }

    /**
     * Same shape as BusTimeTableInfo, with ArexTimeTable as the data object.
     */
    class ArexTimeInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public TransportData.ArexTimeTable data;

        public int getCode() {
            return code;
        }

        public TransportData.ArexTimeTable getData() {
            return data;
        }
    }

    class ShuttleInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public TransportData.ShuttleBusData data;

        public int getCode() {
            return code;
        }

        public TransportData.ShuttleBusData getData() {
            return data;
        }
    }

    class ShuttleStopInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public TransportData.ShuttleStop data;

        public int getCode() {
            return code;
        }

        public TransportData.ShuttleStop getData() {
            return data;
        }
    }

    class TaxiWaitInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public TransportData.TaxiWait data;

        public int getCode() {
            return code;
        }

        public TransportData.TaxiWait getData() {
            return data;
        }
    }

    /**
     * The only class whose data holds plain strings: each array element is read as a String, with
     * no TransportData type in between.
     */
    class CarNoInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public List<String> data;

        public int getCode() {
            return code;
        }

        public List<String> getData() {
            return data;
        }
    }

    /**
     * An array again, like BusInfo. An empty JSON array gives an empty list, while a missing key
     * gives null.
     */
    class ParkingLocationInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public List<TransportData.ParkingLocation> data;

        public int getCode() {
            return code;
        }

        public List<TransportData.ParkingLocation> getData() {
            return data;
        }
    }

    /**
     * A single object. code reads 0 rather than absent when the body omits it, since an int cannot
     * be null.
     */
    class ParkingPaymentInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public TransportData.ParkingPayment data;

        public int getCode() {
            return code;
        }

        public TransportData.ParkingPayment getData() {
            return data;
        }
    }
}
