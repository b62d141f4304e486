package com.eltevia.icairport.retrofit;

import com.eltevia.icairport.retrofit.response.BookmarkResponse;
import com.eltevia.icairport.retrofit.response.FacilityResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Endpoints of the facility server (RetroFacility). A null query value filters nothing.
 */
public interface RestFulFacilityService {

	/** facilities changed since updateDate (yyyyMMddHHmmss; none: all) */
	@GET("facility")
	Call<FacilityResponse.FacilityInfo> getFacility(@Query("updateDate") String updateDate);

	/** the indoor map image of each terminal floor */
	@GET("facility/map")
	Call<FacilityResponse.MapInfo> getFacilityMap(@Query("terminalId") String terminalId);

	/** the map position of each facility */
	@GET("facility/position")
	Call<FacilityResponse.NaverMapInfo> getNaverMapPosition();

	@GET("facility/campaign")
	Call<FacilityResponse.Coupon> getCampaign(@Query("campaignId") String campaignId, @Query("campaignType") String campaignType,
			@Query("couponType") String couponType, @Query("status") String status, @Query("startDate") String startDate,
			@Query("endDate") String endDate, @Query("campaignArea") String campaignArea);

	@PUT("facility/{facilityId}/position")
	Call<BookmarkResponse.PostInfo> setNaverMapPosition(@Path("facilityId") String facilityId, @Query("lat") String lat, @Query("lng") String lng);
}
