/*
 * Sends the beacon passenger report through one shared Retrofit client. getInstance records the
 * context and returns the single instance, built on first use. createBeaconApi then creates the
 * service proxy, and setPassenger enqueues the request and hands the result to a RetroCallback.
 * The proxy field stays null until createBeaconApi runs, so calling setPassenger before it throws
 * a NullPointerException.
 */
package com.eltevia.icairport.retrofit;

import static com.eltevia.icairport.retrofit.RetroCallback.enqueue;

import android.content.Context;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.retrofit.response.BeaconPlanData;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Callback client for the beacon server: whether the device's user is a passenger.
 */
public class RetroBeacon {

	private RestFulBeaconService beaconService;
	private static Retrofit retrofit;
	private static Context mContext = null;

	public static String baseUrl = "https://service.example:11010/mobile-api/";

	/**
	 * This holder loads on the first getInstance call, after mContext has been set, so INSTANCE is
	 * built once.
	 */
	private static class SingletonHolder {
		private static RetroBeacon INSTANCE = new RetroBeacon(mContext);
	}

	public static RetroBeacon getInstance(Context context) {
		if (context != null)
			mContext = context;

		return SingletonHolder.INSTANCE;
	}

	private RetroBeacon(Context context) {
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

	public RetroBeacon createBeaconApi() {
		beaconService = create(RestFulBeaconService.class);
		return this;
	}

	public void setPassenger(String deviceId, BeaconPlanData.Passenger passenger, final RetroCallback callback) {
		enqueue(beaconService.setPassenger(deviceId, passenger), callback);
	}
}
