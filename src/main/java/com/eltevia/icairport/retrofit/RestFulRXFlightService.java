/*
 * Retrofit interface returning an RxJava Single instead of a Call, which needs an RxJava call
 * adapter on the Retrofit instance that creates it. The request goes out when the Single is
 * subscribed, and each subscription sends it again.
 */
package com.eltevia.icairport.retrofit;

import com.eltevia.icairport.retrofit.response.FlightResponse;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The flight endpoints of RestFulFlightService, as RxJava singles (RetroRXFlight).
 */
public interface RestFulRXFlightService {

	@GET("flight/departure/{fimsId}")
	Single<FlightResponse.FlightDepDetailData> getFlightDepDetail(@Path("fimsId") String fimsId);

	@GET("flight/arrival/{fimsId}")
	Single<FlightResponse.FlightArrDetailData> getFlightArrDetail(@Path("fimsId") String fimsId);

	/**
	 * fids uses the same comma-joined usid list as RestFulFlightService.
	 */
	@GET("flight/departure/myplan")
	Single<FlightResponse.FlightMyPlanData> getFlightDepMyPlan(@Query("fids") String fids);

	@GET("flight/arrival/myplan")
	Single<FlightResponse.FlightMyPlanData> getFlightArrMyPlan(@Query("fids") String fids);

	@GET("flight/hta")
	Single<FlightResponse.HomeToAirportInfo> getHomeToAirport(@Query("scheduleDate") String scheduleDate, @Query("parkingId") String parkingId,
			@Query("flightName") String flightName);

	/**
	 * Same five query parameters as the Call version of the bag lookup.
	 */
	@GET("flight/bag")
	Single<FlightResponse.BrsBagData> getAirBrsBagTag(@Query("fltId") String fltId, @Query("sdtFltDate") String sdtFltDate,
			@Query("bagNum") String bagNum, @Query("seat") String seat, @Query("gateType") String gateType);
}
