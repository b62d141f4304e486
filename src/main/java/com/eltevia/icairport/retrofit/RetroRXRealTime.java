/*
 * Same reactive pattern as the flight client, for congestion, gate hours, entry times, parking and
 * passenger figures keyed by terminal. One shared instance holds a static Context used only for
 * analytics, and each method returns the service's Single unchanged. Most methods log an event
 * with menu id 0 and a short tag; getGateOperatorTimeInfo and getMyPlanPassengerInfo log none.
 */
package com.eltevia.icairport.retrofit;

import android.content.Context;

import com.eltevia.icairport.retrofit.response.RealTimeResponse;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.eltevia.icairport.util.FirebaseUtil;
import io.reactivex.Single;

public class RetroRXRealTime {

	private static Context mContext;
	public static String baseUrl = "https://service.example:11010/mobile-api/";
	private static RetroRXRealTime instance;
	public RestFulRXRealTimeService api;

	/**
	 * A null context leaves the stored one in place; the instance is built on the first call and
	 * reused after that.
	 */
	public static RetroRXRealTime getInstance(Context context) {

		if (context != null)
			mContext = context;

		if (instance == null)
			instance = new RetroRXRealTime();
		return instance;

	}

	public RetroRXRealTime() {

		// baseUrl is read once here, so later edits to it never reach an existing instance.
		api = new Retrofit.Builder()
				.baseUrl(baseUrl)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build()
				.create(RestFulRXRealTimeService.class);

	}

	/**
	 * This method, getPqmsCongestionInfo and getEntryMoveTimeInfo log the same "getAirport" tag,
	 * so their events cannot be told apart.
	 */
	public Single<RealTimeResponse.ArrCongestionInfo> getArrCongestionInfo(String terminalId) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,0,"S","getAirport");
		return api.getArrCongestionInfo(terminalId);

	}

	public Single<RealTimeResponse.GateOperatorTimeInfo> getGateOperatorTimeInfo(String terminalId) {

		return api.getGateOperatorTimeInfo(terminalId);
	}

	public Single<RealTimeResponse.PqmsCongestionInfo> getPqmsCongestionInfo(String terminalId) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,0,"S","getAirport");
		return api.getPqmsCongestionInfo(terminalId);

	}

	public Single<RealTimeResponse.EntryMoveTimeInfo> getEntryMoveTimeInfo(String terminalId) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,0,"S","getAirport");
		return api.getEntryMoveTimeInfo(terminalId);

	}

	public Single<RealTimeResponse.ParkingConInfo> getParkingCongestionInfo(String terminalId) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,0,"S","getParking");
		return api.getParkingCongestionInfo(terminalId);

	}

	/**
	 * Returns the same PassengerInfo type as the from/to range query below, but takes a departures
	 * flag and a single date.
	 */
	public Single<RealTimeResponse.PassengerInfo> getPassengerInfo(String terminalId, String departures, String date) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,0,"S","getPassenger");
		return api.getPassengerInfo(terminalId, departures, date);

	}

	public Single<RealTimeResponse.PassengerInfo> getMyPlanPassengerInfo(String terminalId, String from, String to) {
		return api.getMyPlanPassengerInfo(terminalId, from, to);
	}



}
