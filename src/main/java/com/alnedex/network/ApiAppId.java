/*
 * Obtains the app id and its auth key for the SDK. getAppId calls the listener back at once when
 * AppData already holds a real id. Otherwise it requests the API server's app-id endpoint;
 * jsonParser copies the returned appId into AppData and derives AUTH_KEY by HMAC-SHA1. The success
 * callback then saves AppData.APP_ID to the key-value store before notifying the listener.
 */
package com.alnedex.network;

import android.content.Context;

import com.alnedex.constant.ApiValues;
import com.alnedex.database.SQLiteKeyValueStore;
import com.alnedex.listener.IPSSuccessListener;
import com.alnedex.listener.OnNetworkListener;
import com.alnedex.util.DLog;
import com.alnedex.util.HmacSha1;
import com.alnedex.util.IPSError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiAppId extends NetworkManager {
    private static final String TAG = ApiAppId.class.getSimpleName();

    private Context mContext;

    public void onDestroy() { }

    @Override
    public int jsonParser(JSONObject response) throws JSONException {
        // A nonzero code from the base parser is returned unchanged, and AppData is left
        // untouched.
        int nRet = super.jsonParser(response);
        if(nRet != 0){
            return nRet;
        }

        String appId = response.getString("appId");
        DLog.d("IPSSDK", "appId = "+ appId );

        if (appId != null) {
            AppData.APP_ID = appId;
            AppData.AUTH_KEY = HmacSha1.getHmacSha1(AppData.APP_ID);
        }
        else {
            // Code 4 reports a response that lacks a usable app id.
            return 4;
        }

        return nRet;
    }

    public void getAppId(Context context, IPSSuccessListener listener)  {
        // Kept so the error callback can turn the error code into a readable message.
        mContext = context;

        if (!AppData.isEmptyAppID()) {
            listener.onSuccess();
            return;
        }

        getAppIdOnNetwork(context, listener);
    }

    private void getAppIdOnNetwork(Context context, IPSSuccessListener listener)  {
        DLog.v("IPSSDK", "get AppId");

        // Checked again so that no request is sent when an id is already held.
        if (AppData.isEmptyAppID()) {
            String url = NetworkManager.getApiServerURL() + ApiValues.API_APPID;
            download(url, new OnNetworkListener() {
                @Override
                public void onError(int errCode, int errMsgCode) {
                    DLog.e("IPSSDK", "getAppId fail : " + IPSError.getErrorMessage(mContext, errMsgCode));
                    listener.onFail(errMsgCode);
                }

                @Override
                public void onSuccess(int responseCode, String responseBody, JSONObject responseJson) {
                    // Persisted so AppData.init loads this id on the next start instead of the
                    // placeholder.
                    SQLiteKeyValueStore.setString(context, SQLiteKeyValueStore.Key.APPID, AppData.APP_ID);
                    DLog.d("IPSSDK", "AppID saved success : " + AppData.APP_ID);
                    onDestroy();
                    listener.onSuccess();
                }
            });
        }
    }
}
