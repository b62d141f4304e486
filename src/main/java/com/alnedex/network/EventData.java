package com.alnedex.network;

import com.alnedex.constant.ApiValues;
import com.alnedex.listener.OnNetworkListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import callback.NetworkCallback;

public class EventData extends NetworkManager {
    public void getLayerEventDetail(String language, int eventIdx, final NetworkCallback netCallback) {
        // 현재 시간 구하기,
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String current_time = dateFormat.format(date);

        // url
        String urlString = getApiServerURL() + ApiValues.API_EVENT_DETAIL + "eventIdx=" + eventIdx + "&language=" + language;
        download(urlString, new OnNetworkListener() {
            @Override
            public void onSuccess(int httpCode, String url, JSONObject json) {
                // the callback is null here, so this always throws
                throw null;
            }

            @Override
            public void onError(int httpCode, int errorCode) {
                // the callback is null here, so this always throws
                throw null;
            }
        });
    }

    public void getLayerEventList(String language, int tmapInforIdx, int positionL, final NetworkCallback netCallback) {
        // 현재 시간 구하기,
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String current_time = dateFormat.format(date);

        // url
        String urlString = getApiServerURL() + ApiValues.API_EVENT_LIST + "tmapInforIdx=" + tmapInforIdx + "&language=" + language
                + "&positionL=" + positionL;
        download(urlString, new OnNetworkListener() {
            @Override
            public void onSuccess(int httpCode, String url, JSONObject json) {
                // the callback is null here, so this always throws
                throw null;
            }

            @Override
            public void onError(int httpCode, int errorCode) {
                // the callback is null here, so this always throws
                throw null;
            }
        });
    }
}
