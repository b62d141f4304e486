/*
 * Gson target for the flight search reply: the integer code plus a list of FlightSearchData under
 * the key "data", left null when that key is absent.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Airlines or airports of the flight search: {"code":200,"data":[...]}.
 */
public class FlightSearchResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public List<FlightSearchData> flightSearchData;

    public int getCode() {
        return code;
    }

    public List<FlightSearchData> getFlightSearchData() {
        return flightSearchData;
    }
}
