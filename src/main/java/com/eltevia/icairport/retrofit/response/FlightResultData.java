/*
 * Reads the "results" array into a list of FlightInfo.FlightData. The list starts empty, so a
 * reply without the key still yields an empty list, while an explicit JSON null or
 * setFlightData(null) leaves it null.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FlightResultData {

    @SerializedName("results")
    public List<FlightInfo.FlightData> flightData = new ArrayList<>();

    public List<FlightInfo.FlightData> getFlightData() {
        return flightData;
    }

    public void setFlightData(List<FlightInfo.FlightData> flightData) {
        this.flightData = flightData;
    }
}
