/*
 * Retrofit interface with three GET calls: an AppIron check and a version lookup, both filtered by
 * os, and the notice list, which takes no parameters.
 */
package com.eltevia.icairport.retrofit;

import com.eltevia.icairport.retrofit.response.NoticeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RestFulNoticeService {

	@GET("notice/appiron")
	Call<NoticeResponse.AppIronInfo> checkAppIron(@Query("os") String os);

	@GET("notice/list")
	Call<NoticeResponse.NoticeList> getNoticeList();

	@GET("notice/version")
	Call<NoticeResponse.NoticeVersion> getVersion(@Query("os") String os);
}
