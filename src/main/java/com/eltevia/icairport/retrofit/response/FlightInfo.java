/*
 * Holds the Gson targets for flight data: list rows, full arrival and departure records, the
 * season timetable, excluded flights, and the transfer check's request and answer. Gson fills the
 * public fields by their @SerializedName keys and ignores the accessors. A key missing from the
 * JSON leaves null in object fields, 0 in walkingTime and false in the booleans. Dates and times
 * arrive as separate strings and stay unparsed here.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * Flight rows and details of the flight server, as the screens read them.
 */
public interface FlightInfo {

    /**
     * One flight of a list (departures or arrivals).
     */
    class FlightData {
        /**
         * usid, fimsFlightId and suffixedFlightPid are three separate identifier strings. Only
         * suffixedFlightPid has a setter here, though all three fields are public.
         */
        @SerializedName("usid")
        public String usid;

        @SerializedName("fimsFlightId")
        public String fimsFlightId;

        @SerializedName("suffixedFlightPid")
        public String suffixedFlightPid;

        @SerializedName("terminalNo")
        public String terminalNo;

        /**
         * The schedule and estimate pairs each split the day from the time of day. scheduleTime
         * and estimateTime have setters but neither date does, so code that rewrites a time leaves
         * the date as parsed.
         */
        @SerializedName("scheduleDate")
        public String scheduleDate;

        @SerializedName("scheduleTime")
        public String scheduleTime;

        @SerializedName("estimateDate")
        public String estimateDate;

        @SerializedName("estimateTime")
        public String estimateTime;

        /**
         * gateNo, carouselNo, exitDoorNo and counterNoRange are plain strings. Each has a setter,
         * so they can be replaced after parsing without touching the other fields.
         */
        @SerializedName("gateNo")
        public String gateNo;

        @SerializedName("carouselNo")
        public String carouselNo;

        @SerializedName("exitDoorNo")
        public String exitDoorNo;

        /**
         * One string covers the whole counter range; nothing here splits it into a start and an
         * end.
         */
        @SerializedName("counterNoRange")
        public String counterNoRange;

        /**
         * A single string per row; this class has no master-flight fields, unlike FlightDepDetail.
         */
        @SerializedName("codeShareValue")
        public String codeShareValue;

        /**
         * An int, so a row without the key reads as 0, the same as a stated walk of zero; there is
         * no setter.
         */
        @SerializedName("walkingTime")
        public int walkingTime;

        @SerializedName("generalRemarkCode")
        public String generalRemarkCode;

        /**
         * The row carries both the origin and the destination code, so the same type fits an
         * arrival or a departure list; neither code has a setter.
         */
        @SerializedName("originAirportCode")
        public String originAirportCode;

        @SerializedName("destinationAirportCode")
        public String destinationAirportCode;

        /**
         * The localed fields are LangData objects, null when their key is absent. Each has a
         * setter, so callers can swap in a replacement per row.
         */
        @SerializedName("localedGeneralRemark")
        public LangData localedGeneralRemark;

        @SerializedName("localedOriginAirport")
        public LangData localedOriginAirport;

        @SerializedName("localedDestinationAirport")
        public LangData localedDestinationAirport;

        /**
         * Only a first via stop is mapped. Gson drops JSON keys that match no field, so nothing
         * else about the route reaches this row.
         */
        @SerializedName("localedVia1")
        public LangData localedVia1;

        public String getUsid() {
            return usid;
        }

        public String getFimsFlightId() {
            return fimsFlightId;
        }

        public String getSuffixedFlightPid() {
            return suffixedFlightPid;
        }

        public void setSuffixedFlightPid(String suffixedFlightPid) {
            this.suffixedFlightPid = suffixedFlightPid;
        }

        public String getTerminalNo() {
            return terminalNo;
        }

        public void setTerminalNo(String terminalNo) {
            this.terminalNo = terminalNo;
        }

        public String getScheduleDate() {
            return scheduleDate;
        }

        public String getScheduleTime() {
            return scheduleTime;
        }

        public void setScheduleTime(String scheduleTime) {
            this.scheduleTime = scheduleTime;
        }

        public String getEstimateDate() {
            return estimateDate;
        }

        public String getEstimateTime() {
            return estimateTime;
        }

        public void setEstimateTime(String estimateTime) {
            this.estimateTime = estimateTime;
        }

        public String getGateNo() {
            return gateNo;
        }

        public void setGateNo(String gateNo) {
            this.gateNo = gateNo;
        }

        public String getCarouselNo() {
            return carouselNo;
        }

        public void setCarouselNo(String carouselNo) {
            this.carouselNo = carouselNo;
        }

        public String getExitDoorNo() {
            return exitDoorNo;
        }

        public void setExitDoorNo(String exitDoorNo) {
            this.exitDoorNo = exitDoorNo;
        }

        public String getCounterNoRange() {
            return counterNoRange;
        }

        public void setCounterNoRange(String counterNoRange) {
            this.counterNoRange = counterNoRange;
        }

        public String getCodeShareValue() {
            return codeShareValue;
        }

        public void setCodeShareValue(String codeShareValue) {
            this.codeShareValue = codeShareValue;
        }

        public int getWalkingTime() {
            return walkingTime;
        }

        public String getGeneralRemarkCode() {
            return generalRemarkCode;
        }

        public void setGeneralRemarkCode(String generalRemarkCode) {
            this.generalRemarkCode = generalRemarkCode;
        }

        public String getOriginAirportCode() {
            return originAirportCode;
        }

        public String getDestinationAirportCode() {
            return destinationAirportCode;
        }

        public LangData getLocaledGeneralRemark() {
            return localedGeneralRemark;
        }

        public void setLocaledGeneralRemark(LangData localedGeneralRemark) {
            this.localedGeneralRemark = localedGeneralRemark;
        }

        public LangData getLocaledOriginAirport() {
            return localedOriginAirport;
        }

        public void setLocaledOriginAirport(LangData localedOriginAirport) {
            this.localedOriginAirport = localedOriginAirport;
        }

        public LangData getLocaledDestinationAirport() {
            return localedDestinationAirport;
        }

        public void setLocaledDestinationAirport(LangData localedDestinationAirport) {
            this.localedDestinationAirport = localedDestinationAirport;
        }

        public LangData getLocaledVia1() {
            return localedVia1;
        }

        public void setLocaledVia1(LangData localedVia1) {
            this.localedVia1 = localedVia1;
        }
    }

    /**
     * One arriving flight in full.
     */
    class FlightArrDetail {
        /**
         * The same three identifier keys as FlightData under the same JSON names, so a body
         * carrying either shape fills them alike.
         */
        @SerializedName("usid")
        public String usid;

        @SerializedName("fimsFlightId")
        public String fimsFlightId;

        @SerializedName("suffixedFlightPid")
        public String suffixedFlightPid;

        @SerializedName("terminalNo")
        public String terminalNo;

        @SerializedName("scheduleDate")
        public String scheduleDate;

        @SerializedName("scheduleTime")
        public String scheduleTime;

        @SerializedName("estimateDate")
        public String estimateDate;

        @SerializedName("estimateTime")
        public String estimateTime;

        /**
         * departureDate and departureTime give the other end of an arriving flight's trip, beside
         * this airport's schedule and estimate pairs.
         */
        @SerializedName("departureDate")
        public String departureDate;

        @SerializedName("departureTime")
        public String departureTime;

        /**
         * Kept as the server's string; nothing in this class computes it from the date and time
         * fields.
         */
        @SerializedName("elapseTime")
        public String elapseTime;

        @SerializedName("gateNo")
        public String gateNo;

        /**
         * carouselNo, the exit door and the baggage fields exist here but not in FlightDepDetail,
         * which has counters and walkingTime instead.
         */
        @SerializedName("carouselNo")
        public String carouselNo;

        @SerializedName("exitDoorNo")
        public String exitDoorNo;

        /**
         * A second string beside exitDoorNo; the two are separate keys, and either can be null
         * without the other.
         */
        @SerializedName("exitDoorUsid")
        public String exitDoorUsid;

        /**
         * The two baggage times are each a single string named for both date and time, unlike the
         * split schedule and estimate pairs.
         */
        @SerializedName("baggageRemarkCode")
        public String baggageRemarkCode;

        @SerializedName("startBaggageDateTime")
        public String startBaggageDateTime;

        @SerializedName("endBaggageDateTime")
        public String endBaggageDateTime;

        /**
         * Stored as text, so leading zeros and separators survive as the server sent them.
         */
        @SerializedName("airlinePubTelNo")
        public String airlinePubTelNo;

        @SerializedName("generalRemarkCode")
        public String generalRemarkCode;

        @SerializedName("originAirportCode")
        public String originAirportCode;

        /**
         * Origin weather is a code and two temperatures, all strings. Parse the temperatures
         * before comparing them, because string order differs from number order: "9" sorts after
         * "10".
         */
        @SerializedName("originWeatherCode")
        public String originWeatherCode;

        @SerializedName("originLowTemperature")
        public String originLowTemperature;

        @SerializedName("originHighTemperature")
        public String originHighTemperature;

        /**
         * via1IataCode is the raw code of the first via stop and localedVia1 its LangData form;
         * either can be present without the other.
         */
        @SerializedName("via1IataCode")
        public String via1IataCode;

        /**
         * localedAirline exists here, in FlightDepDetail and in FlightSeason, but not in
         * FlightData.
         */
        @SerializedName("localedAirline")
        public LangData localedAirline;

        @SerializedName("localedGeneralRemark")
        public LangData localedGeneralRemark;

        @SerializedName("localedOriginAirport")
        public LangData localedOriginAirport;

        @SerializedName("localedVia1")
        public LangData localedVia1;

        /**
         * This class has getters and no setters, so code that must change a parsed detail writes
         * the public field directly.
         */
        public String getUsid() {
            return usid;
        }

        public String getFimsFlightId() {
            return fimsFlightId;
        }

        public String getSuffixedFlightPid() {
            return suffixedFlightPid;
        }

        public String getTerminalNo() {
            return terminalNo;
        }

        public String getScheduleDate() {
            return scheduleDate;
        }

        public String getScheduleTime() {
            return scheduleTime;
        }

        public String getEstimateDate() {
            return estimateDate;
        }

        public String getEstimateTime() {
            return estimateTime;
        }

        public String getDepartureDate() {
            return departureDate;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public String getElapseTime() {
            return elapseTime;
        }

        public String getGateNo() {
            return gateNo;
        }

        public String getCarouselNo() {
            return carouselNo;
        }

        public String getExitDoorNo() {
            return exitDoorNo;
        }

        public String getExitDoorUsid() {
            return exitDoorUsid;
        }

        public String getBaggageRemarkCode() {
            return baggageRemarkCode;
        }

        public String getStartBaggageDateTime() {
            return startBaggageDateTime;
        }

        public String getEndBaggageDateTime() {
            return endBaggageDateTime;
        }

        public String getAirlinePubTelNo() {
            return airlinePubTelNo;
        }

        public String getGeneralRemarkCode() {
            return generalRemarkCode;
        }

        public String getOriginAirportCode() {
            return originAirportCode;
        }

        public String getOriginWeatherCode() {
            return originWeatherCode;
        }

        public String getOriginLowTemperature() {
            return originLowTemperature;
        }

        public String getOriginHighTemperature() {
            return originHighTemperature;
        }

        public String getVia1IataCode() {
            return via1IataCode;
        }

        public LangData getLocaledAirline() {
            return localedAirline;
        }

        public LangData getLocaledGeneralRemark() {
            return localedGeneralRemark;
        }

        public LangData getLocaledOriginAirport() {
            return localedOriginAirport;
        }

        public LangData getLocaledVia1() {
            return localedVia1;
        }
    }

    /**
     * One departing flight in full.
     */
    class FlightDepDetail {
        @SerializedName("usid")
        public String usid;

        @SerializedName("fimsFlightId")
        public String fimsFlightId;

        @SerializedName("suffixedFlightPid")
        public String suffixedFlightPid;

        /**
         * masterFimsFlightId, masterFlightPid and localedMasterAirline form a second identity
         * beside the flight's own fimsFlightId, suffixedFlightPid and localedAirline;
         * FlightArrDetail has no such fields. Like codeShareValue, they are null when the JSON
         * omits them.
         */
        @SerializedName("masterFimsFlightId")
        public String masterFimsFlightId;

        @SerializedName("masterFlightPid")
        public String masterFlightPid;

        @SerializedName("codeShareValue")
        public String codeShareValue;

        @SerializedName("terminalNo")
        public String terminalNo;

        @SerializedName("scheduleDate")
        public String scheduleDate;

        @SerializedName("scheduleTime")
        public String scheduleTime;

        @SerializedName("estimateDate")
        public String estimateDate;

        @SerializedName("estimateTime")
        public String estimateTime;

        /**
         * These mirror departureDate and departureTime of FlightArrDetail: the far end of a
         * departing flight's trip.
         */
        @SerializedName("arrivalDate")
        public String arrivalDate;

        @SerializedName("arrivalTime")
        public String arrivalTime;

        @SerializedName("elapseTime")
        public String elapseTime;

        @SerializedName("gateNo")
        public String gateNo;

        /**
         * gateUsid and counterUsid are separate keys beside gateNo and counterNoRange; this class
         * has no exitDoorUsid.
         */
        @SerializedName("gateUsid")
        public String gateUsid;

        @SerializedName("counterNoRange")
        public String counterNoRange;

        @SerializedName("counterUsid")
        public String counterUsid;

        /**
         * An int, so an absent key reads as 0, as in FlightData.
         */
        @SerializedName("walkingTime")
        public int walkingTime;

        @SerializedName("airlinePubTelNo")
        public String airlinePubTelNo;

        @SerializedName("generalRemarkCode")
        public String generalRemarkCode;

        @SerializedName("destinationAirportCode")
        public String destinationAirportCode;

        /**
         * Destination weather mirrors the origin weather of FlightArrDetail: a code and two
         * temperature strings, left unparsed.
         */
        @SerializedName("destinationWeatherCode")
        public String destinationWeatherCode;

        @SerializedName("destinationLowTemperature")
        public String destinationLowTemperature;

        @SerializedName("destinationHighTemperature")
        public String destinationHighTemperature;

        @SerializedName("via1IataCode")
        public String via1IataCode;

        @SerializedName("localedAirline")
        public LangData localedAirline;

        @SerializedName("localedMasterAirline")
        public LangData localedMasterAirline;

        @SerializedName("localedGeneralRemark")
        public LangData localedGeneralRemark;

        @SerializedName("localedDestinationAirport")
        public LangData localedDestinationAirport;

        @SerializedName("localedVia1")
        public LangData localedVia1;

        /**
         * Getters only here too; the public fields are the one way to change a parsed departure.
         */
        public String getUsid() {
            return usid;
        }

        public String getFimsFlightId() {
            return fimsFlightId;
        }

        public String getSuffixedFlightPid() {
            return suffixedFlightPid;
        }

        public String getMasterFimsFlightId() {
            return masterFimsFlightId;
        }

        public String getMasterFlightPid() {
            return masterFlightPid;
        }

        public String getCodeShareValue() {
            return codeShareValue;
        }

        public String getTerminalNo() {
            return terminalNo;
        }

        public String getScheduleDate() {
            return scheduleDate;
        }

        public String getScheduleTime() {
            return scheduleTime;
        }

        public String getEstimateDate() {
            return estimateDate;
        }

        public String getEstimateTime() {
            return estimateTime;
        }

        public String getArrivalDate() {
            return arrivalDate;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public String getElapseTime() {
            return elapseTime;
        }

        public String getGateNo() {
            return gateNo;
        }

        public String getGateUsid() {
            return gateUsid;
        }

        public String getCounterNoRange() {
            return counterNoRange;
        }

        public String getCounterUsid() {
            return counterUsid;
        }

        public int getWalkingTime() {
            return walkingTime;
        }

        public String getAirlinePubTelNo() {
            return airlinePubTelNo;
        }

        public String getGeneralRemarkCode() {
            return generalRemarkCode;
        }

        public String getDestinationAirportCode() {
            return destinationAirportCode;
        }

        public String getDestinationWeatherCode() {
            return destinationWeatherCode;
        }

        public String getDestinationLowTemperature() {
            return destinationLowTemperature;
        }

        public String getDestinationHighTemperature() {
            return destinationHighTemperature;
        }

        public String getVia1IataCode() {
            return via1IataCode;
        }

        public LangData getLocaledAirline() {
            return localedAirline;
        }

        public LangData getLocaledMasterAirline() {
            return localedMasterAirline;
        }

        public LangData getLocaledGeneralRemark() {
            return localedGeneralRemark;
        }

        public LangData getLocaledDestinationAirport() {
            return localedDestinationAirport;
        }

        public LangData getLocaledVia1() {
            return localedVia1;
        }
    }

    /**
     * One flight of the season timetable: the weekdays it flies and its period.
     */
    class FlightSeason {
        /**
         * A season row has a suffixedFlightPid and a scheduleTime but no usid, fims id or
         * scheduleDate. The days come from the weekday flags and the period instead.
         */
        @SerializedName("suffixedFlightPid")
        public String suffixedFlightPid;

        @SerializedName("terminalNo")
        public String terminalNo;

        @SerializedName("scheduleTime")
        public String scheduleTime;

        @SerializedName("localedAirline")
        public LangData localedAirline;

        /**
         * One boolean per weekday, and a missing key reads false. For example, monday=true and
         * thursday=true with the other days absent means Mondays and Thursdays between
         * flightStartDate and flightEndDate.
         */
        @SerializedName("monday")
        public boolean monday;

        @SerializedName("tuesday")
        public boolean tuesday;

        @SerializedName("wednesday")
        public boolean wednesday;

        @SerializedName("thursday")
        public boolean thursday;

        @SerializedName("friday")
        public boolean friday;

        @SerializedName("saturday")
        public boolean saturday;

        @SerializedName("sunday")
        public boolean sunday;

        /**
         * The period's bounds are strings; compare them only after parsing them into dates.
         */
        @SerializedName("flightStartDate")
        public String flightStartDate;

        @SerializedName("flightEndDate")
        public String flightEndDate;

        public String getSuffixedFlightPid() {
            return suffixedFlightPid;
        }

        public String getTerminalNo() {
            return terminalNo;
        }

        public String getScheduleTime() {
            return scheduleTime;
        }

        public LangData getLocaledAirline() {
            return localedAirline;
        }

        /**
         * These getters use the get prefix even for booleans, getMonday rather than isMonday; Gson
         * reads the fields, not these methods.
         */
        public boolean getMonday() {
            return monday;
        }

        public boolean getTuesday() {
            return tuesday;
        }

        public boolean getWednesday() {
            return wednesday;
        }

        public boolean getThursday() {
            return thursday;
        }

        public boolean getFriday() {
            return friday;
        }

        public boolean getSaturday() {
            return saturday;
        }

        public boolean getSunday() {
            return sunday;
        }

        public String getFlightStartDate() {
            return flightStartDate;
        }

        public String getFlightEndDate() {
            return flightEndDate;
        }
    }

    /**
     * A flight the device asked to leave out of its notices.
     */
    class FlightExcept {
        /**
         * The id's JSON key here is fimsId, not the fimsFlightId used by the other classes; the
         * two field names are not interchangeable in a mapping.
         */
        @SerializedName("fimsId")
        public String fimsId;

        @SerializedName("flightIataName")
        public String flightIataName;

        /**
         * flightType is a free string; this class does not restrict its values.
         */
        @SerializedName("flightType")
        public String flightType;

        /**
         * A date only, with no schedule time beside it.
         */
        @SerializedName("scheduleDate")
        public String scheduleDate;

        public String getFimsId() {
            return fimsId;
        }

        public String getFlightIataName() {
            return flightIataName;
        }

        public String getFlightType() {
            return flightType;
        }

        public String getScheduleDate() {
            return scheduleDate;
        }
    }

    /**
     * What the transfer check posts: the arriving and the departing flight.
     */
    class TransferBody {
        /**
         * The setters fill these four fields before the body is sent. Under Gson's default
         * settings, a field left null is omitted from the JSON rather than sent as null.
         */
        @SerializedName("arrivalDate")
        public String arrivalDate;

        /**
         * Each flight id has its own date: arrival with arrivalDate, departure with departureDate.
         * The class does not check that any field is set.
         */
        @SerializedName("arrivalFlightId")
        public String arrivalFlightId;

        @SerializedName("departureDate")
        public String departureDate;

        @SerializedName("departureFlightId")
        public String departureFlightId;

        public String getArrivalDate() {
            return arrivalDate;
        }

        public void setArrivalDate(String arrivalDate) {
            this.arrivalDate = arrivalDate;
        }

        public String getArrivalFlightId() {
            return arrivalFlightId;
        }

        public void setArrivalFlightId(String arrivalFlightId) {
            this.arrivalFlightId = arrivalFlightId;
        }

        public String getDepartureDate() {
            return departureDate;
        }

        public void setDepartureDate(String departureDate) {
            this.departureDate = departureDate;
        }

        public String getDepartureFlightId() {
            return departureFlightId;
        }

        public void setDepartureFlightId(String departureFlightId) {
            this.departureFlightId = departureFlightId;
        }
    }

    /**
     * The transfer check's answer.
     */
    class TransferData {
        @SerializedName("date")
        public String date;

        /**
         * A boolean, so an absent key reads false and cannot be told apart from an answer of no.
         * transferCase carries the case as a string.
         */
        @SerializedName("transfer")
        public boolean transfer;

        @SerializedName("transferCase")
        public String transferCase;

        @SerializedName("depFlightName")
        public String depFlightName;

        /**
         * Like FlightExcept.fimsId, this uses a fims id key name other than fimsFlightId.
         */
        @SerializedName("departureFimsId")
        public String departureFimsId;

        @SerializedName("gate")
        public String gate;

        /**
         * date, depFlightName and gate have setters; transfer, transferCase and departureFimsId
         * have only accessors but stay public as fields.
         */
        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isTransfer() {
            return transfer;
        }

        public String getTransferCase() {
            return transferCase;
        }

        public String getDepFlightName() {
            return depFlightName;
        }

        public void setDepFlightName(String depFlightName) {
            this.depFlightName = depFlightName;
        }

        public String getDepartureFimsId() {
            return departureFimsId;
        }

        public String getGate() {
            return gate;
        }

        public void setGate(String gate) {
            this.gate = gate;
        }
    }
}
