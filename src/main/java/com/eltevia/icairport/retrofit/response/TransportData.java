/*
 * Plain data holders for transport responses: car and parking positions, parking payment results,
 * bus stops, routes, timetables, depots, fares and details, taxi waiting counts and shuttle
 * schedules. Most classes declare public fields tagged with Gson's @SerializedName, so a JSON
 * object fills them by key, and the getters and setters only read or replace those fields. The
 * holders nest into trees: BusRouteStop wraps a BusStop, BusTimeTable and ArexTimeTable hold
 * TimeTableData lists, BusData and BusDetailData hold BusDepots, and ShuttleBusData leads through
 * ShuttleStop to ShuttleTimes. BusTimetableRow is the only class with logic: it turns a row of
 * minute strings into a SpannableString with one entry colored, and it needs both the text and its
 * matching array set before a highlight is asked for.
 */
package com.eltevia.icairport.retrofit.response;

import android.content.Context;
import android.text.SpannableString;

import com.google.gson.annotations.SerializedName;
import com.naver.maps.geometry.LatLng;
import com.eltevia.icairport.R;

import java.util.List;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Groups the holder classes as members of an interface, which makes each one implicitly public and
 * static, so callers create them directly (new TransportData.BusStop()) without any outer
 * instance.
 */
public interface TransportData {
    class CarLocation {

        public String date;

        public LatLng latLng;

        public String getDate() {
            return date;
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }
    }

    /**
     * Describes where a car is parked, from lot and terminal down to floor, zone and lane, each as
     * a separate string under its JSON key, with the car number and the parking time kept as raw
     * strings.
     */
    class ParkingLocation {

        @SerializedName("carNo")
        public String carNo;

        @SerializedName("parkingDateTime")
        public String parkingDateTime;

        @SerializedName("parkingFloor")
        public String parkingFloor;

        @SerializedName("parkingLaneName")
        public String parkingLaneName;

        @SerializedName("parkingLaneNo")
        public String parkingLaneNo;

        @SerializedName("parkingLotName")
        public String parkingLotName;

        @SerializedName("parkingLotType")
        public String parkingLotType;

        @SerializedName("parkingZoneNo")
        public String parkingZoneNo;

        @SerializedName("parkingZoneName")
        public String parkingZoneName;

        /**
         * A list of POI ids, unlike the single String poiId in BusDepots; it stays null when the
         * key is absent from the JSON.
         */
        @SerializedName("poiId")
        public List<String> poiId;

        @SerializedName("terminalId")
        public String terminalId;

        public String getCarNo() {
            return carNo;
        }

        public String getParkingDateTime() {
            return parkingDateTime;
        }

        public String getParkingFloor() {
            return parkingFloor;
        }

        public String getParkingLaneName() {
            return parkingLaneName;
        }

        public String getParkingLaneNo() {
            return parkingLaneNo;
        }

        public String getParkingLotName() {
            return parkingLotName;
        }

        public String getParkingLotType() {
            return parkingLotType;
        }

        public String getParkingZoneNo() {
            return parkingZoneNo;
        }

        public String getParkingZoneName() {
            return parkingZoneName;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * object.
         */
        public List<String> getPoiId() {
            return poiId;
        }

        public String getTerminalId() {
            return terminalId;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public void setParkingDateTime(String parkingDateTime) {
            this.parkingDateTime = parkingDateTime;
        }

        public void setParkingFloor(String parkingFloor) {
            this.parkingFloor = parkingFloor;
        }

        public void setParkingLaneName(String parkingLaneName) {
            this.parkingLaneName = parkingLaneName;
        }

        public void setParkingLaneNo(String parkingLaneNo) {
            this.parkingLaneNo = parkingLaneNo;
        }

        public void setParkingLotName(String parkingLotName) {
            this.parkingLotName = parkingLotName;
        }

        public void setParkingLotType(String parkingLotType) {
            this.parkingLotType = parkingLotType;
        }

        public void setParkingZoneNo(String parkingZoneNo) {
            this.parkingZoneNo = parkingZoneNo;
        }

        public void setParkingZoneName(String parkingZoneName) {
            this.parkingZoneName = parkingZoneName;
        }

        public void setPoiId(List<String> poiId) {
            this.poiId = poiId;
        }

        public void setTerminalId(String terminalId) {
            this.terminalId = terminalId;
        }
    }

    /**
     * Holds the result of a parking payment exchange; an error number and message arrive in the
     * same object as the fee and times, so callers check the error fields before trusting the
     * others.
     */
    class ParkingPayment {

        @SerializedName("cmd")
        public String cmd;

        @SerializedName("entryDateTime")
        public String entryDateTime;

        /**
         * Both error fields are strings, so any numeric check on errorNo has to parse it first.
         */
        @SerializedName("errorMsg")
        public String errorMsg;

        @SerializedName("errorNo")
        public String errorNo;

        /**
         * The fee is kept as text exactly as received; summing or comparing fees requires parsing
         * it into a number.
         */
        @SerializedName("fee")
        public String fee;

        @SerializedName("fullCarNo")
        public String fullCarNo;

        @SerializedName("parkingLot")
        public String parkingLot;

        @SerializedName("parkingProcNo")
        public String parkingProcNo;

        /**
         * Parking duration is also a raw string, with no format enforced here.
         */
        @SerializedName("parkingTime")
        public String parkingTime;

        @SerializedName("paymentDateTime")
        public String paymentDateTime;

        public String getCmd() {
            return cmd;
        }

        public String getEntryDateTime() {
            return entryDateTime;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getErrorNo() {
            return errorNo;
        }

        public String getFee() {
            return fee;
        }

        public String getFullCarNo() {
            return fullCarNo;
        }

        public String getParkingLot() {
            return parkingLot;
        }

        public String getParkingProcNo() {
            return parkingProcNo;
        }

        public String getParkingTime() {
            return parkingTime;
        }

        public String getPaymentDateTime() {
            return paymentDateTime;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setEntryDateTime(String entryDateTime) {
            this.entryDateTime = entryDateTime;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public void setErrorNo(String errorNo) {
            this.errorNo = errorNo;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setFullCarNo(String fullCarNo) {
            this.fullCarNo = fullCarNo;
        }

        public void setParkingLot(String parkingLot) {
            this.parkingLot = parkingLot;
        }

        public void setParkingProcNo(String parkingProcNo) {
            this.parkingProcNo = parkingProcNo;
        }

        public void setParkingTime(String parkingTime) {
            this.parkingTime = parkingTime;
        }

        public void setPaymentDateTime(String paymentDateTime) {
            this.paymentDateTime = paymentDateTime;
        }
    }

    /**
     * One bus stop with coordinates, a LangData name, an id and a flag; the coordinates are
     * doubles rather than a LatLng, so map code builds its own position from the two values.
     */
    class BusStop {

        /**
         * As primitives, latitude and longitude stay at 0.0 when the JSON omits them, which cannot
         * be told apart from a real zero coordinate.
         */
        @SerializedName("latitude")
        public double latitude;

        @SerializedName("longitude")
        public double longitude;

        @SerializedName("name")
        public LangData name;

        @SerializedName("usid")
        public String usid;

        /**
         * A missing existBus key leaves the flag at false.
         */
        @SerializedName("existBus")
        public boolean existBus;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public LangData getName() {
            return name;
        }

        public String getUsid() {
            return usid;
        }

        public boolean isExistBus() {
            return existBus;
        }

        public void setExistBus(boolean existBus) {
            this.existBus = existBus;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setName(LangData name) {
            this.name = name;
        }

        public void setUsid(String usid) {
            this.usid = usid;
        }

    }

    /**
     * Places a BusStop at a position in a route; seq is an int, so stops sort numerically (2
     * before 10).
     */
    class BusRouteStop {

        /**
         * Defaults to 0 when the key is absent, so a missing seq collides with a real first
         * position of 0.
         */
        @SerializedName("seq")
        public int seq;

        @SerializedName("stop")
        public BusStop stop;

        public int getSeq() {
            return seq;
        }

        public BusStop getStop() {
            return stop;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setStop(BusStop stop) {
            this.stop = stop;
        }
    }

    /**
     * One hour of a timetable with two minute strings, each with its own description, plus an int
     * ordering number; it is the row type shared by BusTimeTable and ArexTimeTable.
     */
    class TimeTableData {

        /**
         * Minutes are kept as one string per group, not as a list, so splitting them into entries
         * is left to the code that reads them.
         */
        @SerializedName("firstMins")
        public String firstMins;

        @SerializedName("firstMinsDescription")
        public String firstMinsDescription;

        @SerializedName("hour")
        public String hour;

        @SerializedName("secondMins")
        public String secondMins;

        @SerializedName("secondMinsDescription")
        public String secondMinsDescription;

        /**
         * Ordering number for the hour rows; as an int it sorts numerically.
         */
        @SerializedName("seq")
        public int seq;

        public String getFirstMins() {
            return firstMins;
        }

        public String getFirstMinsDescription() {
            return firstMinsDescription;
        }

        public String getHour() {
            return hour;
        }

        public String getSecondMins() {
            return secondMins;
        }

        public String getSecondMinsDescription() {
            return secondMinsDescription;
        }

        public int getSeq() {
            return seq;
        }

        public void setFirstMins(String firstMins) {
            this.firstMins = firstMins;
        }

        public void setFirstMinsDescription(String firstMinsDescription) {
            this.firstMinsDescription = firstMinsDescription;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public void setSecondMins(String secondMins) {
            this.secondMins = secondMins;
        }

        public void setSecondMinsDescription(String secondMinsDescription) {
            this.secondMinsDescription = secondMinsDescription;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }
    }

    /**
     * A named timetable: a LangData route name and the list of hourly TimeTableData rows under it.
     */
    class BusTimeTable {

        @SerializedName("routeName")
        public LangData routeName;

        @SerializedName("timeTable")
        public List<TimeTableData> timeTable;

        public LangData getRouteName() {
            return routeName;
        }

        public List<TimeTableData> getTimeTable() {
            return timeTable;
        }

        public void setRouteName(LangData routeName) {
            this.routeName = routeName;
        }

        public void setTimeTable(List<TimeTableData> timeTable) {
            this.timeTable = timeTable;
        }
    }

    /**
     * A boarding place for a bus, given by floor, name, POI id, terminal type and id; every field,
     * including the one keyed rideHome, is a string.
     */
    class BusDepots {

        @SerializedName("floor")
        public String floor;

        @SerializedName("name")
        public String name;

        /**
         * A single POI id string here, unlike the List<String> with the same key in
         * ParkingLocation.
         */
        @SerializedName("poiId")
        public String poiId;

        @SerializedName("rideHome")
        public String rideHome;

        @SerializedName("terminalType")
        public String terminalType;

        @SerializedName("usid")
        public String usid;

        public String getFloor() {
            return floor;
        }

        public String getName() {
            return name;
        }

        public String getPoiId() {
            return poiId;
        }

        public String getRideHome() {
            return rideHome;
        }

        public String getTerminalType() {
            return terminalType;
        }

        public String getUsid() {
            return usid;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoiId(String poiId) {
            this.poiId = poiId;
        }

        public void setRideHome(String rideHome) {
            this.rideHome = rideHome;
        }

        public void setTerminalType(String terminalType) {
            this.terminalType = terminalType;
        }

        public void setUsid(String usid) {
            this.usid = usid;
        }
    }

    /**
     * Summary of a bus route: ids, number, type, region and terminal, four dispatch-interval
     * strings split by weekday or weekend and peak or off-peak, and the list of depots it serves.
     */
    class BusData {

        @SerializedName("busId")
        public String busId;

        @SerializedName("busName")
        public LangData busName;

        @SerializedName("busNo")
        public String busNo;

        @SerializedName("busTypeName")
        public String busTypeName;

        @SerializedName("region")
        public String region;

        @SerializedName("regionName")
        public String regionName;

        @SerializedName("terminalId")
        public String terminalId;

        /**
         * The four interval fields are free text as received; nothing here checks or converts
         * their format.
         */
        @SerializedName("weekdayOffPeakAllocationTime")
        public String weekdayOffPeakAllocationTime;

        @SerializedName("weekdayPeakAllocationTime")
        public String weekdayPeakAllocationTime;

        @SerializedName("weekendOffPeakAllocationTime")
        public String weekendOffPeakAllocationTime;

        @SerializedName("weekendPeakAllocationTime")
        public String weekendPeakAllocationTime;

        /**
         * Shares the BusDepots type with BusDetailData, so the same depot rendering code can read
         * either.
         */
        @SerializedName("depots")
        public List<BusDepots> depots;


        public String getBusId() {
            return busId;
        }

        public LangData getBusName() {
            return busName;
        }

        public String getBusNo() {
            return busNo;
        }

        public String getBusTypeName() {
            return busTypeName;
        }

        public String getRegion() {
            return region;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getTerminalId() {
            return terminalId;
        }

        public String getWeekdayOffPeakAllocationTime() {
            return weekdayOffPeakAllocationTime;
        }

        public String getWeekdayPeakAllocationTime() {
            return weekdayPeakAllocationTime;
        }

        public String getWeekendOffPeakAllocationTime() {
            return weekendOffPeakAllocationTime;
        }

        public String getWeekendPeakAllocationTime() {
            return weekendPeakAllocationTime;
        }

        public List<BusDepots> getDepots() {
            return depots;
        }

        public void setBusId(String busId) {
            this.busId = busId;
        }

        public void setBusName(LangData busName) {
            this.busName = busName;
        }

        public void setBusNo(String busNo) {
            this.busNo = busNo;
        }

        public void setBusTypeName(String busTypeName) {
            this.busTypeName = busTypeName;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setTerminalId(String terminalId) {
            this.terminalId = terminalId;
        }

        public void setWeekdayOffPeakAllocationTime(String weekdayOffPeakAllocationTime) {
            this.weekdayOffPeakAllocationTime = weekdayOffPeakAllocationTime;
        }

        public void setWeekdayPeakAllocationTime(String weekdayPeakAllocationTime) {
            this.weekdayPeakAllocationTime = weekdayPeakAllocationTime;
        }

        public void setWeekendOffPeakAllocationTime(String weekendOffPeakAllocationTime) {
            this.weekendOffPeakAllocationTime = weekendOffPeakAllocationTime;
        }

        public void setWeekendPeakAllocationTime(String weekendPeakAllocationTime) {
            this.weekendPeakAllocationTime = weekendPeakAllocationTime;
        }

        public void setDepots(List<BusDepots> depots) {
            this.depots = depots;
        }
    }

    /**
     * Fares for one direction of a route, as ints for adult, child, youth and the field keyed
     * nationalMeritFare, plus an int run time; a missing key leaves its value at 0.
     */
    class BusRate {

        /**
         * Fares are whole numbers, so totals such as adultFare * 2 stay exact, but 0 may mean
         * either free or not sent.
         */
        @SerializedName("adultFare")
        public int adultFare;

        @SerializedName("childFare")
        public int childFare;

        @SerializedName("direction")
        public String direction;

        /**
         * Estimated run time as an int; the unit is not stated by this code.
         */
        @SerializedName("estimatedRunTime")
        public int estimatedRunTime;

        @SerializedName("nationalMeritFare")
        public int nationalMeritFare;

        @SerializedName("youthFare")
        public int youthFare;

        public int getAdultFare() {
            return adultFare;
        }

        public int getChildFare() {
            return childFare;
        }

        public String getDirection() {
            return direction;
        }

        public int getEstimatedRunTime() {
            return estimatedRunTime;
        }

        public int getNationalMeritFare() {
            return nationalMeritFare;
        }

        public int getYouthFare() {
            return youthFare;
        }

        public void setAdultFare(int adultFare) {
            this.adultFare = adultFare;
        }

        public void setChildFare(int childFare) {
            this.childFare = childFare;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setEstimatedRunTime(int estimatedRunTime) {
            this.estimatedRunTime = estimatedRunTime;
        }

        public void setNationalMeritFare(int nationalMeritFare) {
            this.nationalMeritFare = nationalMeritFare;
        }

        public void setYouthFare(int youthFare) {
            this.youthFare = youthFare;
        }
    }

    /**
     * Full detail of a bus route: repeats every field of BusData and adds bisId, a LangData
     * company name with its id, a phone string under tell, and a list of BusRate entries.
     */
    class BusDetailData {

        @SerializedName("bisId")
        public String bisId;

        @SerializedName("busId")
        public String busId;

        @SerializedName("busName")
        public LangData busName;

        @SerializedName("busNo")
        public String busNo;

        @SerializedName("busTypeName")
        public String busTypeName;

        @SerializedName("companyName")
        public LangData companyName;

        @SerializedName("companyUsid")
        public String companyUsid;

        @SerializedName("region")
        public String region;

        @SerializedName("regionName")
        public String regionName;

        @SerializedName("tell")
        public String tell;

        @SerializedName("terminalId")
        public String terminalId;

        @SerializedName("weekdayOffPeakAllocationTime")
        public String weekdayOffPeakAllocationTime;

        @SerializedName("weekdayPeakAllocationTime")
        public String weekdayPeakAllocationTime;

        @SerializedName("weekendOffPeakAllocationTime")
        public String weekendOffPeakAllocationTime;

        @SerializedName("weekendPeakAllocationTime")
        public String weekendPeakAllocationTime;

        @SerializedName("depots")
        public List<BusDepots> depots;

        /**
         * One BusRate per direction string; the list is kept as received, with no check for
         * duplicate directions.
         */
        @SerializedName("rates")
        public List<BusRate> rates;

        public String getBisId() {
            return bisId;
        }

        public String getBusId() {
            return busId;
        }

        public LangData getBusName() {
            return busName;
        }

        public String getBusNo() {
            return busNo;
        }

        public String getBusTypeName() {
            return busTypeName;
        }

        public LangData getCompanyName() {
            return companyName;
        }

        public String getCompanyUsid() {
            return companyUsid;
        }

        public String getRegion() {
            return region;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getTell() {
            return tell;
        }

        public String getTerminalId() {
            return terminalId;
        }

        public String getWeekdayOffPeakAllocationTime() {
            return weekdayOffPeakAllocationTime;
        }

        public String getWeekdayPeakAllocationTime() {
            return weekdayPeakAllocationTime;
        }

        public String getWeekendOffPeakAllocationTime() {
            return weekendOffPeakAllocationTime;
        }

        public String getWeekendPeakAllocationTime() {
            return weekendPeakAllocationTime;
        }

        public List<BusDepots> getDepots() {
            return depots;
        }

        public List<BusRate> getRates() {
            return rates;
        }

        public void setBisId(String bisId) {
            this.bisId = bisId;
        }

        public void setBusId(String busId) {
            this.busId = busId;
        }

        public void setBusName(LangData busName) {
            this.busName = busName;
        }

        public void setBusNo(String busNo) {
            this.busNo = busNo;
        }

        public void setBusTypeName(String busTypeName) {
            this.busTypeName = busTypeName;
        }

        public void setCompanyName(LangData companyName) {
            this.companyName = companyName;
        }

        public void setCompanyUsid(String companyUsid) {
            this.companyUsid = companyUsid;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setTell(String tell) {
            this.tell = tell;
        }

        public void setTerminalId(String terminalId) {
            this.terminalId = terminalId;
        }

        public void setWeekdayOffPeakAllocationTime(String weekdayOffPeakAllocationTime) {
            this.weekdayOffPeakAllocationTime = weekdayOffPeakAllocationTime;
        }

        public void setWeekdayPeakAllocationTime(String weekdayPeakAllocationTime) {
            this.weekdayPeakAllocationTime = weekdayPeakAllocationTime;
        }

        public void setWeekendOffPeakAllocationTime(String weekendOffPeakAllocationTime) {
            this.weekendOffPeakAllocationTime = weekendOffPeakAllocationTime;
        }

        public void setWeekendPeakAllocationTime(String weekendPeakAllocationTime) {
            this.weekendPeakAllocationTime = weekendPeakAllocationTime;
        }

        public void setDepots(List<BusDepots> depots) {
            this.depots = depots;
        }

        public void setRates(List<BusRate> rates) {
            this.rates = rates;
        }
    }

    /**
     * Holds one hour of a timetable prepared for display: the hour, two minute rows as joined
     * text, the same rows as arrays, and a flag saying whether both rows are the same. Unlike the
     * JSON holders, its fields are private and set only through setters, and getSpannable relies
     * on each text row and its array describing the same entries in the same order.
     */
    class BusTimetableRow {

        /**
         * The hour label for this row, stored as given.
         */
        private String hour;

        /**
         * A row of minutes joined into one display string, such as "05, 15, 25"; getSpannable
         * searches this text for the array entries.
         */
        private String minRow1;
        private String minRow2;

        /**
         * The same minutes as separate entries, such as {"05", "15", "25"}; an index into this
         * array picks which entry of minRow1 gets colored.
         */
        private String[] row1;
        private String[] row2;

        /**
         * When true, both rows hold the same minutes, and getMinArray answers with row1 even when
         * the second row is asked for.
         */
        private boolean same;

        /**
         * The text placed between entries in minRow1 and minRow2; getSpannable ends a highlight at
         * the next occurrence of it, so the joined text must use exactly ", " for the end position
         * to be right.
         */
        private final String SPERATOR = ", ";

        public String getHour() {
            return hour;
        }

        /**
         * Chooses which minute array a caller should step through: row2 only when second is true
         * and same is false, row1 in every other case. For example second=true with same=false
         * gives row2, second=true with same=true gives row1, and second=false gives row1 whatever
         * same holds.
         */
        public String[] getMinArray(boolean second) {

            // Checking same here means row2 may be left unset for rows marked same without callers
            // ever reaching it.
            if(second && !same) {
                return row2;
            }

            return row1;
        }

        public String getMinRow1() {
            return minRow1;
        }

        public String getMinRow2() {
            return minRow2;
        }

        public String[] getRow1() {
            return row1;
        }

        /**
         * Colors entry index of the first row; both minRow1 and row1 must be set first, and index
         * must be a valid position in row1.
         */
        public SpannableString getRow1Min(Context context, int index) {
            return getSpannable(context, minRow1, row1, index);
        }

        public String[] getRow2() {
            return row2;
        }

        /**
         * Same as getRow1Min but for the second row; with minRow2 unset it returns null before
         * touching row2.
         */
        public SpannableString getRow2Min(Context context, int index) {
            return getSpannable(context, minRow2, row2, index);
        }

        /**
         * Builds a SpannableString of min with one entry colored. It finds the first occurrence of
         * minArray[currIndex] in min, then ends the span at the next ", " after that point, or at
         * the end of the text when none follows. Example: min "05, 15, 25", index 1 finds "15" at
         * 4 and the next separator at 6, so characters 4 to 6 are colored; index 2 finds "25" at
         * 8, no separator follows, so the span runs to the length, 10.
         */
        public  SpannableString getSpannable(Context context, String min, String[] minArray, int currIndex) {

            // A null text yields null without reading minArray, so callers must handle a null
            // result.
            if(min==null) return null;

            // Highlight the entry at currIndex up to the next separator
            int start = min.indexOf(minArray[currIndex], 0);
            // Searching from start means the separator in front of the entry is never picked up,
            // so the span covers the entry only.
            int end = min.indexOf(SPERATOR, start);
            // The last entry has no separator after it; using the text length makes the span reach
            // the end instead of being given -1.
            if(end==-1) end = min.length();

            // Wrapping the whole text keeps every entry visible, with only the chosen one styled.
            SpannableString span = new SpannableString(min);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either
            // edge of the span; the color comes from the app resource R.color.color_e30412 through
            // the given Context.
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_e30412)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return span;
        }

        public boolean isSame() {
            return same;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public void setMinRow1(String minRow1) {
            this.minRow1 = minRow1;
        }

        public void setMinRow2(String minRow2) {
            this.minRow2 = minRow2;
        }

        /**
         * The array is stored as passed, not copied, so it must stay in step with the text set by
         * setMinRow1.
         */
        public void setRow1(String[] row1) {
            this.row1 = row1;
        }

        public void setRow2(String[] row2) {
            this.row2 = row2;
        }

        /**
         * Set true when the two rows match, so getMinArray can answer every request from row1.
         */
        public void setSame(boolean same) {
            this.same = same;
        }

    }

    /**
     * A timetable with only the hourly TimeTableData list and no route name, unlike BusTimeTable.
     */
    class ArexTimeTable {

        @SerializedName("timeTable")
        public List<TimeTableData> timeTable;

        public List<TimeTableData> getTimeTable() {
            return timeTable;
        }

        public void setTimeTable(List<TimeTableData> timeTable) {
            this.timeTable = timeTable;
        }
    }

    /**
     * Taxi waiting state for one terminal: for each taxi group it pairs an int count with a
     * waiting-time string, plus an operating state and a state time, both strings.
     */
    class TaxiWait {

        /**
         * Counts are ints and default to 0 when absent, while the matching waiting times are left
         * as received text, so they are formatted or parsed separately.
         */
        @SerializedName("deluxeTaxiCount")
        public int deluxeTaxiCount;

        @SerializedName("deluxeTaxiwaitingTime")
        public String deluxeTaxiwaitingTime;

        @SerializedName("gyeonggiTaxiCount")
        public int gyeonggiTaxiCount;

        @SerializedName("gyeonggiTaxiwaitingTime")
        public String gyeonggiTaxiwaitingTime;

        @SerializedName("incheonTaxiCount")
        public int incheonTaxiCount;

        @SerializedName("incheonTaxiwaitingTime")
        public String incheonTaxiwaitingTime;

        @SerializedName("intercityTaxiCount")
        public int intercityTaxiCount;

        @SerializedName("intercityTaxiwaitingTime")
        public String intercityTaxiwaitingTime;

        /**
         * Operating state stays raw text; its possible values are not checked here.
         */
        @SerializedName("operatingState")
        public String operatingState;

        @SerializedName("seoulTaxiCount")
        public int seoulTaxiCount;

        @SerializedName("seoulTaxiwaitingTime")
        public String seoulTaxiwaitingTime;

        /**
         * The time the state refers to, kept as an unparsed string.
         */
        @SerializedName("stateDateTime")
        public String stateDateTime;

        @SerializedName("terminalId")
        public String terminalId;

        @SerializedName("vanTaxiCount")
        public int vanTaxiCount;

        @SerializedName("vanTaxiwaitingTime")
        public String vanTaxiwaitingTime;

        public int getDeluxeTaxiCount() {
            return deluxeTaxiCount;
        }

        public String getDeluxeTaxiwaitingTime() {
            return deluxeTaxiwaitingTime;
        }

        public int getGyeonggiTaxiCount() {
            return gyeonggiTaxiCount;
        }

        public String getGyeonggiTaxiwaitingTime() {
            return gyeonggiTaxiwaitingTime;
        }

        public int getIncheonTaxiCount() {
            return incheonTaxiCount;
        }

        public String getIncheonTaxiwaitingTime() {
            return incheonTaxiwaitingTime;
        }

        public int getIntercityTaxiCount() {
            return intercityTaxiCount;
        }

        public String getIntercityTaxiwaitingTime() {
            return intercityTaxiwaitingTime;
        }

        public String getOperatingState() {
            return operatingState;
        }

        public int getSeoulTaxiCount() {
            return seoulTaxiCount;
        }

        public String getSeoulTaxiwaitingTime() {
            return seoulTaxiwaitingTime;
        }

        public String getStateDateTime() {
            return stateDateTime;
        }

        public String getTerminalId() {
            return terminalId;
        }

        public int getVanTaxiCount() {
            return vanTaxiCount;
        }

        public String getVanTaxiwaitingTime() {
            return vanTaxiwaitingTime;
        }

        public void setDeluxeTaxiCount(int deluxeTaxiCount) {
            this.deluxeTaxiCount = deluxeTaxiCount;
        }

        public void setDeluxeTaxiwaitingTime(String deluxeTaxiwaitingTime) {
            this.deluxeTaxiwaitingTime = deluxeTaxiwaitingTime;
        }

        public void setGyeonggiTaxiCount(int gyeonggiTaxiCount) {
            this.gyeonggiTaxiCount = gyeonggiTaxiCount;
        }

        public void setGyeonggiTaxiwaitingTime(String gyeonggiTaxiwaitingTime) {
            this.gyeonggiTaxiwaitingTime = gyeonggiTaxiwaitingTime;
        }

        public void setIncheonTaxiCount(int incheonTaxiCount) {
            this.incheonTaxiCount = incheonTaxiCount;
        }

        public void setIncheonTaxiwaitingTime(String incheonTaxiwaitingTime) {
            this.incheonTaxiwaitingTime = incheonTaxiwaitingTime;
        }

        public void setIntercityTaxiCount(int intercityTaxiCount) {
            this.intercityTaxiCount = intercityTaxiCount;
        }

        public void setIntercityTaxiwaitingTime(String intercityTaxiwaitingTime) {
            this.intercityTaxiwaitingTime = intercityTaxiwaitingTime;
        }

        public void setOperatingState(String operatingState) {
            this.operatingState = operatingState;
        }

        public void setSeoulTaxiCount(int seoulTaxiCount) {
            this.seoulTaxiCount = seoulTaxiCount;
        }

        public void setSeoulTaxiwaitingTime(String seoulTaxiwaitingTime) {
            this.seoulTaxiwaitingTime = seoulTaxiwaitingTime;
        }

        public void setStateDateTime(String stateDateTime) {
            this.stateDateTime = stateDateTime;
        }

        public void setTerminalId(String terminalId) {
            this.terminalId = terminalId;
        }

        public void setVanTaxiCount(int vanTaxiCount) {
            this.vanTaxiCount = vanTaxiCount;
        }

        public void setVanTaxiwaitingTime(String vanTaxiwaitingTime) {
            this.vanTaxiwaitingTime = vanTaxiwaitingTime;
        }
    }

    /**
     * A shuttle line: a LangData name, an id and its ordered list of stops, each stop carrying its
     * own weekday and weekend times.
     */
    class ShuttleBusData {

        @SerializedName("name")
        public LangData name;

        /**
         * The list order is as received; ShuttleStop also carries a seq string for ordering.
         */
        @SerializedName("stops")
        public List<ShuttleStop> stops;

        @SerializedName("usid")
        public String usid;

        public LangData getName() {
            return name;
        }

        public List<ShuttleStop> getStops() {
            return stops;
        }

        public String getUsid() {
            return usid;
        }

        public void setName(LangData name) {
            this.name = name;
        }

        public void setStops(List<ShuttleStop> stops) {
            this.stops = stops;
        }

        public void setUsid(String usid) {
            this.usid = usid;
        }

    }

    /**
     * One stop on a shuttle line, with a LangData name, id, seq and separate weekday and weekend
     * lists of ShuttleTimes.
     */
    class ShuttleStop {

        @SerializedName("name")
        public LangData name;

        /**
         * Here seq is a String, unlike the int seq in BusRouteStop and TimeTableData, so sorting
         * it as text puts "10" before "2" unless it is parsed first.
         */
        @SerializedName("seq")
        public String seq;

        @SerializedName("usid")
        public String usid;

        /**
         * Weekday and weekend times are two independent lists; either may be null when its key is
         * absent.
         */
        @SerializedName("weekdayTimes")
        public List<ShuttleTimes> weekdayTimes;

        @SerializedName("weekendTimes")
        public List<ShuttleTimes> weekendTimes;

        public LangData getName() {
            return name;
        }

        public String getSeq() {
            return seq;
        }

        public String getUsid() {
            return usid;
        }

        public List<ShuttleTimes> getWeekdayTimes() {
            return weekdayTimes;
        }

        public List<ShuttleTimes> getWeekendTimes() {
            return weekendTimes;
        }

        public void setName(LangData name) {
            this.name = name;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public void setUsid(String usid) {
            this.usid = usid;
        }

        public void setWeekdayTimes(List<ShuttleTimes> weekdayTimes) {
            this.weekdayTimes = weekdayTimes;
        }

        public void setWeekendTimes(List<ShuttleTimes> weekendTimes) {
            this.weekendTimes = weekendTimes;
        }
    }

    /**
     * One departure at a shuttle stop: a time string, a LangData description, an operation type
     * string and a seq string, none of them parsed here.
     */
    class ShuttleTimes {

        @SerializedName("desc")
        public LangData desc;

        @SerializedName("operationType")
        public String operationType;

        @SerializedName("seq")
        public String seq;

        /**
         * The departure time as received; splitting it into hour and minute is left to code that
         * fills ShuttleTimeData.
         */
        @SerializedName("time")
        public String time;

        public LangData getDesc() {
            return desc;
        }

        public String getOperationType() {
            return operationType;
        }

        public String getSeq() {
            return seq;
        }

        public String getTime() {
            return time;
        }

        public void setDesc(LangData desc) {
            this.desc = desc;
        }

        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    class ShuttleTimeData {
        private String hour;

        private String min;

        public String getHour() {
            return hour;
        }

        public String getMin() {
            return min;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public void setMin(String min) {
            this.min = min;
        }
    }
}
