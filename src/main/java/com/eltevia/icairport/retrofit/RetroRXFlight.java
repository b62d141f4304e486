package com.eltevia.icairport.retrofit;

import android.content.Context;

import com.eltevia.icairport.retrofit.response.FlightResponse;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import rxadapter.RxAdapters;
import analytics.AnalyticsLogger;
import menu.MenuType;
import reactive.RxSingle;

/**
 * Holds one Retrofit proxy for the flight endpoints; each method hands back the service's RxSingle
 * as is.
 */
public class RetroRXFlight {

	private static Context mContext;
	/**
	 * Read only when the instance is built, so changing it after the first getInstance has no
	 * effect; Retrofit requires it to end with "/".
	 */
	public static String baseUrl = "https://service.example:11010/mobile-api/";
	private static RetroRXFlight instance;
	public RestFulRXFlightService api;

	/**
	 * A null context keeps the one already stored for analytics; the instance is built on the
	 * first call and reused after that.
	 */
	public static RetroRXFlight getInstance(Context context) {

		if (context != null)
			mContext = context;

		if (instance == null)
			instance = new RetroRXFlight();
		return instance;
	}

	public RetroRXFlight() {

		api = new Retrofit.Builder()
				.baseUrl(baseUrl)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxAdapters.rxFactory())
				.build()
				.create(RestFulRXFlightService.class);
	}

	public RxSingle<FlightResponse.FlightDepDetailData> getFlightDepDetail(String body) {
		// Logged when this method is called, whether or not the returned single is ever
		// subscribed.
		AnalyticsLogger.logEvent(mContext,MenuType.SLIDE_SUB_FLIGHT.getTitleResId(),"S","getFlight");
		return api.getFlightDepDetail(body);
	}

	public RxSingle<FlightResponse.FlightArrDetailData> getFlightArrDetail(String body) {
		AnalyticsLogger.logEvent(mContext,MenuType.SLIDE_SUB_FLIGHT.getTitleResId(),"S","getFlight");
		return api.getFlightArrDetail(body);
	}

	/**
	 * The my-plan lookups log no analytics event.
	 */
	public RxSingle<FlightResponse.FlightMyPlanData> getFlightDepMyPlan(String body) {

		return api.getFlightDepMyPlan(body);
	}

	public RxSingle<FlightResponse.FlightMyPlanData> getFlightArrMyPlan(String body) {

		return api.getFlightArrMyPlan(body);
	}

	public RxSingle<FlightResponse.HomeToAirportInfo> getHomeToAirport(String detailsUrl, String deviceId, String appVersion) {
		AnalyticsLogger.logEvent(mContext,MenuType.AIR_BRS_BAG.getTitleResId(),"S","getHTA");
		return api.getHomeToAirport(detailsUrl, deviceId, appVersion);
	}


	public RxSingle<FlightResponse.BrsBagData> getAirBrsBagTag(String detailsUrl,String detailsBody, String appVersion, String deviceId,String device) {
		AnalyticsLogger.logEvent(mContext,MenuType.AIR_BRS_BAG.getTitleResId(),"S","getAirBrs");
		return api.getAirBrsBagTag(detailsUrl,detailsBody, appVersion, deviceId,device);
	}
}
