/*
 * Keeps the last binary reply or error text from the socket and forwards each event to the
 * registered callback: binary frames go to onSuccess, while text frames, failures and the peer
 * starting to close go to onError. Once closing has begun, sendMessage refuses to send and close
 * skips its own close frame.
 */
package com.eltenor.appironexpress;

import android.util.Log;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class AppIronWebSocketListener extends WebSocketListener {
  private static String TAG = "[AIWebSocketListener]";
  private ByteString successByteMessage;
  private String errorMessage;
  private AppIronWebSocket.MessageCallback messageCallback;

  private static int NORMAL_CLOSURE_STATUS = 1000;
  /**
   * Set when the peer starts closing and never reset.
   */
  private boolean onClosing = false;

  protected ByteString getMessage() {
    return successByteMessage;
  }
  protected String getError() {
    return errorMessage;
  }

  @Override public void onClosed(WebSocket webSocket, int code, String reason) {
    Log.d(TAG, "Closed: " + code + " [" + reason + "]");
  }
  @Override public void onClosing(WebSocket webSocket, int code, String reason) {
    Log.d(TAG, "Closing: " + code + " [" + reason + "]");
    onClosing = true;
    errorMessage = "Closing: " + code + " [" + reason + "]";
    if (messageCallback != null) {
      messageCallback.onError(this);
    }
  }
  @Override public void onFailure(WebSocket webSocket, Throwable t, Response response) {
    Log.e(TAG, "Error: ",t);
    // Falls back to fixed text so the callback never reads a null error.
    errorMessage = (t.getMessage() != null) ? t.getMessage() : "Unknown error.";
    if (messageCallback != null) {
      messageCallback.onError(this);
    }
  }
  @Override public void onMessage(WebSocket webSocket, String text) {

    Log.d(TAG, "onMessageText: " + text);
    errorMessage = "Unsupported string response type";
    if (messageCallback != null) {
      messageCallback.onError(this);
    }
  }

  @Override public void onMessage(WebSocket webSocket, ByteString bytes) {

    Log.d(TAG, "OnMessage: " + bytes.hex());
    successByteMessage = bytes;
    if (messageCallback != null) {
      messageCallback.onSuccess(this);
    }
  }
  @Override public void onOpen(WebSocket webSocket, Response response) {

    Log.d(TAG, "Opened: " + response.message());


  }

  protected boolean sendMessage(WebSocket webSocket, ByteString message) {
    // substring(8) drops the 8 hex characters of the 4-byte length prefix, so the message must be
    // at least 4 bytes, as send always ensures.
    Log.d(TAG, "SendMessage: " + message.hex().substring(8));
    // False when closing has begun or OkHttp refuses to queue the frame.
    return !onClosing && webSocket.send(message);
  }

  protected void setMessageCallback(AppIronWebSocket.MessageCallback messageCallback) {
    this.messageCallback = messageCallback;
  }

  protected void close(WebSocket webSocket) {
    if(!onClosing) {
      // Status 1000 is the normal closure code.
      webSocket.close(NORMAL_CLOSURE_STATUS, "finish communications");
    }
  }

}
