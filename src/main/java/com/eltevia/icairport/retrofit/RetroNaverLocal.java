/*
 * Sends the place search request through one shared Retrofit client built on the first
 * getInstance. createNaverLocalApi must set the service proxy before getNaverLocal runs.
 * getNaverLocal forwards the query and display strings, enqueues the call and reports through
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
 * Callback client for the map service's local (place) search.
 */
public class RetroNaverLocal {

	private RestFulNaverLocalService naverLocalService;
	private static Retrofit retrofit;
	private static Context mContext = null;

	/**
	 * Same host as RetroNaverDirection; the constructor reads it once when it builds the Retrofit.
	 */
	public static String baseUrl = "https://api.example:11010/";

	private static class SingletonHolder {
		private static RetroNaverLocal INSTANCE = new RetroNaverLocal(mContext);
	}

	public static RetroNaverLocal getInstance(Context context) {
		if (context != null)
			mContext = context;

		return SingletonHolder.INSTANCE;
	}

	private RetroNaverLocal(Context context) {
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

	public RetroNaverLocal createNaverLocalApi() {
		naverLocalService = create(RestFulNaverLocalService.class);
		return this;
	}

	/**
	 * display is passed as a String, not a number, so the caller formats it; no range is checked
	 * here.
	 */
	public void getNaverLocal(String query, String display, final RetroCallback callback) {
		enqueue(naverLocalService.getNaverLocal(query, display), callback);
	}
}
