package com.eltevia.icairport.retrofit;

import android.content.Context;

import com.brilebex.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Callback client for the map service's local (place) search.
 */
public class RetroNaverLocal {

	private RestFulNaverLocalService naverLocalService;
	private static Retrofit retrofit;
	private static Context mContext = null;

	public static String baseUrl = "https://api.example:11010/";

	private static class SingletonHolder {
		private static RetroNaverLocal INSTANCE = new RetroNaverLocal(mContext);
	}

	public static RetroNaverLocal getInstance(Context context) {
		if (context != null)
			mContext = context;

		return SingletonHolder.INSTANCE;
	}

	private RetroNaverLocal(Context context) {
		retrofit = new Retrofit.Builder()
				.addConverterFactory(GsonConverterFactory.create())
				.baseUrl(baseUrl)
				.build();
	}

	public <T> T create(final Class<T> clazz) {
		if (clazz == null)
			Logger.d(">> api service is null");

		return retrofit.create(clazz);
	}

	public RetroNaverLocal createNaverLocalApi() {
		naverLocalService = create(RestFulNaverLocalService.class);
		return this;
	}

	public void getNaverLocal(String query, String display, final RetroCallback callback) {
		enqueue(naverLocalService.getNaverLocal(query, display), callback);
	}

	private <T> void enqueue(Call<T> call, final RetroCallback callback) {
		call.enqueue(new Callback<T>() {
			@Override
			public void onFailure(Call<T> call, Throwable t) {
				callback.onError(t);
			}

			@Override
			public void onResponse(Call<T> call, Response<T> response) {
				if (response.isSuccessful()) {
					callback.onSuccess(response.code(), response.body());
				} else {
					callback.onFailure(response.code());
				}
			}
		});
	}
}
