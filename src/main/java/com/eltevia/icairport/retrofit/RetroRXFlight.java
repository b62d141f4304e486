/*
 * Builds reactive Retrofit calls for flight details, saved-flight plans, trips to the airport and
 * bag-tag lookups. getInstance keeps the latest non-null Context in a static field and creates one
 * shared instance on first use. The event for a method is logged when the method is called, not
 * when its Single is subscribed, so subscribing twice sends two requests but logs once.
 */
package com.eltevia.icairport.retrofit;

import android.content.Context;

import com.eltevia.icairport.retrofit.response.FlightResponse;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.common.MenuEnum;
import io.reactivex.Single;

public class RetroRXFlight {

	private static Context mContext;
	public static String baseUrl = "https://service.example:11010/mobile-api/";
	private static RetroRXFlight instance;
	public RestFulRXFlightService api;

	/**
	 * Passing null keeps the context stored by an earlier call, so callers with no Context still
	 * reach the shared instance.
	 */
	public static RetroRXFlight getInstance(Context context) {

		if (context != null)
			mContext = context;

		if (instance == null)
			instance = new RetroRXFlight();
		return instance;
	}

	public RetroRXFlight() {

		// baseUrl is read only here, so changing it after the instance exists does not affect api.
		// The RxJava2 adapter lets the service declare Single return types.
		api = new Retrofit.Builder()
				.baseUrl(baseUrl)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build()
				.create(RestFulRXFlightService.class);
	}

	public Single<FlightResponse.FlightDepDetailData> getFlightDepDetail(String fimsId) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,MenuEnum.SLIDE_SUB_FLIGHT.getTitleResId(),"S","getFlight");
		return api.getFlightDepDetail(fimsId);
	}

	public Single<FlightResponse.FlightArrDetailData> getFlightArrDetail(String fimsId) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,MenuEnum.SLIDE_SUB_FLIGHT.getTitleResId(),"S","getFlight");
		return api.getFlightArrDetail(fimsId);
	}

	/**
	 * Unlike the detail lookups, neither saved-plan method logs an analytics event.
	 */
	public Single<FlightResponse.FlightMyPlanData> getFlightDepMyPlan(String fids) {

		return api.getFlightDepMyPlan(fids);
	}

	public Single<FlightResponse.FlightMyPlanData> getFlightArrMyPlan(String fids) {

		return api.getFlightArrMyPlan(fids);
	}

	/**
	 * Logged under the bag-tag menu title with its own tag, not under the flight menu.
	 */
	public Single<FlightResponse.HomeToAirportInfo> getHomeToAirport(String scheduleDate, String parkingId, String flightName) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,MenuEnum.AIR_BRS_BAG.getTitleResId(),"S","getHTA");
		return api.getHomeToAirport(scheduleDate, parkingId, flightName);
	}


	public Single<FlightResponse.BrsBagData> getAirBrsBagTag(String fltId,String sdtFltDate, String bagNum, String seat,String gateType) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,MenuEnum.AIR_BRS_BAG.getTitleResId(),"S","getAirBrs");
		return api.getAirBrsBagTag(fltId,sdtFltDate, bagNum, seat,gateType);
	}
}
