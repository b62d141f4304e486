package com.eltevia.icairport.retrofit;

import com.eltevia.icairport.retrofit.response.BookmarkData;
import com.eltevia.icairport.retrofit.response.BookmarkResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface RestFulBookmarkService {

	@POST("bookmark/device")
	Call<BookmarkResponse.PostInfo> setDeviceInfo(@Body BookmarkData.Mobile mobile);

	@PUT("bookmark/push")
	Call<BookmarkResponse.PostInfo> updatePushReceiverInfo(@Query("mobileId") String mobileId, @Query("pushNo") String pushNo, @Query("locale") String locale);

	@POST("bookmark")
	Call<BookmarkResponse.PostInfo> registerBookmark(@Query("mobileId") String mobileId, @Body BookmarkData.Bookmark bookmark);

	@DELETE("bookmark")
	Call<BookmarkResponse.PostInfo> deleteBookmark(@Query("mobileId") String mobileId, @Query("usid") String usid);

	@PUT("bookmark/bag")
	Call<BookmarkResponse.PostInfo> updateBagBookmark(@Query("mobileId") String mobileId, @Query("id") String id, @Query("fltId") String fltId,
			@Query("sdtFltDate") String sdtFltDate, @Query("bagNum") String bagNum, @Query("seat") String seat, @Query("completeInd") String completeInd);
}
