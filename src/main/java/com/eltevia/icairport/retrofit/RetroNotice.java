/*
 * Sends the notice server's requests through one shared Retrofit client, built on the first
 * getInstance from the base URL the Feature flags select. createNoticeApi must set the service
 * proxy before any request method runs. Each method enqueues its call and reports through
 * RetroCallback.
 */
package com.eltevia.icairport.retrofit;

import static com.eltevia.icairport.retrofit.RetroCallback.enqueue;

import android.content.Context;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.Feature;
import com.eltevia.icairport.retrofit.response.NoticeResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Callback-based client for the notice server: the AppIron switch and the app version.
 */
public class RetroNotice {

	private RestFulNoticeService noticeService;
	private static Retrofit retrofit;
	private static Context mContext = null;

	public static String baseUrl = (Feature.IS_REAL_SERVER ? Feature.REAL_URL : Feature.DEV_URL) + "/";

	private static class SingletonHolder {
		private static RetroNotice INSTANCE = new RetroNotice(mContext);
	}

	public static RetroNotice getInstance(Context context) {
		if (context != null)
			mContext = context;

		return SingletonHolder.INSTANCE;
	}

	private RetroNotice(Context context) {
		retrofit = new Retrofit.Builder()
				.addConverterFactory(GsonConverterFactory.create())
				.baseUrl(baseUrl)
				.build();
	}

	public <T> T create(final Class<T> clazz) {
		if (clazz == null)
			Logger.d(">> notice api service is null");

		return retrofit.create(clazz);
	}

	public RetroNotice createNoticeApi() {
		noticeService = create(RestFulNoticeService.class);
		return this;
	}

	/**
	 * checkAppIron and getVersion pass the fixed platform string "android"; callers supply no
	 * platform of their own.
	 */
	public void checkAppIron(final RetroCallback callback) {
		enqueue(noticeService.checkAppIron("android"), callback);
	}

	/**
	 * Takes no arguments, so the notice list request carries no terminal, locale or device key
	 * from this client.
	 */
	public void getNoticeList(final RetroCallback callback) {
		enqueue(noticeService.getNoticeList(), callback);
	}

	public void getVersion(final RetroCallback callback) {
		enqueue(noticeService.getVersion("android"), callback);
	}
}
