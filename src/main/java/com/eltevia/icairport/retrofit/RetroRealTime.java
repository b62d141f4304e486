/*
 * Sends real-time requests through one shared Retrofit client: congestion, gate operating times,
 * parking, passenger counts and the arrival welcome board. The instance is built once, on the
 * first getInstance, and createRealTimeApi must set the service proxy before any request method
 * runs. Some methods first pass the stored context to FirebaseUtil.setMenuAnalyticsEventContent.
 * Every method then enqueues its call and reports through RetroCallback.
 */
package com.eltevia.icairport.retrofit;

import static com.eltevia.icairport.retrofit.RetroCallback.enqueue;

import android.content.Context;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.retrofit.response.RealTimeData;
import com.eltevia.icairport.util.FirebaseUtil;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Callback client for the real-time server: congestion, gates, parking, passengers and the arrival welcome board.
 */
public class RetroRealTime {

	private RestFulRealTimeService realTimeService;
	private static Retrofit retrofit;
	private static Context mContext = null;

	public static String baseUrl = "https://service.example:11010/mobile-api/";

	private static class SingletonHolder {
		private static RetroRealTime INSTANCE = new RetroRealTime(mContext);
	}

	public static RetroRealTime getInstance(Context context) {
		if (context != null)
			mContext = context;

		return SingletonHolder.INSTANCE;
	}

	private RetroRealTime(Context context) {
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

	public RetroRealTime createRealTimeApi() {
		realTimeService = create(RestFulRealTimeService.class);
		return this;
	}

	public void getArrCongestionInfo(String terminalId, final RetroCallback callback) {
		// The three congestion and entry-time requests log the identical "getAirport" event with
		// the same arguments, so the analytics cannot tell them apart.
		FirebaseUtil.setMenuAnalyticsEventContent(mContext, 0, "S", "getAirport");
		enqueue(realTimeService.getArrCongestionInfo(terminalId), callback);
	}

	public void getEntryMoveTimeInfo(String terminalId, final RetroCallback callback) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext, 0, "S", "getAirport");
		enqueue(realTimeService.getEntryMoveTimeInfo(terminalId), callback);
	}

	public void getPqmsCongestionInfo(String terminalId, final RetroCallback callback) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext, 0, "S", "getAirport");
		enqueue(realTimeService.getPqmsCongestionInfo(terminalId), callback);
	}

	/**
	 * Gate operating times, their update, the plan passenger query and the welcome board log no
	 * analytics event.
	 */
	public void getGateOperatorTimeInfo(String terminalId, final RetroCallback callback) {
		enqueue(realTimeService.getGateOperatorTimeInfo(terminalId), callback);
	}

	/**
	 * The one write in this client: it sends a whole GateOperatorTimeData object instead of a
	 * terminal id.
	 */
	public void updateGateOperatorTime(RealTimeData.GateOperatorTimeData data, final RetroCallback callback) {
		enqueue(realTimeService.updateGateOperatorTime(data), callback);
	}

	public void getParkingCongestionInfo(String terminalId, final RetroCallback callback) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext, 0, "S", "getParking");
		enqueue(realTimeService.getParkingCongestionInfo(terminalId), callback);
	}

	/**
	 * departures and date are forwarded as strings, alongside terminalId, with no check.
	 */
	public void getPassengerInfo(String terminalId, String departures, String date, final RetroCallback callback) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext, 0, "S", "getPassenger");
		enqueue(realTimeService.getPassengerInfo(terminalId, departures, date), callback);
	}

	/**
	 * from and to are forwarded as given; this client does not check their order.
	 */
	public void getMyPlanPassengerInfo(String terminalId, String from, String to, final RetroCallback callback) {
		enqueue(realTimeService.getMyPlanPassengerInfo(terminalId, from, to), callback);
	}

	public void getArrivalWelcome(String terminalId, final RetroCallback callback) {
		enqueue(realTimeService.getArrivalWelcome(terminalId), callback);
	}
}
