/*
 * Deserializes one arrival record from JSON through Gson into ArrivalWelcome, matching each key to
 * the field that carries the same @SerializedName text. Most values stay raw Strings, including
 * every date and time. The airline, origin and remark name go into LangData objects. The slaves
 * list holds further ArrivalWelcome records of the same shape, so one response can form a tree.
 * The getters and setters read and write the same public fields, with no validation, parsing or
 * copying in between.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The interface only groups the class. ArrivalWelcome is implicitly public and static, so Gson can
 * create it without an enclosing instance.
 */
public interface ArrivalWelcomeData
{
    class ArrivalWelcome
    {
        /**
         * The time fields (actual, estimated, first and last baggage, judge, latest, on-block,
         * request, scheduled) are separate unparsed strings. Nothing orders them or fills one from
         * another, so a missing key simply leaves that field null.
         */
        @SerializedName("actualDateTime")
        public String actualDateTime;

        @SerializedName("airTel")
        public String airTel;

        /**
         * airline holds a nested LangData object while airlineCode below is a plain string. Gson
         * fills the two from different keys, and neither is derived from the other.
         */
        @SerializedName("airline")
        public LangData airline;

        @SerializedName("airlineCode")
        public String airlineCode;
        
        /**
         * carousel is a String, so a numeric JSON value under this key is read as its text rather
         * than rejected.
         */
        @SerializedName("carousel")
        public String carousel;

        @SerializedName("codeShareStatus")
        public String codeShareStatus;

        /**
         * destination maps to a String while origin maps to LangData. A JSON object under
         * "destination", or a plain string under "origin", makes Gson reject the whole record, so
         * each key's shape must match its field type.
         */
        @SerializedName("destination")
        public String destination;
        
        @SerializedName("destinationCode")
        public String destinationCode;

        @SerializedName("estimatedDateTime")
        public String estimatedDateTime;

        /**
         * exitDoor and exitDoorFacilityId are filled independently, and changing one through its
         * setter does not update the other.
         */
        @SerializedName("exitDoor")
        public String exitDoor;

        @SerializedName("exitDoorFacilityId")
        public String exitDoorFacilityId;

        /**
         * The key here is camel-cased "fimsId". Because Gson matching is case-sensitive, it is not
         * interchangeable with the all-lowercase "fimsid" key read by BeaconMyPlan.
         */
        @SerializedName("fimsId")
        public String fimsId;

        @SerializedName("firstBaggageDateTime")
        public String firstBaggageDateTime;

        @SerializedName("flightNo")
        public String flightNo;

        @SerializedName("flightPublicId")
        public String flightPublicId;

        /**
         * gate and gateFacilityId form a pair like exitDoor and exitDoorFacilityId, and they
         * likewise have no link between them beyond sharing this object.
         */
        @SerializedName("gate")
        public String gate;
        
        @SerializedName("gateFacilityId")
        public String gateFacilityId;

        @SerializedName("judgeDateTime")
        public String judgeDateTime;

        /**
         * judgeState is a free-form string. No set of allowed values is enforced here.
         */
        @SerializedName("judgeState")
        public String judgeState;

        @SerializedName("lastBaggageDateTime")
        public String lastBaggageDateTime;

        @SerializedName("latestDateTime")
        public String latestDateTime;

        @SerializedName("onBlockDateTime")
        public String onBlockDateTime;

        /**
         * origin is a LangData object, unlike originCode below, which is a plain string.
         */
        @SerializedName("origin")
        public LangData origin;
        
        @SerializedName("originCode")
        public String originCode;

        @SerializedName("rampInOutTime")
        public String rampInOutTime;

        @SerializedName("remarkCode")
        public String remarkCode;

        /**
         * remarkCodeName is a nested LangData, while remarkCode above stays a raw string. A caller
         * wanting both must read the two fields separately.
         */
        @SerializedName("remarkCodeName")
        public LangData remarkCodeName;

        @SerializedName("requestDateTime")
        public String requestDateTime;

        @SerializedName("scheduledDateTime")
        public String scheduledDateTime;

        /**
         * scheduledTime is a separate key from scheduledDateTime. Neither is computed from the
         * other, so they can disagree or either can be null.
         */
        @SerializedName("scheduledTime")
        public String scheduledTime;

        /**
         * Each element is a full ArrivalWelcome that may carry its own slaves, so Gson builds the
         * list recursively to whatever depth the JSON has. If the key is absent the field is null
         * rather than an empty list, so callers must check for null before iterating.
         */
        @SerializedName("slaves")
        public ArrayList<ArrivalWelcome> slaves;

        @SerializedName("terminal")
        public String terminal;

        public String getActualDateTime()
        {
            return actualDateTime;
        }

        public String getAirTel()
        {
            return airTel;
        }

        public LangData getAirline()
        {
            return airline;
        }

        public String getAirlineCode()
        {
            return airlineCode;
        }

        public String getCarousel()
        {
            return carousel;
        }

        public String getCodeShareStatus()
        {
            return codeShareStatus;
        }

        public String getDestination()
        {
            return destination;
        }

        public String getDestinationCode()
        {
            return destinationCode;
        }

        public String getEstimatedDateTime()
        {
            return estimatedDateTime;
        }

        public String getExitDoor()
        {
            return exitDoor;
        }

        public String getExitDoorFacilityId()
        {
            return exitDoorFacilityId;
        }

        public String getFimsId()
        {
            return fimsId;
        }

        public String getFirstBaggageDateTime()
        {
            return firstBaggageDateTime;
        }

        public String getFlightNo()
        {
            return flightNo;
        }

        public String getFlightPublicId()
        {
            return flightPublicId;
        }

        public String getGate()
        {
            return gate;
        }

        public String getGateFacilityId()
        {
            return gateFacilityId;
        }

        public String getJudgeDateTime()
        {
            return judgeDateTime;
        }

        public String getJudgeState()
        {
            return judgeState;
        }

        public String getLastBaggageDateTime()
        {
            return lastBaggageDateTime;
        }

        public String getLatestDateTime()
        {
            return latestDateTime;
        }

        public String getOnBlockDateTime()
        {
            return onBlockDateTime;
        }

        public LangData getOrigin()
        {
            return origin;
        }

        public String getOriginCode()
        {
            return originCode;
        }

        public String getRampInOutTime()
        {
            return rampInOutTime;
        }

        public String getRemarkCode()
        {
            return remarkCode;
        }

        public LangData getRemarkCodeName()
        {
            return remarkCodeName;
        }

        public String getRequestDateTime()
        {
            return requestDateTime;
        }

        public String getScheduledDateTime()
        {
            return scheduledDateTime;
        }

        public String getScheduledTime()
        {
            return scheduledTime;
        }

        /**
         * Returns the stored list object itself, so adding or removing elements through it changes
         * this record.
         */
        public ArrayList<ArrivalWelcome> getSlaves()
        {
            return slaves;
        }

        public String getTerminal()
        {
            return terminal;
        }

        /**
         * Setters store values without checks. Passing null clears a field to the same state as a
         * missing JSON key.
         */
        public void setActualDateTime(String actualDateTime)
        {
            this.actualDateTime = actualDateTime;
        }

        public void setAirTel(String airTel)
        {
            this.airTel = airTel;
        }

        public void setAirline(LangData airline)
        {
            this.airline = airline;
        }

        public void setAirlineCode(String airlineCode)
        {
            this.airlineCode = airlineCode;
        }

        public void setCarousel(String carousel)
        {
            this.carousel = carousel;
        }

        public void setCodeShareStatus(String codeShareStatus)
        {
            this.codeShareStatus = codeShareStatus;
        }

        public void setDestination(String destination)
        {
            this.destination = destination;
        }

        public void setDestinationCode(String destinationCode)
        {
            this.destinationCode = destinationCode;
        }

        public void setEstimatedDateTime(String estimatedDateTime)
        {
            this.estimatedDateTime = estimatedDateTime;
        }

        public void setExitDoor(String exitDoor)
        {
            this.exitDoor = exitDoor;
        }

        public void setExitDoorFacilityId(String exitDoorFacilityId)
        {
            this.exitDoorFacilityId = exitDoorFacilityId;
        }

        public void setFimsId(String fimsId)
        {
            this.fimsId = fimsId;
        }

        public void setFirstBaggageDateTime(String firstBaggageDateTime)
        {
            this.firstBaggageDateTime = firstBaggageDateTime;
        }

        public void setFlightNo(String flightNo)
        {
            this.flightNo = flightNo;
        }

        public void setFlightPublicId(String flightPublicId)
        {
            this.flightPublicId = flightPublicId;
        }

        public void setGate(String gate)
        {
            this.gate = gate;
        }

        public void setGateFacilityId(String gateFacilityId)
        {
            this.gateFacilityId = gateFacilityId;
        }

        public void setJudgeDateTime(String judgeDateTime)
        {
            this.judgeDateTime = judgeDateTime;
        }

        public void setJudgeState(String judgeState)
        {
            this.judgeState = judgeState;
        }

        public void setLastBaggageDateTime(String lastBaggageDateTime)
        {
            this.lastBaggageDateTime = lastBaggageDateTime;
        }

        public void setLatestDateTime(String latestDateTime)
        {
            this.latestDateTime = latestDateTime;
        }

        public void setOnBlockDateTime(String onBlockDateTime)
        {
            this.onBlockDateTime = onBlockDateTime;
        }

        public void setOrigin(LangData origin)
        {
            this.origin = origin;
        }

        public void setOriginCode(String originCode)
        {
            this.originCode = originCode;
        }

        public void setRampInOutTime(String rampInOutTime)
        {
            this.rampInOutTime = rampInOutTime;
        }

        public void setRemarkCode(String remarkCode)
        {
            this.remarkCode = remarkCode;
        }

        public void setRemarkCodeName(LangData remarkCodeName)
        {
            this.remarkCodeName = remarkCodeName;
        }

        public void setRequestDateTime(String requestDateTime)
        {
            this.requestDateTime = requestDateTime;
        }

        public void setScheduledDateTime(String scheduledDateTime)
        {
            this.scheduledDateTime = scheduledDateTime;
        }

        public void setScheduledTime(String scheduledTime)
        {
            this.scheduledTime = scheduledTime;
        }

        /**
         * Keeps the reference passed in, so later changes to that list show through getSlaves.
         * Passing null makes getSlaves return null.
         */
        public void setSlaves(ArrayList<ArrivalWelcome> slaves)
        {
            this.slaves = slaves;
        }

        public void setTerminal(String terminal)
        {
            this.terminal = terminal;
        }
    }
}
