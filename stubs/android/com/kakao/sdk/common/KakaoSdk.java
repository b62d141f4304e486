package com.kakao.sdk.common;

import android.content.Context;

/**
 * Stand-in for the Kakao SDK v2 common module (not served by Maven Central): keeps the app key
 * that init was given, nothing more.
 */
public final class KakaoSdk {
    public static String appKey;

    private KakaoSdk() {
    }

    public static void init(Context context, String appKey) {
        KakaoSdk.appKey = appKey;
    }
}
