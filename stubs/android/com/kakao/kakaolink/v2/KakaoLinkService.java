package com.kakao.kakaolink.v2;

import android.content.Context;
import android.content.pm.PackageManager;

import com.kakao.message.template.TemplateParams;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

import java.util.Map;

/**
 * Stand-in for the Kakao SDK v1 link service (not served by Maven Central). KakaoLink counts as
 * available when the KakaoTalk app is installed; sendDefault keeps the template it was given in
 * lastSent (there is no Kakao server to send it to) and answers success.
 */
public class KakaoLinkService {
    private static final KakaoLinkService INSTANCE = new KakaoLinkService();

    public static TemplateParams lastSent;

    public static KakaoLinkService getInstance() {
        return INSTANCE;
    }

    public boolean isKakaoLinkV2Available(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.kakao.talk", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void sendDefault(Context context, TemplateParams params, Map<String, String> serverCallbackArgs,
                            ResponseCallback<KakaoLinkResponse> callback) {
        if (!isKakaoLinkV2Available(context)) {
            callback.onFailure(new ErrorResult("KakaoTalk is not installed"));
            return;
        }
        lastSent = params;
        callback.onSuccess(new KakaoLinkResponse());
    }
}
