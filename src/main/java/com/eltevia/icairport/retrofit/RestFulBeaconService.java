/*
 * Retrofit interface with one call: setPassenger POSTs the passenger object as the request body to
 * a path carrying the device id, and the reply is read as BookmarkResponse.PostInfo.
 */
package com.eltevia.icairport.retrofit;

import com.eltevia.icairport.retrofit.response.BeaconPlanData;
import com.eltevia.icairport.retrofit.response.BookmarkResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Endpoint of the beacon server (RetroBeacon).
 */
public interface RestFulBeaconService {

	@POST("beacon/passenger/{deviceId}")
	Call<BookmarkResponse.PostInfo> setPassenger(@Path("deviceId") String deviceId, @Body BeaconPlanData.Passenger passenger);
}
