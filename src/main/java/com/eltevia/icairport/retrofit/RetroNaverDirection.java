/*
 * Sends geocode, reverse geocode and route requests through one shared Retrofit client, built once
 * on the first getInstance. createNaverDirectionApi must set the service proxy before any request
 * method runs. Each method forwards its strings unchanged, enqueues the call and reports through
 * RetroCallback.
 */
package com.eltevia.icairport.retrofit;

import static com.eltevia.icairport.retrofit.RetroCallback.enqueue;

import android.content.Context;

import com.brilebex.logger.Logger;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Callback client for the map service: geocode, reverse geocode and driving directions (coordinates are "lng,lat").
 */
public class RetroNaverDirection {

	private RestFulNaverDirectionService naverDirectionService;
	private static Retrofit retrofit;
	private static Context mContext = null;

	/**
	 * This host differs from the clients built on the mobile-api path; RetroNaverLocal uses the
	 * same value.
	 */
	public static String baseUrl = "https://api.example:11010/";

	private static class SingletonHolder {
		private static RetroNaverDirection INSTANCE = new RetroNaverDirection(mContext);
	}

	public static RetroNaverDirection getInstance(Context context) {
		if (context != null)
			mContext = context;

		return SingletonHolder.INSTANCE;
	}

	private RetroNaverDirection(Context context) {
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

	public RetroNaverDirection createNaverDirectionApi() {
		naverDirectionService = create(RestFulNaverDirectionService.class);
		return this;
	}

	public void getGeocode(String query, final RetroCallback callback) {
		enqueue(naverDirectionService.getGeocode(query), callback);
	}

	/**
	 * All five strings pass through unchanged and in this order. None is checked here, so the
	 * caller must format the coordinates correctly before the call.
	 */
	public void getReverseGeocode(String coords, String output, String request, String sourcecrs, String orders, final RetroCallback callback) {
		enqueue(naverDirectionService.getReverseGeocode(coords, output, request, sourcecrs, orders), callback);
	}

	/**
	 * start and goal are plain strings here; nothing converts them between formats.
	 */
	public void getNaverDirection(String start, String goal, final RetroCallback callback) {
		enqueue(naverDirectionService.getNaverDirection(start, goal), callback);
	}
}
