/*
 * Top-level Gson targets for the four map-service answers, each pointing into HtaNaverData for its
 * nested parts. Success is signalled in three different ways, so each class needs its own check: a
 * status string, a nested status object's code, or a top-level code.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Answers of the map service (geocode, reverse geocode, driving directions, local search).
 */
public interface HtaNaverResponse {

    /**
     * status "OK" when the query was understood.
     */
    class NaverGeocodeInfo {
        /**
         * Compare with "OK".equals(status), which returns false rather than throwing when status
         * is null.
         */
        @SerializedName("status")
        public String status;

        @SerializedName("addresses")
        public List<HtaNaverData.Addresses> addresses;

        public String getStatus() {
            return status;
        }

        public List<HtaNaverData.Addresses> getAddresses() {
            return addresses;
        }
    }

    /**
     * status.code 0 when a place was found.
     */
    class NaverReverseGeocodeInfo {
        /**
         * An object here, not a string as in NaverGeocodeInfo, so the check is
         * getStatus().getCode() == 0 after a null check on status.
         */
        @SerializedName("status")
        public HtaNaverData.Status status;

        @SerializedName("results")
        public List<HtaNaverData.Result> results;

        public HtaNaverData.Status getStatus() {
            return status;
        }

        public List<HtaNaverData.Result> getResults() {
            return results;
        }
    }

    /**
     * code 0 when a route was found.
     */
    class NaverDirectionInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("message")
        public String message;

        @SerializedName("route")
        public HtaNaverData.Route route;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public HtaNaverData.Route getRoute() {
            return route;
        }
    }

    class NaverLocalInfo {
        /**
         * total is kept apart from items and is never checked against items.size(); iterate items
         * for the places actually returned.
         */
        @SerializedName("total")
        public int total;

        @SerializedName("items")
        public List<HtaNaverData.Items> items;

        public int getTotal() {
            return total;
        }

        public List<HtaNaverData.Items> getItems() {
            return items;
        }
    }
}
