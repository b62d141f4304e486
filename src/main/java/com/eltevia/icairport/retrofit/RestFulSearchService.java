/*
 * Declares the search requests as Retrofit GETs. Each method sends its keyword as the "keyword"
 * query parameter and returns an unsent Call for a client to enqueue.
 */
package com.eltevia.icairport.retrofit;

import com.eltevia.icairport.retrofit.response.FlightResponse;
import com.eltevia.icairport.retrofit.response.SearchResponse;
import com.eltevia.icairport.retrofit.response.TransportResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Endpoints of the search server (RetroSearch): each takes the typed keyword.
 */
public interface RestFulSearchService {

	@GET("search/slide")
	Call<SearchResponse.SearchSlideInfo> getSearchSlide(@Query("keyword") String keyword);

	@GET("search/count")
	Call<SearchResponse.SearchInfo> getSearchCount(@Query("keyword") String keyword);

	/**
	 * Arrival and departure searches parse into the same FlightMyPlanData type; only the path
	 * tells them apart.
	 */
	@GET("search/flight/arrival")
	Call<FlightResponse.FlightMyPlanData> getSearchArrFlight(@Query("keyword") String keyword);

	@GET("search/flight/departure")
	Call<FlightResponse.FlightMyPlanData> getSearchDepFlight(@Query("keyword") String keyword);

	@GET("search/bus")
	Call<TransportResponse.BusInfo> getSearchBus(@Query("keyword") String keyword);
}
