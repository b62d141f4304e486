/*
 * Sends facility, indoor map, map position and campaign requests through one shared Retrofit
 * client. The instance is built once, on the first getInstance, and createFacilityApi must run
 * before any request method. getFacility and getCampaign first pass the stored context to
 * FirebaseUtil.setMenuAnalyticsEventContent and then enqueue; the other requests enqueue directly.
 */
package com.eltevia.icairport.retrofit;

import static com.eltevia.icairport.retrofit.RetroCallback.enqueue;

import android.content.Context;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.util.FirebaseUtil;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Callback client for the facility server: the facilities, indoor maps and map positions the facility tables hold,
 * coupon campaigns, and the map position of a facility.
 */
public class RetroFacility {

	private RestFulFacilityService facilityService;
	private static Retrofit retrofit;
	/**
	 * Replaced by every non-null context passed to getInstance, so the analytics calls get the
	 * most recent one. It stays null if getInstance was never given a context.
	 */
	private static Context mContext = null;

	public static String baseUrl = "https://service.example:11010/mobile-api/";

	private static class SingletonHolder {
		private static RetroFacility INSTANCE = new RetroFacility(mContext);
	}

	public static RetroFacility getInstance(Context context) {
		if (context != null)
			mContext = context;

		return SingletonHolder.INSTANCE;
	}

	private RetroFacility(Context context) {
		retrofit = new Retrofit.Builder()
				.addConverterFactory(GsonConverterFactory.create())
				.baseUrl(baseUrl)
				.build();
	}

	public <T> T create(final Class<T> clazz) {
		if (clazz == null)
			Logger.d(">> api service is null");

		return retrofit.create(clazz);
	}

	public RetroFacility createFacilityApi() {
		facilityService = create(RestFulFacilityService.class);
		return this;
	}

	public void getFacility(String updateDate, final RetroCallback callback) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext, 0, "S", "getFacility");
		enqueue(facilityService.getFacility(updateDate), callback);
	}

	public void getFacilityMap(String terminalId, final RetroCallback callback) {
		enqueue(facilityService.getFacilityMap(terminalId), callback);
	}

	public void getNaverMapPosition(final RetroCallback callback) {
		enqueue(facilityService.getNaverMapPosition(), callback);
	}

	/**
	 * The seven filters go to the service as plain strings in this same order; a swapped pair
	 * still compiles and still sends.
	 */
	public void getCampaign(String campaignId, String campaignType, String couponType, String status, String startDate, String endDate, String campaignArea, final RetroCallback callback) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext, 0, "S", "getCoupon");
		enqueue(facilityService.getCampaign(campaignId, campaignType, couponType, status, startDate, endDate, campaignArea), callback);
	}

	/**
	 * Writes one facility's position. lat and lng are strings and are sent as given, with no
	 * parsing or range check here.
	 */
	public void setNaverMapPosition(String facilityId, String lat, String lng, final RetroCallback callback) {
		enqueue(facilityService.setNaverMapPosition(facilityId, lat, lng), callback);
	}
}
