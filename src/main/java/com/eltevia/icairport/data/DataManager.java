package com.eltevia.icairport.data;

import android.content.Context;

import com.eltevia.icairport.retrofit.response.FacilityData;
import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.retrofit.response.NoticeData;
import com.eltevia.icairport.retrofit.response.TransportData;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder for notice popup, coupon, facility map, shuttle stop and flight lists. The lists
 * stay null until assigned; the flight lists are emptied again by initFlightDepList/initFlightArrList.
 */
public class DataManager {
	private static volatile DataManager m_Instance = null;
	private Context m_Context;

	private List<NoticeData.Notice> m_IntroNoticePopupData = null;
	private List<FacilityData.Coupon> generalCouponList = null;
	private List<FacilityData.Coupon> dutyfreeCouponList = null;
	private List<NoticeData.Notice> m_IntroNoticeData = null;
	private List<NoticeData.Notice> m_NoticeShowData = null;
	private List<FacilityData.Map> facilityT1MapList = null;
	private List<FacilityData.Map> facilityT2MapList = null;

	// shuttle stops, per shuttle (주차장 T1/T2, 항공등록동, 화물동)
	private List<TransportData.ShuttleStop> t1ParkingList = null;
	private List<TransportData.ShuttleStop> t2ParkingList = null;
	private List<TransportData.ShuttleStop> aiccList = null;
	private List<TransportData.ShuttleStop> cargoList = null;

	// flight caches: all terminals and per terminal, the pull counts and end flags of the window,
	// and when the all-terminal list last changed
	private List<FlightInfo.FlightData> flightDepList = null;
	private List<FlightInfo.FlightData> flightDepT1List = null;
	private List<FlightInfo.FlightData> flightDepT2List = null;
	private List<FlightInfo.FlightData> flightArrList = null;
	private List<FlightInfo.FlightData> flightArrT1List = null;
	private List<FlightInfo.FlightData> flightArrT2List = null;
	private int depUpRefreshCnt = 0;
	private int depDownRefreshCnt = 0;
	private int arrUpRefreshCnt = 0;
	private int arrDownRefreshCnt = 0;
	private boolean isDepFirstList = false;
	private boolean isDepLastList = false;
	private boolean isArrFirstList = false;
	private boolean isArrLastList = false;
	private long lastUpdateFlightDepTime = 0L;
	private long lastUpdateFlightArrTime = 0L;
	private boolean isFlightExceptMode = false;

	/**
	 * Constructor  : Initialize variables and objects
	 * @param context
	 */
	private DataManager(Context context) {
		this.m_Context = context;
	}

	/**
	 * Get Singleton instance
	 *
	 * @param context
	 * @return DataManager instance
	 */
	public static DataManager getInstance(Context context) {

		// The volatile field lets this unlocked check see a fully built instance. The second check
		// inside the lock stops two threads from both creating one.
		if (null == m_Instance) {
			//lock for thread safe
			synchronized (DataManager.class) {
				if (null == m_Instance) {
					// Only the first caller's context is kept. Later calls ignore their argument.
					m_Instance = new DataManager(context);
				}
			}
		}
		return m_Instance;
	}
	/**
	 * Release Singleton instance
	 *
	 */
	public static void releaseInstance() {
		// The next getInstance call builds a new instance, with all lists back to null.
		m_Instance = null;
	}

	public List<NoticeData.Notice> getNoticePopupList() {
		return m_IntroNoticePopupData;
	}

	public void setNoticePopupList(List<NoticeData.Notice> list) {
		m_IntroNoticePopupData = list;
	}

	public List<NoticeData.Notice> getIntroNoticeList() {
		return m_IntroNoticeData;
	}

	public void setIntroNoticeList(List<NoticeData.Notice> list) {
		m_IntroNoticeData = list;
	}

	public void setNoticeShowList(List<NoticeData.Notice> list) {
		m_NoticeShowData = list;
	}

	public List<FacilityData.Coupon> getGeneralCouponList() {
		return generalCouponList;
	}

	public void setGeneralCouponList(List<FacilityData.Coupon> list) {
		generalCouponList = list;
	}

	public List<FacilityData.Coupon> getDutyfreeCouponList() {
		return dutyfreeCouponList;
	}

	public void setDutyfreeCouponList(List<FacilityData.Coupon> list) {
		dutyfreeCouponList = list;
	}

	/**
	 * Both coupon lists in one, general first. Never null: a list not yet assigned adds nothing.
	 */
	public List<FacilityData.Coupon> getCouponList() {
		List<FacilityData.Coupon> list = new ArrayList<>();
		if (generalCouponList != null) {
			list.addAll(generalCouponList);
		}
		if (dutyfreeCouponList != null) {
			list.addAll(dutyfreeCouponList);
		}
		return list;
	}

	public List<FacilityData.Map> getFacilityT1MapList() {
		return facilityT1MapList;
	}

	public void setFacilityT1MapList(List<FacilityData.Map> list) {
		facilityT1MapList = list;
	}

	public List<FacilityData.Map> getFacilityT2MapList() {
		return facilityT2MapList;
	}

	public void setFacilityT2MapList(List<FacilityData.Map> list) {
		facilityT2MapList = list;
	}

	public List<TransportData.ShuttleStop> getT1ParkingList() {
		return t1ParkingList;
	}

	public void setT1ParkingList(List<TransportData.ShuttleStop> list) {
		t1ParkingList = list;
	}

	public List<TransportData.ShuttleStop> getT2ParkingList() {
		return t2ParkingList;
	}

	public void setT2ParkingList(List<TransportData.ShuttleStop> list) {
		t2ParkingList = list;
	}

	public List<TransportData.ShuttleStop> getAiccList() {
		return aiccList;
	}

	public void setAiccList(List<TransportData.ShuttleStop> list) {
		aiccList = list;
	}

	public List<TransportData.ShuttleStop> getCargoList() {
		return cargoList;
	}

	public void setCargoList(List<TransportData.ShuttleStop> list) {
		cargoList = list;
	}

	/**
	 * Empties the departure caches and starts the window over: no pulls, no end reached, no update time.
	 */
	public void initFlightDepList() {
		flightDepList = new ArrayList<>();
		flightDepT1List = new ArrayList<>();
		flightDepT2List = new ArrayList<>();
		depUpRefreshCnt = 0;
		depDownRefreshCnt = 0;
		isDepFirstList = false;
		isDepLastList = false;
		lastUpdateFlightDepTime = 0L;
	}

	/**
	 * Empties the arrival caches and starts the window over: no pulls, no end reached, no update time.
	 */
	public void initFlightArrList() {
		flightArrList = new ArrayList<>();
		flightArrT1List = new ArrayList<>();
		flightArrT2List = new ArrayList<>();
		arrUpRefreshCnt = 0;
		arrDownRefreshCnt = 0;
		isArrFirstList = false;
		isArrLastList = false;
		lastUpdateFlightArrTime = 0L;
	}

	public List<FlightInfo.FlightData> getFlightDepList() {
		return flightDepList;
	}

	/**
	 * The update time moves only when the flights change: storing a copy of the same flights (as the
	 * screens do when they show the cache) keeps the time of the response they came from.
	 */
	public void setFlightDepList(List<FlightInfo.FlightData> list) {
		if (list == null || !list.equals(flightDepList)) {
			lastUpdateFlightDepTime = System.currentTimeMillis();
		}
		flightDepList = list;
	}

	public List<FlightInfo.FlightData> getFlightDepT1List() {
		return flightDepT1List;
	}

	public void setFlightDepT1List(List<FlightInfo.FlightData> list) {
		flightDepT1List = list;
	}

	public List<FlightInfo.FlightData> getFlightDepT2List() {
		return flightDepT2List;
	}

	public void setFlightDepT2List(List<FlightInfo.FlightData> list) {
		flightDepT2List = list;
	}

	public List<FlightInfo.FlightData> getFlightArrList() {
		return flightArrList;
	}

	/**
	 * As setFlightDepList, for arrivals.
	 */
	public void setFlightArrList(List<FlightInfo.FlightData> list) {
		if (list == null || !list.equals(flightArrList)) {
			lastUpdateFlightArrTime = System.currentTimeMillis();
		}
		flightArrList = list;
	}

	public List<FlightInfo.FlightData> getFlightArrT1List() {
		return flightArrT1List;
	}

	public void setFlightArrT1List(List<FlightInfo.FlightData> list) {
		flightArrT1List = list;
	}

	public List<FlightInfo.FlightData> getFlightArrT2List() {
		return flightArrT2List;
	}

	public void setFlightArrT2List(List<FlightInfo.FlightData> list) {
		flightArrT2List = list;
	}

	public long getLastUpdateFlightDepTime() {
		return lastUpdateFlightDepTime;
	}

	public long getLastUpdateFlightArrTime() {
		return lastUpdateFlightArrTime;
	}

	public int getDepUpRefreshCnt() {
		return depUpRefreshCnt;
	}

	public void setDepUpRefreshCnt(int cnt) {
		depUpRefreshCnt = cnt;
	}

	public int getDepDownRefreshCnt() {
		return depDownRefreshCnt;
	}

	public void setDepDownRefreshCnt(int cnt) {
		depDownRefreshCnt = cnt;
	}

	public int getArrUpRefreshCnt() {
		return arrUpRefreshCnt;
	}

	public void setArrUpRefreshCnt(int cnt) {
		arrUpRefreshCnt = cnt;
	}

	public int getArrDownRefreshCnt() {
		return arrDownRefreshCnt;
	}

	public void setArrDownRefreshCnt(int cnt) {
		arrDownRefreshCnt = cnt;
	}

	public void setDepFirstList(boolean isFirstList) {
		isDepFirstList = isFirstList;
	}

	public void setDepLastList(boolean isLastList) {
		isDepLastList = isLastList;
	}

	public void setArrFirstList(boolean isFirstList) {
		isArrFirstList = isFirstList;
	}

	public void setArrLastList(boolean isLastList) {
		isArrLastList = isLastList;
	}

	public boolean getFlightExceptMode() {
		return isFlightExceptMode;
	}

	public void setFlightExceptMode(boolean isExceptMode) {
		isFlightExceptMode = isExceptMode;
	}
}
