/*
 * Declares the transport and parking requests as Retrofit GET calls. Most take a terminal id plus
 * a second key as query parameters: platform, bus id, date or car number. The taxi call takes only
 * the terminal id, and the two shuttle calls put usid into the URL path instead. Each method
 * returns an unsent Call that a client enqueues.
 */
package com.eltevia.icairport.retrofit;

import com.eltevia.icairport.retrofit.response.TransportResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Endpoints of the transport and parking server (RetroTransport).
 */
public interface RestFulTransportService {

	@GET("transport/bus")
	Call<TransportResponse.BusInfo> getBusInfo(@Query("terminalId") String terminalId, @Query("platform") String platform);

	/**
	 * Detail, stops and timetable take the same terminalId and busId pair, so one selected bus can
	 * drive all three requests.
	 */
	@GET("transport/bus/detail")
	Call<TransportResponse.BusDetailInfo> getBusDetailInfo(@Query("terminalId") String terminalId, @Query("busId") String busId);

	@GET("transport/bus/stops")
	Call<TransportResponse.BusRouteStopInfo> getBusRouteStopInfo(@Query("terminalId") String terminalId, @Query("busId") String busId);

	@GET("transport/shuttle/{usid}")
	Call<TransportResponse.ShuttleInfo> getShuttleBusTimeInfo(@Path("usid") String usid);

	@GET("transport/shuttle/stop/{usid}")
	Call<TransportResponse.ShuttleStopInfo> getShuttleBusStopTimeInfo(@Path("usid") String usid);

	@GET("transport/taxi")
	Call<TransportResponse.TaxiWaitInfo> getTaxiWaitInfo(@Query("terminalId") String terminalId);

	@GET("transport/bus/timetable")
	Call<TransportResponse.BusTimeTableInfo> getBusTimeTableInfo(@Query("terminalId") String terminalId, @Query("busId") String busId);

	@GET("transport/arex")
	Call<TransportResponse.ArexTimeInfo> getArexTimeInfo(@Query("terminalId") String terminalId, @Query("date") String date);

	@GET("parking/location")
	Call<TransportResponse.ParkingLocationInfo> getParkingLocationInfo(@Query("terminalId") String terminalId, @Query("carNo") String carNo);

	@GET("parking/payment")
	Call<TransportResponse.ParkingPaymentInfo> getParkingPaymentInfo(@Query("terminalId") String terminalId, @Query("carNo") String carNo);

	/** the full car numbers that end in the given digits */
	@GET("parking/carno")
	Call<TransportResponse.CarNoInfo> getParkingFeeCarNoInfo(@Query("terminalId") String terminalId, @Query("carNo") String carNo);
}
