/*
 * Each method returns a cold RxJava Single, so subscribing sends the request, and errors reach the
 * subscriber's error path rather than a Callback. All calls except the two passenger calls take
 * only terminalId.
 */
package com.eltevia.icairport.retrofit;

import com.eltevia.icairport.retrofit.response.RealTimeResponse;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The real-time endpoints of RestFulRealTimeService, as RxJava singles (RetroRXRealTime).
 */
public interface RestFulRXRealTimeService {

	@GET("realtime/arrival/congestion")
	Single<RealTimeResponse.ArrCongestionInfo> getArrCongestionInfo(@Query("terminalId") String terminalId);

	@GET("realtime/gate")
	Single<RealTimeResponse.GateOperatorTimeInfo> getGateOperatorTimeInfo(@Query("terminalId") String terminalId);

	@GET("realtime/pqms")
	Single<RealTimeResponse.PqmsCongestionInfo> getPqmsCongestionInfo(@Query("terminalId") String terminalId);

	@GET("realtime/arrival/entry")
	Single<RealTimeResponse.EntryMoveTimeInfo> getEntryMoveTimeInfo(@Query("terminalId") String terminalId);

	@GET("realtime/parking")
	Single<RealTimeResponse.ParkingConInfo> getParkingCongestionInfo(@Query("terminalId") String terminalId);

	/**
	 * Counts for one day: departures chooses the halls and date picks the day, as in the Call
	 * version.
	 */
	@GET("realtime/passenger")
	Single<RealTimeResponse.PassengerInfo> getPassengerInfo(@Query("terminalId") String terminalId, @Query("departures") String departures,
			@Query("date") String date);

	/**
	 * Same reply type as getPassengerInfo, but for the from-to range.
	 */
	@GET("realtime/passenger/range")
	Single<RealTimeResponse.PassengerInfo> getMyPlanPassengerInfo(@Query("terminalId") String terminalId, @Query("from") String from,
			@Query("to") String to);
}
