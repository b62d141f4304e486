package com.eltevia.icairport.retrofit;

import android.content.Context;

import com.eltevia.icairport.retrofit.response.FlightResponse;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.common.MenuEnum;
import io.reactivex.Single;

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
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build()
				.create(RestFulRXFlightService.class);
	}

	public Single<FlightResponse.FlightDepDetailData> getFlightDepDetail(String body) {
		// Logged when this method is called, whether or not the returned single is ever
		// subscribed.
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,MenuEnum.SLIDE_SUB_FLIGHT.getTitleResId(),"S","getFlight");
		return api.getFlightDepDetail(body);
	}

	public Single<FlightResponse.FlightArrDetailData> getFlightArrDetail(String body) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,MenuEnum.SLIDE_SUB_FLIGHT.getTitleResId(),"S","getFlight");
		return api.getFlightArrDetail(body);
	}

	/**
	 * The my-plan lookups log no analytics event.
	 */
	public Single<FlightResponse.FlightMyPlanData> getFlightDepMyPlan(String body) {

		return api.getFlightDepMyPlan(body);
	}

	public Single<FlightResponse.FlightMyPlanData> getFlightArrMyPlan(String body) {

		return api.getFlightArrMyPlan(body);
	}

	public Single<FlightResponse.HomeToAirportInfo> getHomeToAirport(String detailsUrl, String deviceId, String appVersion) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,MenuEnum.AIR_BRS_BAG.getTitleResId(),"S","getHTA");
		return api.getHomeToAirport(detailsUrl, deviceId, appVersion);
	}


	public Single<FlightResponse.BrsBagData> getAirBrsBagTag(String detailsUrl,String detailsBody, String appVersion, String deviceId,String device) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,MenuEnum.AIR_BRS_BAG.getTitleResId(),"S","getAirBrs");
		return api.getAirBrsBagTag(detailsUrl,detailsBody, appVersion, deviceId,device);
	}
}
