package com.kakao.network.callback;

import com.kakao.network.ErrorResult;

/** Stand-in for the Kakao SDK v1 response callback (not served by Maven Central). */
public abstract class ResponseCallback<T> {
    public abstract void onFailure(ErrorResult errorResult);

    public abstract void onSuccess(T result);
}
