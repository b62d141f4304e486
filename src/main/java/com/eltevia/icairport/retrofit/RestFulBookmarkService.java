/*
 * Retrofit interface for device registration and bookmarks, all keyed by the mobileId path
 * segment. Its calls register the device, update its push entry, add or delete a bookmark, and
 * update a bag bookmark. Each call answers with BookmarkResponse.PostInfo.
 */
package com.eltevia.icairport.retrofit;

import com.eltevia.icairport.retrofit.response.BookmarkData;
import com.eltevia.icairport.retrofit.response.BookmarkResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RestFulBookmarkService {

	@POST("mobile/{mobileId}")
	Call<BookmarkResponse.PostInfo> setDeviceInfo(@Path("mobileId") String mobileId, @Query("locale") String locale, @Body BookmarkData.Mobile mobile);

	@PUT("mobile/{mobileId}/push/{pushNo}")
	Call<BookmarkResponse.PostInfo> updatePushReceiverInfo(@Path("mobileId") String mobileId, @Path("pushNo") String pushNo, @Query("locale") String locale);

	@POST("mobile/{mobileId}/bookmark")
	Call<BookmarkResponse.PostInfo> registerBookmark(@Path("mobileId") String mobileId, @Body BookmarkData.Bookmark bookmark);

	/**
	 * Retrofit rejects a null path value, so usid must be set.
	 */
	@DELETE("mobile/{mobileId}/bookmark/{usid}")
	Call<BookmarkResponse.PostInfo> deleteBookmark(@Path("mobileId") String mobileId, @Path("usid") String usid);

	/**
	 * All six values after mobileId go in the query string, and Retrofit leaves out any that are
	 * null.
	 */
	@PUT("mobile/{mobileId}/bookmark/bag")
	Call<BookmarkResponse.PostInfo> updateBagBookmark(@Path("mobileId") String mobileId, @Query("id") String id, @Query("fltId") String fltId,
			@Query("sdtFltDate") String sdtFltDate, @Query("bagNum") String bagNum, @Query("seat") String seat, @Query("completeInd") String completeInd);
}
