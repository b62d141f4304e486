/*
 * Retrofit interface with three GET calls on the map service: a geocode lookup by query text, a
 * reverse lookup by coordinates, and a driving route from start to goal, each parsed into its own
 * HtaNaverResponse type.
 */
package com.eltevia.icairport.retrofit;

import com.eltevia.icairport.retrofit.response.HtaNaverResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Endpoints of the map service (RetroNaverDirection).
 */
public interface RestFulNaverDirectionService {

	@GET("map-geocode/v2/geocode")
	Call<HtaNaverResponse.NaverGeocodeInfo> getGeocode(@Query("query") String query);

	@GET("map-reversegeocode/v2/gc")
	Call<HtaNaverResponse.NaverReverseGeocodeInfo> getReverseGeocode(@Query("coords") String coords, @Query("output") String output,
			@Query("request") String request, @Query("sourcecrs") String sourcecrs, @Query("orders") String orders);

	@GET("map-direction/v1/driving")
	Call<HtaNaverResponse.NaverDirectionInfo> getNaverDirection(@Query("start") String start, @Query("goal") String goal);
}
