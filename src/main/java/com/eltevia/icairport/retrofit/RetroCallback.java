package com.eltevia.icairport.retrofit;

/**
 * Result of a Retro* request: onSuccess with the HTTP code and the parsed body, onFailure with a
 * non-2xx code, onError when no response arrived.
 */
public interface RetroCallback {
	void onError(Throwable t);

	void onSuccess(int code, Object receivedData);

	void onFailure(int code);
}
