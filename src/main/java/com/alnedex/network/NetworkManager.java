/*
 * Sends form-encoded POST requests on a background thread and returns the parsed JSON reply on the
 * main thread through OnNetworkListener. Each download call creates a DownloadAsyncTask that
 * starts at once: doExecution opens the request through getConnection, reads the body into a
 * JSONObject and maps its returnCode with jsonParser, then doPostExecution reports success or an
 * error code. The server URL is a static field shared by the whole process, and mType is shared by
 * all tasks of one manager.
 */
package com.alnedex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import com.alnedex.listener.OnNetworkListener;
import com.alnedex.util.DLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 네트워크 통신 매니저
 *
 */
public class NetworkManager {
    public static final String TAG = "NetworkManager";
    private static String mServerUrl = "";

    protected static final long RETRY_DELAY_ON_FAIL = 1000L * 60 * 60; // 1시간
    protected static final long RETRY_DELAY_ON_SUCCESS = 1000L * 60 * 60 * 24; // 24시간

    private JSONArray jArray;

    public NetworkManager() {
    }

    /**
     * Passed back as the first argument of every listener callback. Tasks read it when they
     * deliver their result, so it holds whatever the last type-setting download call stored; the
     * two-argument download leaves it unchanged.
     */
    private int mType = 0;

    public static String getApiServerURL() {
        return mServerUrl;
    }

    public static void setServerURL(String serverUrl) {
        mServerUrl = serverUrl;
    }

    /**
     * Sends no body: the task gets only the URL, so getConnection receives a null param.
     */
    public DownloadAsyncTask download(String url, OnNetworkListener listener) {
        return new DownloadAsyncTask(listener, url);
    }

    public DownloadAsyncTask download(int type, String url, OnNetworkListener listener) {
        mType = type;
        return new DownloadAsyncTask(listener, url);
    }

    /**
     * The map becomes the request body, e.g. {id=5, name=a} gives "id=5&name=a" in the map's
     * iteration order.
     */
    public DownloadAsyncTask download(int type, String url, Map<String, Object> params, OnNetworkListener listener) {
        mType = type;
        String urlParams = getUrlParamString(params);
        return new DownloadAsyncTask(listener, url, urlParams);
    }

    /**
     * Joins entries as key=value pairs separated by '&'; values go through String.valueOf, so a
     * null value is sent as the text null. An empty map yields an empty string, which still counts
     * as a body.
     */
    private String getUrlParamString(Map<String, Object> params) {
        StringBuilder postData = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (postData.length() != 0) postData.append('&');
            postData.append(param.getKey());
            postData.append('=');
            postData.append(String.valueOf(param.getValue()));
        }

        return postData.toString();
    }

    /**
     * 다운로드 작업
     * <p>
     * mError 값 설명
     * 0 : SUCCESS
     * 1 : TIME_OUT_ERROR
     * 2 : CONNECT_ERROR
     * 3 : ETC_ERROR
     * 4 : JSON_ERROR
     * 7 : 알 수 없는 returnCode
     * 8 : returnCode "003"
     */
    public class DownloadAsyncTask {
        private OnNetworkListener mOnNetworkListener;
        int mError = 0;
        private JSONObject jsonObj;

        /**
         * params[0] is the URL and the optional params[1] the request body. Work starts inside the
         * constructor, so the returned object is only a handle; each task gets its own
         * single-thread executor.
         */
        public DownloadAsyncTask(OnNetworkListener onNetworkListener, String... params) {
            mOnNetworkListener = onNetworkListener;

            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    //Background work
                    doExecution(params);
                    // Posting to the main looper makes the listener run on the UI thread after the
                    // network work has finished.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //UI Thread work here
                            doPostExecution(mError);
                        }
                    });
                }
            });
            // shutdown lets the submitted job run to its end and then lets the thread exit.
            executor.shutdown();
        }

        /**
         * On success mError comes from jsonParser; each caught exception sets its own code
         * instead. An HTTP error status makes getInputStream throw an IOException, which falls
         * into the last catch and yields 3. The specific catches must stay before the generic one.
         */
        void doExecution(String... params) {
            HttpURLConnection connection = null;
            try {
                String urlString = params[0];
                String paramString = null;
                if (params.length > 1)
                    paramString = params[1];

                connection = getConnection(urlString, paramString);
                InputStreamReader isr = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8);
                BufferedReader bufferredReader = new BufferedReader(isr);

                StringBuilder responseStringBuilder = new StringBuilder();
                String line;
                while ((line = bufferredReader.readLine()) != null) {
                    responseStringBuilder.append(line).append("\n");
                }
                isr.close();
                jsonObj = new JSONObject(responseStringBuilder.toString());
                DLog.i("IPSSDK", "urlString : " + urlString + ", paramString : " + paramString + ", response : " + responseStringBuilder.toString());

                // 응답 json의 returnCode에 대한 에러처리
                mError = jsonParser(jsonObj);
            } catch (SocketTimeoutException e) {
                DLog.e("IPSSDK", "Error : SocketTimeoutException");
                if (connection != null)
                    connection.disconnect();

                mError = 1;
            } catch (ConnectException e) {
                DLog.e("IPSSDK", "Error : ConnectTimeoutException");
                if (connection != null)
                    connection.disconnect();

                mError = 2;
            } catch (JSONException e) {
                if (connection != null)
                    connection.disconnect();

                mError = 4;
            } catch (Exception e) {
                DLog.e("IPSSDK", "" + e);
                if (connection != null)
                    connection.disconnect();

                mError = 3;
            }
        }

        /**
         * errorType 0 calls onSuccess with an empty string and the parsed object; any other code
         * goes to onError unchanged. With no listener the result is dropped.
         */
        void doPostExecution(int errorType) {
            if (mOnNetworkListener == null)
                return;
            if (errorType == 0)
                mOnNetworkListener.onSuccess(mType, "", jsonObj);
            else
                mOnNetworkListener.onError(mType, errorType);
        }
    }

    /**
     * The connection is not explicitly connected here; when param is non-null, getOutputStream
     * opens it and sends the body, otherwise the request goes out when the caller reads the
     * response.
     */
    public HttpURLConnection getConnection(String urlString, String param) throws IOException {
        URL url = new URL(urlString);
        DLog.i("IPSSDK", "url : " + url + "?" + param);
        HttpURLConnection conn;

        if (urlString.contains("https://")) {
            conn = (HttpsURLConnection) url.openConnection();
        } else {
            conn = (HttpURLConnection) url.openConnection();
        }

        // 해더설정
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        // 600 * 1000 ms is ten minutes for connecting and for reading, so a silent server holds
        // the background thread that long before a SocketTimeoutException sets code 1.
        conn.setConnectTimeout(600 * 1000);
        conn.setReadTimeout(600 * 1000);
        conn.setAllowUserInteraction(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.addRequestProperty("Accept", "application/json");
        // Device and app identifiers from AppData go out as custom headers on every request,
        // including an authorisation value.
        conn.addRequestProperty("CSIL_model", AppData.DEVICE_MODEL);
        conn.addRequestProperty("CSIL_os_ver", AppData.OS_VERSION);
        conn.addRequestProperty("CSIL_lcd_size", "" + AppData.displayWidth + "x" + AppData.displayHeight);
        conn.addRequestProperty("CSIL_app_ver", AppData.APP_VERSION);
        conn.addRequestProperty("CSIL_store_type", AppData.APP_NAME);
        conn.addRequestProperty("CSIL_os_type", "Android");
        conn.addRequestProperty("CSIL_app_id", AppData.APP_ID);
        conn.addRequestProperty("CSIL_auth", AppData.AUTH_KEY);

        if (param != null) {
            // request 바디 설정
            OutputStream outputStream = conn.getOutputStream();

            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            writer.write(param);
            writer.flush();
            writer.close();
            outputStream.close();
        }

        return conn;
    }

    /**
     * Only the string value of returnCode decides the result: "000" gives 0, "003" gives 8, and a
     * missing key or any other value keeps the default 7. For example {"returnCode":"001"} yields
     * 7, which doExecution passes to onError.
     */
    public int jsonParser(JSONObject jsonObj) throws JSONException {
        int ret = 7;

        String returnCode = null;
        if (jsonObj.has("returnCode"))
            returnCode = jsonObj.getString("returnCode");

        if (returnCode != null && returnCode.equals("000")) { // 성공
            ret = 0;
        } else if (returnCode != null && returnCode.equals("003")) {
            ret = 8;
        }

        return ret;
    }

    /**
     * Returns true only when the active network reports a cellular, Wi-Fi or Ethernet transport; a
     * null context, no connectivity service, null capabilities or only other transports give
     * false.
     */
    protected static boolean NetWorkCheck(Context context) {
        if (context == null)
            return false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true;
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true;
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return true;
                }
            }
        }
        DLog.i("update_status", "Network is available : FALSE ");
        return false;
    }

}
