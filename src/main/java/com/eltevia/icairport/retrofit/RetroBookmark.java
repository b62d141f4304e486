/*
 * Sends device, push and bookmark requests to the bookmark server through one shared Retrofit
 * client. getInstance stores the context and returns the single instance, which the holder builds
 * lazily. createBookmarkApi must run before any request method, because each one calls through the
 * service proxy it sets. Every request method builds its Call from its arguments and enqueues it,
 * so results reach the RetroCallback later, on the main thread under Retrofit's Android default.
 */
package com.eltevia.icairport.retrofit;

import static com.eltevia.icairport.retrofit.RetroCallback.enqueue;

import android.content.Context;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.Feature;
import com.eltevia.icairport.retrofit.response.BookmarkData;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Callback-based client for the bookmark server: the device, its push receipts and its bookmarks.
 */
public class RetroBookmark {

	private RestFulBookmarkService bookmarkService;
	private static Retrofit retrofit;
	private static Context mContext = null;

	/**
	 * Picked from the Feature flags when the class loads. The "/" is appended because Retrofit
	 * requires a base URL ending in a slash. The built Retrofit keeps the value read at
	 * construction.
	 */
	public static String baseUrl = (Feature.IS_REAL_SERVER ? Feature.REAL_URL : Feature.DEV_URL) + "/";

	private static class SingletonHolder {
		private static RetroBookmark INSTANCE = new RetroBookmark(mContext);
	}

	public static RetroBookmark getInstance(Context context) {
		if (context != null)
			mContext = context;

		return SingletonHolder.INSTANCE;
	}

	private RetroBookmark(Context context) {
		retrofit = new Retrofit.Builder()
				.addConverterFactory(GsonConverterFactory.create())
				.baseUrl(baseUrl)
				.build();
	}

	public <T> T create(final Class<T> clazz) {
		if (clazz == null)
			Logger.d(">> bookmark api service is null");

		return retrofit.create(clazz);
	}

	public RetroBookmark createBookmarkApi() {
		bookmarkService = create(RestFulBookmarkService.class);
		return this;
	}

	public void setDeviceInfo(String mobileId, String locale, BookmarkData.Mobile mobile, final RetroCallback callback) {
		enqueue(bookmarkService.setDeviceInfo(mobileId, locale, mobile), callback);
	}

	/**
	 * The service call takes pushNo before locale, the reverse of this method's parameters; keep
	 * the two orders matched when changing either signature.
	 */
	public void updatePushReceiverInfo(String mobileId, String locale, String pushNo, final RetroCallback callback) {
		enqueue(bookmarkService.updatePushReceiverInfo(mobileId, pushNo, locale), callback);
	}

	public void registerBookmark(String mobileId, BookmarkData.Bookmark bookmark, final RetroCallback callback) {
		enqueue(bookmarkService.registerBookmark(mobileId, bookmark), callback);
	}

	public void deleteBookmark(String mobileId, String usid, final RetroCallback callback) {
		enqueue(bookmarkService.deleteBookmark(mobileId, usid), callback);
	}

	/**
	 * All seven strings go through by position, so a swapped pair of adjacent strings still
	 * compiles and sends the wrong values.
	 */
	public void updateBagBookmark(String mobileId, String id, String fltId, String sdtFltDate, String bagNum, String seat,
			String completeInd, final RetroCallback callback) {
		enqueue(bookmarkService.updateBagBookmark(mobileId, id, fltId, sdtFltDate, bagNum, seat, completeInd), callback);
	}
}
