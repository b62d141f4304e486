/*
 * One GET call sending query and display as query parameters; display is typed String, so a count
 * is passed as text.
 */
package com.eltevia.icairport.retrofit;

import com.eltevia.icairport.retrofit.response.HtaNaverResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Endpoint of the map service's local search (RetroNaverLocal).
 */
public interface RestFulNaverLocalService {

	@GET("v1/search/local.json")
	Call<HtaNaverResponse.NaverLocalInfo> getNaverLocal(@Query("query") String query, @Query("display") String display);
}
