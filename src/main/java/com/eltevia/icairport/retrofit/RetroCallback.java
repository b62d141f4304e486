package com.eltevia.icairport.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of a Retro* request: onSuccess with the HTTP code and the parsed body, onFailure with a
 * non-2xx code, onError when no response arrived.
 */
public interface RetroCallback {
	void onError(Throwable t);

	void onSuccess(int code, Object receivedData);

	void onFailure(int code);

	/** Sends the call and hands its outcome to the callback: the one way every Retro* client reports. */
	static <T> void enqueue(Call<T> call, final RetroCallback callback) {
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
