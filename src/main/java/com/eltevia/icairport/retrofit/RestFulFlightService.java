/*
 * Retrofit interface for flight lookups and the flight exception list. Arrival and departure
 * searches each come in two overloads on the same path, a time-window form and a filtered form,
 * while detail calls put the fimsId in the path. Most calls return a Call of a FlightResponse
 * type. The airline and airport lists share FlightSearchResponse, and the write calls return
 * BookmarkResponse.PostInfo.
 */
package com.eltevia.icairport.retrofit;

import com.eltevia.icairport.retrofit.response.BookmarkResponse;
import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.retrofit.response.FlightResponse;
import com.eltevia.icairport.retrofit.response.FlightSearchResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Endpoints of the flight server (RetroFlight). Dates are yyyyMMdd, times HHmm.
 */
public interface RestFulFlightService {

	/**
	 * The header map is added per call, so each transfer check can send its own headers next to
	 * the JSON body.
	 */
	@POST("flight/transfer")
	Call<FlightResponse.TransferData> getTransferValidate(@HeaderMap Map<String, String> headers, @Body FlightInfo.TransferBody body);

	@GET("flight/hta")
	Call<FlightResponse.HomeToAirportInfo> getHomeToAirport(@Query("scheduleDate") String scheduleDate, @Query("parkingId") String parkingId,
			@Query("flightName") String flightName);

	/**
	 * Short form: only the date and time window, and Retrofit omits any null value from the query
	 * string.
	 */
	@GET("flight/arrival")
	Call<FlightResponse.FlightData> getFlightArr(@Query("fromDate") String fromDate, @Query("fromTime") String fromTime,
			@Query("toDate") String toDate, @Query("toTime") String toTime);

	/**
	 * Filtered form on the same path: any filter passed as null is left out of the query, so
	 * callers fill in only the filters they need.
	 */
	@GET("flight/arrival")
	Call<FlightResponse.FlightData> getFlightArr(@Query("scheduleDate") String scheduleDate, @Query("fromDate") String fromDate,
			@Query("toDate") String toDate, @Query("fromTime") String fromTime, @Query("toTime") String toTime,
			@Query("airline") String airline, @Query("flightPid") String flightPid, @Query("originAirport") String originAirport,
			@Query("exitDoor") String exitDoor, @Query("terminalId") String terminalId, @Query("fimsId") String fimsId);

	@GET("flight/departure")
	Call<FlightResponse.FlightData> getFlightDep(@Query("fromDate") String fromDate, @Query("fromTime") String fromTime,
			@Query("toDate") String toDate, @Query("toTime") String toTime);

	/**
	 * Same as the filtered arrival search, but with destinationAirport instead of originAirport
	 * and no exitDoor.
	 */
	@GET("flight/departure")
	Call<FlightResponse.FlightData> getFlightDep(@Query("scheduleDate") String scheduleDate, @Query("fromDate") String fromDate,
			@Query("toDate") String toDate, @Query("fromTime") String fromTime, @Query("toTime") String toTime,
			@Query("airline") String airline, @Query("flightPid") String flightPid, @Query("destinationAirport") String destinationAirport,
			@Query("terminalId") String terminalId, @Query("fimsId") String fimsId);

	/**
	 * The airport and bag airline lists parse into this same FlightSearchResponse type.
	 */
	@GET("flight/airlines")
	Call<FlightSearchResponse> getFlightSearchAirline(@Query("date") String date);

	@GET("flight/airports")
	Call<FlightSearchResponse> getFlightSearchAirport(@Query("date") String date);

	/**
	 * fimsId goes in the path, and Retrofit refuses a null path value.
	 */
	@GET("flight/arrival/{fimsId}")
	Call<FlightResponse.FlightArrDetailData> getFlightArrDetail(@Path("fimsId") String fimsId);

	@GET("flight/departure/{fimsId}")
	Call<FlightResponse.FlightDepDetailData> getFlightDepDetail(@Path("fimsId") String fimsId);

	@GET("flight/season/arrival")
	Call<FlightResponse.FlightSeason> getFlightArrSeason(@Query("date") String date, @Query("airport") String airport);

	@GET("flight/season/departure")
	Call<FlightResponse.FlightSeason> getFlightDepSeason(@Query("date") String date, @Query("airport") String airport);

	/**
	 * Bag lookup: all five values go as query parameters, with nulls omitted.
	 */
	@GET("flight/bag")
	Call<FlightResponse.BrsBagData> getAirBrsBagTag(@Query("fltId") String fltId, @Query("sdtFltDate") String sdtFltDate,
			@Query("bagNum") String bagNum, @Query("seat") String seat, @Query("gateType") String gateType);

	/** fids: flight ids (usid) joined by "," */
	@GET("flight/arrival/myplan")
	Call<FlightResponse.FlightMyPlanData> getFlightArrMyPlan(@Query("fids") String fids);

	@GET("flight/departure/myplan")
	Call<FlightResponse.FlightMyPlanData> getFlightDepMyPlan(@Query("fids") String fids);

	@GET("flight/except")
	Call<FlightResponse.FlightExceptInfo> getFlightExcept(@Query("deviceId") String deviceId);

	@GET("flight/bag/airlines")
	Call<FlightSearchResponse> getFlightAirBrsAirline(@Query("arrdep") String arrdep);

	/**
	 * Form-encoded: the four values go in the body as fields, not in the query string.
	 */
	@FormUrlEncoded
	@POST("flight/except")
	Call<BookmarkResponse.PostInfo> registerFlightExcept(@Field("scheduleDate") String scheduleDate, @Field("fimsId") String fimsId,
			@Field("flightType") String flightType, @Field("flightIataName") String flightIataName);

	/**
	 * Removes the entry registered with this fimsId.
	 */
	@DELETE("flight/except/{fimsId}")
	Call<BookmarkResponse.PostInfo> deleteFlightExcept(@Path("fimsId") String fimsId);
}
