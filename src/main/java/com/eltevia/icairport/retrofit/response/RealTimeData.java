/*
 * Collects the Gson models for several live airport status feeds: per-section passenger counts,
 * gate queue readings, entry move times, departure and arrival hall congestion, parking counts per
 * floor, and gate open and close times. Each class is a flat bean whose annotated fields Gson
 * fills by reflection from matching JSON keys; the getters and setters only mirror those fields.
 * The only links between types are two lists: ParkingConData nests ParkingConInfos, and
 * GateOperatorTimeData nests GateOperatorTime. PassengerData is the only type that defines an
 * order, by its date string and then its time string, so collections of its rows can be sorted
 * with Collections.sort or a sorted set.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public interface RealTimeData   {
    //여권심사 대기시간 정보
    class PassengerData  implements Comparable<PassengerData>   {
        @SerializedName("date")
        public String date;

        @SerializedName("eastSectionPassengers")
        public int eastSectionPassengers;

        @SerializedName("section12Passengers")
        public int section12Passengers;

        @SerializedName("section1Passengers")
        public int section1Passengers;
        @SerializedName("section2Passengers")
        public int section2Passengers;
        @SerializedName("section3Passengers")
        public int section3Passengers;
        @SerializedName("section4Passengers")
        public int section4Passengers;
        /**
         * The annotation keys, not the Java names, decide binding. cSectionPassengers and
         * dSectionPassengers read keys that start with a lower-case letter, and their accessors
         * keep that letter lower-case.
         */
        @SerializedName("section56Passengers")
        public int section56Passengers;
        @SerializedName("time")
        public String time;
        /**
         * totalPassengers is kept as sent; nothing here checks that it equals the sum of the
         * section fields.
         */
        @SerializedName("totalPassengers")
        public int totalPassengers;
        @SerializedName("westSectionPassengers")
        public int westSectionPassengers;
        @SerializedName("cSectionPassengers")
        public int cSectionPassengers;
        @SerializedName("dSectionPassengers")
        public int dSectionPassengers;

        public String getDate() {
            return date;
        }

        public int getEastSectionPassengers() {
            return eastSectionPassengers;
        }

        public int getSection12Passengers() {
            return section12Passengers;
        }

        public int getSection1Passengers() {
            return section1Passengers;
        }

        public int getSection2Passengers() {
            return section2Passengers;
        }

        public int getSection3Passengers() {
            return section3Passengers;
        }

        public int getSection4Passengers() {
            return section4Passengers;
        }

        public int getSection56Passengers() {
            return section56Passengers;
        }

        public String getTime() {
            return time;
        }

        public int getTotalPassengers() {
            return totalPassengers;
        }

        public int getWestSectionPassengers() {
            return westSectionPassengers;
        }

        public int getcSectionPassengers() {
            return cSectionPassengers;
        }

        public int getdSectionPassengers() {
            return dSectionPassengers;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEastSectionPassengers(int eastSectionPassengers) {
            this.eastSectionPassengers = eastSectionPassengers;
        }

        public void setSection12Passengers(int section12Passengers) {
            this.section12Passengers = section12Passengers;
        }

        public void setSection1Passengers(int section1Passengers) {
            this.section1Passengers = section1Passengers;
        }

        public void setSection2Passengers(int section2Passengers) {
            this.section2Passengers = section2Passengers;
        }

        public void setSection3Passengers(int section3Passengers) {
            this.section3Passengers = section3Passengers;
        }

        public void setSection4Passengers(int section4Passengers) {
            this.section4Passengers = section4Passengers;
        }

        public void setSection56Passengers(int section56Passengers) {
            this.section56Passengers = section56Passengers;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTotalPassengers(int totalPassengers) {
            this.totalPassengers = totalPassengers;
        }

        public void setWestSectionPassengers(int westSectionPassengers) {
            this.westSectionPassengers = westSectionPassengers;
        }

        public void setcSectionPassengers(int cSectionPassengers) {
            this.cSectionPassengers = cSectionPassengers;
        }

        public void setdSectionPassengers(int dSectionPassengers) {
            this.dSectionPassengers = dSectionPassengers;
        }

        /**
         * Orders rows by date, and by time only when the dates are equal. Both are plain String
         * comparisons, so values must be zero-padded to one fixed width for the order to follow
         * the clock: "9:30" sorts after "10:00" because '9' is greater than '1'.
         */
        @Override
        public int compareTo(PassengerData row)  {
            // A null date on this row, or on row (passed to String.compareTo), throws
            // NullPointerException. Every row therefore needs a date before sorting.
            int result = this.date.compareTo(row.getDate());

            if(result == 0)    {
                // This line runs only on a date tie, and a null time on either row then throws
                // NullPointerException.
                result = this.time.compareTo(row.getTime());
            }

            // The result is negative, zero or positive as this row comes before, ties with or
            // follows row; zero means both the date and the time strings are equal.
            return  result;
        }
    }
    //승객수신 정보
    class PqmsCongestion   {
        @SerializedName("dateTime")
        public String dateTime;

        @SerializedName("gate")
        public String gate;

        @SerializedName("leftLen")
        public String leftLen;

        @SerializedName("level")
        public String level;

        @SerializedName("rightLen")
        public String rightLen;

        @SerializedName("terminal")
        public String terminal;

        public String getDateTime() {
            return dateTime;
        }

        public String getGate() {
            return gate;
        }

        public String getLeftLen() {
            return leftLen;
        }

        public String getLevel() {
            return level;
        }

        public String getRightLen() {
            return rightLen;
        }

        public String getTerminal() {
            return terminal;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setGate(String gate) {
            this.gate = gate;
        }

        public void setLeftLen(String leftLen) {
            this.leftLen = leftLen;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setRightLen(String rightLen) {
            this.rightLen = rightLen;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }
    }
    //입국이동 예상시간 정보
    class EntryMoveTime  {
        @SerializedName("gate")
        public int    gate;
        @SerializedName("terminal")
        public String terminal;
        @SerializedName("time")
        public int    time;
        @SerializedName("zone")
        public String zone;

        public int getGate() {
            return gate;
        }

        public String getTerminal() {
            return terminal;
        }

        public int getTime() {
            return time;
        }

        public String getZone() {
            return zone;
        }

        public void setGate(int gate) {
            this.gate = gate;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }
    }
    //출국장대기 정보
    class DepCongestion  {
        @SerializedName("dateTime")
        public String dateTime;

        @SerializedName("level")
        public String level;

        @SerializedName("passengerCount")
        public int passengerCount;

        @SerializedName("terminal")
        public String terminal;

        @SerializedName("zone")
        public String zone;

        public String getDateTime() {
            return dateTime;
        }

        public String getLevel() {
            return level;
        }

        public int getPassengerCount() {
            return passengerCount;
        }

        public String getTerminal() {
            return terminal;
        }

        public String getZone() {
            return zone;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setPassengerCount(int passengerCount) {
            this.passengerCount = passengerCount;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }
    }
    //입국장대기정보
    class ArrCongestion    {
        /**
         * estimatedDateTime and scheduledDateTime are both raw strings. Comparing them as text
         * gives time order only if both share one fixed format; otherwise parse them first.
         */
        @SerializedName("estimatedDateTime")
        public String estimatedDateTime;

        @SerializedName("foreignerJudgeCount")
        public int foreignerJudgeCount;

        @SerializedName("foreignerTotalCount")
        public int foreignerTotalCount;

        @SerializedName("gate")
        public String gate;

        @SerializedName("koreanJudgeCount")
        public int koreanJudgeCount;

        @SerializedName("koreanTotalCount")
        public int koreanTotalCount;

        @SerializedName("originIataCode")
        public String originIataCode;

        @SerializedName("passengerJudgeState")
        public String passengerJudgeState;

        /**
         * The key has an upper-case P in the middle, and Gson matches keys exactly, so changing
         * the annotation's case breaks the binding.
         */
        @SerializedName("publicPId")
        public String publicPId;

        @SerializedName("scheduledDateTime")
        public String scheduledDateTime;

        @SerializedName("zone")
        public String zone;


        public String getEstimatedDateTime() {
            return estimatedDateTime;
        }

        public int getForeignerJudgeCount() {
            return foreignerJudgeCount;
        }

        public int getForeignerTotalCount() {
            return foreignerTotalCount;
        }

        public String getGate() {
            return gate;
        }

        public int getKoreanJudgeCount() {
            return koreanJudgeCount;
        }

        public int getKoreanTotalCount() {
            return koreanTotalCount;
        }

        public String getOriginIataCode() {
            return originIataCode;
        }

        public String getPassengerJudgeState() {
            return passengerJudgeState;
        }

        public String getPublicPId() {
            return publicPId;
        }

        public String getScheduledDateTime() {
            return scheduledDateTime;
        }

        public String getZone() {
            return zone;
        }

        public void setEstimatedDateTime(String estimatedDateTime) {
            this.estimatedDateTime = estimatedDateTime;
        }

        public void setForeignerJudgeCount(int foreignerJudgeCount) {
            this.foreignerJudgeCount = foreignerJudgeCount;
        }

        public void setForeignerTotalCount(int foreignerTotalCount) {
            this.foreignerTotalCount = foreignerTotalCount;
        }

        public void setGate(String gate) {
            this.gate = gate;
        }

        public void setKoreanJudgeCount(int koreanJudgeCount) {
            this.koreanJudgeCount = koreanJudgeCount;
        }

        public void setKoreanTotalCount(int koreanTotalCount) {
            this.koreanTotalCount = koreanTotalCount;
        }

        public void setOriginIataCode(String originIataCode) {
            this.originIataCode = originIataCode;
        }

        public void setPassengerJudgeState(String passengerJudgeState) {
            this.passengerJudgeState = passengerJudgeState;
        }

        public void setPublicPId(String publicPId) {
            this.publicPId = publicPId;
        }

        public void setScheduledDateTime(String scheduledDateTime) {
            this.scheduledDateTime = scheduledDateTime;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }
    }
    //주차장현황
    class ParkingConData   {
        @SerializedName("dateTime")
        public String dateTime;

        @SerializedName("description")
        public String description;

        @SerializedName("facilityId")
        public String facilityId;

        /**
         * Gson builds each array element as a ParkingConInfos, in the order the array gives.
         */
        @SerializedName("infos")
        public List<ParkingConInfos> infos;

        @SerializedName("terminal")
        public String terminal;

        public String getDateTime() {
            return dateTime;
        }

        public String getDescription() {
            return description;
        }

        public String getFacilityId() {
            return facilityId;
        }

        public List<ParkingConInfos> getInfos() {
            return infos;
        }

        public String getTerminal() {
            return terminal;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFacilityId(String facilityId) {
            this.facilityId = facilityId;
        }

        public void setInfos(List<ParkingConInfos> infos) {
            this.infos = infos;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }
    }
    /**
     * carCount and totalCount are ints, so a ratio of them needs floating-point division, since 45
     * / 50 in int arithmetic gives 0. It also needs a check for a totalCount of 0.
     */
    class ParkingConInfos  {
        @SerializedName("carCount")
        public int carCount;

        @SerializedName("description")
        public String description;

        @SerializedName("floor")
        public String floor;

        @SerializedName("totalCount")
        public int totalCount;


        public int getCarCount() {
            return carCount;
        }

        public String getDescription() {
            return description;
        }

        public String getFloor() {
            return floor;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setCarCount(int carCount) {
            this.carCount = carCount;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
    //게이트
    class GateOperatorTimeData  {
        @SerializedName("key")
        public String key;

        @SerializedName("data")
        public List<GateOperatorTime> data;


        public List<GateOperatorTime> getData() {
            return data;
        }

        public String getKey() {
            return key;
        }

        public void setData(List<GateOperatorTime> data) {
            this.data = data;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
    /**
     * openTime, closeTime and closeYn are kept as text. Nothing here interprets closeYn or checks
     * that closeTime follows openTime, so callers that need either must do it themselves.
     */
    class GateOperatorTime    {
        @SerializedName("closeTime")
        public String closeTime;

        @SerializedName("closeYn")
        public String closeYn;

        @SerializedName("gate")
        public String gate;

        @SerializedName("openTime")
        public String openTime;

        @SerializedName("terminal")
        public String terminal;

        public String getCloseTime() {
            return closeTime;
        }

        public String getCloseYn() {
            return closeYn;
        }

        public String getGate() {
            return gate;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getTerminal() {
            return terminal;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public void setCloseYn(String closeYn) {
            this.closeYn = closeYn;
        }

        public void setGate(String gate) {
            this.gate = gate;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }
    }

}
