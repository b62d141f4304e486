/*
 * Retrofit interface for the real-time server. Its GET calls fetch arrival congestion, entry
 * times, pqms congestion, gate hours and parking, each filtered by terminalId, plus passenger
 * counts by day or by hour range and the arrival welcome data. updateGateOperatorTime is the one
 * write and sends its data as the request body.
 */
package com.eltevia.icairport.retrofit;

import com.eltevia.icairport.retrofit.response.ArrivalWelcomeResponse;
import com.eltevia.icairport.retrofit.response.BookmarkResponse;
import com.eltevia.icairport.retrofit.response.RealTimeData;
import com.eltevia.icairport.retrofit.response.RealTimeResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Endpoints of the real-time server (RetroRealTime). terminalId is a TerminalEnum code.
 */
public interface RestFulRealTimeService {

	/**
	 * Each call returns a Call that does nothing until it is enqueued or executed, and a Call can
	 * run only once, so it must be cloned to repeat.
	 */
	@GET("realtime/arrival/congestion")
	Call<RealTimeResponse.ArrCongestionInfo> getArrCongestionInfo(@Query("terminalId") String terminalId);

	@GET("realtime/arrival/entry")
	Call<RealTimeResponse.EntryMoveTimeInfo> getEntryMoveTimeInfo(@Query("terminalId") String terminalId);

	@GET("realtime/pqms")
	Call<RealTimeResponse.PqmsCongestionInfo> getPqmsCongestionInfo(@Query("terminalId") String terminalId);

	@GET("realtime/gate")
	Call<RealTimeResponse.GateOperatorTimeInfo> getGateOperatorTimeInfo(@Query("terminalId") String terminalId);

	/**
	 * The Retrofit converter serializes the body, and the reply is BookmarkResponse.PostInfo, as
	 * for the other writes.
	 */
	@PUT("realtime/gate")
	Call<BookmarkResponse.PostInfo> updateGateOperatorTime(@Body RealTimeData.GateOperatorTimeData data);

	@GET("realtime/parking")
	Call<RealTimeResponse.ParkingConInfo> getParkingCongestionInfo(@Query("terminalId") String terminalId);

	/** date yyyyMMdd; departures "Y" for the departure halls, "N" for arrivals */
	@GET("realtime/passenger")
	Call<RealTimeResponse.PassengerInfo> getPassengerInfo(@Query("terminalId") String terminalId, @Query("departures") String departures,
			@Query("date") String date);

	/** from, to: yyyyMMddHH */
	@GET("realtime/passenger/range")
	Call<RealTimeResponse.PassengerInfo> getMyPlanPassengerInfo(@Query("terminalId") String terminalId, @Query("from") String from,
			@Query("to") String to);

	@GET("realtime/arrival/welcome")
	Call<ArrivalWelcomeResponse.ArrivalWelcomeInfo> getArrivalWelcome(@Query("terminalId") String terminalId);
}
