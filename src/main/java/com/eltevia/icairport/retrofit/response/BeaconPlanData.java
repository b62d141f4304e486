/*
 * Maps beacon-related JSON replies into four Gson beans. BeaconMyPlan carries flight-side strings
 * plus one nested BeaconPlan under "beacon". Beacon carries only that nested BeaconPlan, and
 * Passenger carries a single string. Every value is a String or a nested object, so no number or
 * date is parsed at this layer. Getters are declared before their fields in places; Gson ignores
 * declaration order and matches only by the annotated key.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * 비콘 API를 통한 탑승안내를 수신하기 위한 데이터 파싱
 *
 */
public interface BeaconPlanData
{
    /**
     * The nested BeaconPlan and the outer string fields come from different levels of the same
     * JSON object. A reply with no "beacon" key still fills the outer fields and leaves beacon
     * null.
     */
    class BeaconMyPlan
    {
        public BeaconPlan getBeacon() {
            return beacon;
        }

        public void setBeacon(BeaconPlan beacon) {
            this.beacon = beacon;
        }

        @SerializedName("beacon")
        public BeaconPlan beacon;

        public String getCarouselNo() {
            return carouselNo;
        }

        public void setCarouselNo(String carouselNo) {
            this.carouselNo = carouselNo;
        }

        /**
         * carouselNo is a String, so a numeric JSON value under this key arrives as its text.
         */
        @SerializedName("carouselNo")
        public String carouselNo;

        public String getCounterNoRange() {
            return counterNoRange;
        }

        public void setCounterNoRange(String counterNoRange) {
            this.counterNoRange = counterNoRange;
        }

        /**
         * counterNoRange and suffixedFlightPid exist both here and in BeaconPlan. They are
         * separate fields filled from different levels of the JSON, and nothing copies one into
         * the other, so their values can differ.
         */
        @SerializedName("counterNoRange")
        public String counterNoRange;

        public String getEstimateDateTime() {
            return estimateDateTime;
        }

        public void setEstimateDateTime(String estimateDateTime) {
            this.estimateDateTime = estimateDateTime;
        }

        @SerializedName("estimateDateTime")
        public String estimateDateTime;
        /**
         * The key is all-lowercase "fimsid". Gson is case-sensitive, so a reply sending "fimsId"
         * would leave this field null.
         */
        @SerializedName("fimsid")
        public String fimsid;

        public String getFimsid() {
            return fimsid;
        }

        public void setFimsid(String fimsid) {
            this.fimsid = fimsid;
        }

        @SerializedName("flttp")
        public String flttp;

        public String getFlttp() {
            return flttp;
        }

        public void setFlttp(String flttp) {
            this.flttp = flttp;
        }

        @SerializedName("gateNo")
        public String gateNo;

        public String getGateNo() {
            return gateNo;
        }

        public void setGateNo(String gateNo) {
            this.gateNo = gateNo;
        }

        /**
         * mobileid and pushid are independent strings stored as sent.
         */
        @SerializedName("mobileid")
        public String mobileid;

        public String getMobileid() {
            return mobileid;
        }

        public void setMobileid(String mobileid) {
            this.mobileid = mobileid;
        }

        @SerializedName("pushid")
        public String pushid;

        public String getPushid() {
            return pushid;
        }

        public void setPushid(String pushid) {
            this.pushid = pushid;
        }

        /**
         * schddt and schddttm come from two separate keys, and neither is derived from the other.
         */
        @SerializedName("schddt")
        public String schddt;

        public String getSchddt() {
            return schddt;
        }

        public void setSchddt(String schddt) {
            this.schddt = schddt;
        }

        @SerializedName("schddttm")
        public String schddttm;

        public String getSchddttm() {
            return schddttm;
        }

        public void setSchddttm(String schddttm) {
            this.schddttm = schddttm;
        }

        @SerializedName("suffixedFlightPid")
        public String suffixedFlightPid;

        public String getSuffixedFlightPid() {
            return suffixedFlightPid;
        }

        public void setSuffixedFlightPid(String suffixedFlightPid) {
            this.suffixedFlightPid = suffixedFlightPid;
        }

        @SerializedName("terminalNo")
        public String terminalNo;

        public String getTerminalNo() {
            return terminalNo;
        }

        public void setTerminalNo(String terminalNo) {
            this.terminalNo = terminalNo;
        }
    }

    /**
     * Gson fills this class from the object under the "beacon" key of either BeaconMyPlan or
     * Beacon. All of its fields are plain strings, and a missing key leaves the matching field
     * null.
     */
    class BeaconPlan
    {
        public String getAreacd() {
            return areacd;
        }

        public void setAreacd(String areacd) {
            this.areacd = areacd;
        }

        @SerializedName("areacd")
        public String areacd;
        /**
         * beaconmajor, beaconminor and beaconuuid are kept as text even when the JSON holds
         * numbers. Any numeric comparison needs parsing by the caller first.
         */
        @SerializedName("beaconmajor")
        public String beaconmajor;

        public String getBeaconmajor() {
            return beaconmajor;
        }

        public void setBeaconmajor(String beaconmajor) {
            this.beaconmajor = beaconmajor;
        }


        @SerializedName("beaconminor")
        public String beaconminor;

        public String getBeaconminor() {
            return beaconminor;
        }

        public void setBeaconminor(String beaconminor) {
            this.beaconminor = beaconminor;
        }

        @SerializedName("beaconuuid")
        public String beaconuuid;

        public String getBeaconuuid() {
            return beaconuuid;
        }

        public void setBeaconuuid(String beaconuuid) {
            this.beaconuuid = beaconuuid;
        }

        @SerializedName("counterNoRange")
        public String counterNoRange;

        public String getCounterNoRange() {
            return counterNoRange;
        }

        public void setCounterNoRange(String counterNoRange) {
            this.counterNoRange = counterNoRange;
        }


        /**
         * The eight msg fields pair a two-letter suffix with index 1 or 2, and msgname is a ninth
         * string. Each has its own key, and nothing falls back from one to another when a value is
         * missing.
         */
        @SerializedName("msgen1")
        public String msgen1;

        public String getMsgen1() {
            return msgen1;
        }

        public void setMsgen1(String msgen1) {
            this.msgen1 = msgen1;
        }

        @SerializedName("msgen2")
        public String msgen2;

        public String getMsgen2() {
            return msgen2;
        }

        public void setMsgen2(String msgen2) {
            this.msgen2 = msgen2;
        }

        @SerializedName("msgja1")
        public String msgja1;

        public String getMsgja1() {
            return msgja1;
        }

        public void setMsgja1(String msgja1) {
            this.msgja1 = msgja1;
        }

        @SerializedName("msgja2")
        public String msgja2;

        public String getMsgja2() {
            return msgja2;
        }

        public void setMsgja2(String msgja2) {
            this.msgja2 = msgja2;
        }

        @SerializedName("msgko1")
        public String msgko1;

        public String getMsgko1() {
            return msgko1;
        }

        public void setMsgko1(String msgko1) {
            this.msgko1 = msgko1;
        }

        @SerializedName("msgko2")
        public String msgko2;

        public String getMsgko2() {
            return msgko2;
        }

        public void setMsgko2(String msgko2) {
            this.msgko2 = msgko2;
        }

        @SerializedName("msgname")
        public String msgname;

        public String getMsgname() {
            return msgname;
        }

        public void setMsgname(String msgname) {
            this.msgname = msgname;
        }

        @SerializedName("msgzh1")
        public String msgzh1;

        public String getMsgzh1() {
            return msgzh1;
        }

        public void setMsgzh1(String msgzh1) {
            this.msgzh1 = msgzh1;
        }

        @SerializedName("msgzh2")
        public String msgzh2;

        public String getMsgzh2() {
            return msgzh2;
        }

        public void setMsgzh2(String msgzh2) {
            this.msgzh2 = msgzh2;
        }

        /**
         * scheduleDate stays an unparsed string, just like the schddt fields of BeaconMyPlan.
         */
        @SerializedName("scheduleDate")
        public String scheduleDate;

        public String getScheduleDate() {
            return scheduleDate;
        }

        public void setScheduleDate(String scheduleDate) {
            this.scheduleDate = scheduleDate;
        }

        /**
         * sectioncd, terminalid and zonecd are independent raw strings.
         */
        @SerializedName("sectioncd")
        public String sectioncd;

        public String getSectioncd() {
            return sectioncd;
        }

        public void setSectioncd(String sectioncd) {
            this.sectioncd = sectioncd;
        }

        @SerializedName("suffixedFlightPid")
        public String suffixedFlightPid;

        public String getSuffixedFlightPid() {
            return suffixedFlightPid;
        }

        public void setSuffixedFlightPid(String suffixedFlightPid) {
            this.suffixedFlightPid = suffixedFlightPid;
        }

        @SerializedName("terminalid")
        public String terminalid;

        public String getTerminalid() {
            return terminalid;
        }

        public void setTerminalid(String terminalid) {
            this.terminalid = terminalid;
        }

        @SerializedName("zonecd")
        public String zonecd;

        public String getZonecd() {
            return zonecd;
        }

        public void setZonecd(String zonecd) {
            this.zonecd = zonecd;
        }
    }

    /**
     * Reads a JSON object whose only mapped key is "beacon" into the same BeaconPlan type that
     * BeaconMyPlan uses. By default Gson ignores any other keys in that object.
     */
    class Beacon
    {
        @SerializedName("beacon")
        public BeaconPlan beacon;

        public BeaconPlan getBeacon() {
            return beacon;
        }

        public void setBeacon(BeaconPlan beacon) {
            this.beacon = beacon;
        }
    }

    /**
     * Holds one string under the key "yn", which is null when the key is absent. No parsing to
     * boolean takes place.
     */
    class Passenger
    {
        @SerializedName("yn")
        public String yn;

        public String getYn() {
            return yn;
        }

        public void setYn(String yn) {
            this.yn = yn;
        }
    }
}
