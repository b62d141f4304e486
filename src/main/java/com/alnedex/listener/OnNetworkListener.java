/*
 * Declares a success callback with task ID, URL and JSON, and an error callback with a code.
 */
package com.alnedex.listener;

import org.json.JSONObject;

public interface OnNetworkListener {
    void onSuccess(int taskId, String url, JSONObject params);
    void onError(int taskId, int errorCode);
}
