/*
 * Wraps an OkHttp WebSocket in a blocking request and reply call. connect builds the client and
 * opens the socket; send frames the payload with a 4-byte length prefix, registers a callback on
 * the listener, and blocks on a latch until a binary reply or an error arrives. Replies are
 * unframed by the same prefix, and errors or malformed replies come back as bytes starting with
 * errorHeader rather than as exceptions. connect must run before send or close, and send must not
 * run concurrently because the latch and result fields are shared.
 */
package com.eltenor.appironexpress;

import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import okio.ByteString;

public class AppIronWebSocket {
    private static String TAG = "[AIWebSocket]";
    private OkHttpClient client = null;
    private Request request = null;
    private AppIronWebSocketListener webSocketListener = null;
    private WebSocket webSocket = null;
    /**
     * Result of the latest send, written by the callback thread and read after the latch opens.
     */
    private byte[] aResult;
    private static byte[] errorHeader = "AIWebSocket Error: ".getBytes(StandardCharsets.UTF_8);
    CountDownLatch conditionLatch = null;
    private ExecutorService executorService = Executors.newFixedThreadPool(1);
    public AppIronWebSocket() {}

    public void connect(String pAddress, int pPort, int pConnectionTimeout, int pReadTimeout, int pWriteTimeout, boolean pUseWSS) {
        String wssPrefix = (pUseWSS) ? "" : "";
        String serverUrl = wssPrefix + "://" +pAddress+":"+ pPort + "/appironexpress";
        Log.d(TAG, "Connect: " + serverUrl);

        // All three timeouts are taken in milliseconds; each connect builds a fresh client.
        client = new OkHttpClient.Builder()
                .connectTimeout(pConnectionTimeout,TimeUnit.MILLISECONDS)
                .readTimeout(pReadTimeout,TimeUnit.MILLISECONDS)
                .writeTimeout(pWriteTimeout,TimeUnit.MILLISECONDS)
                .build();

        request = new Request.Builder().url(serverUrl).addHeader("User-Agent","AppIronWebSocket").build();
        webSocketListener = new AppIronWebSocketListener();
        webSocket = client.newWebSocket(request, webSocketListener);
        client.dispatcher().executorService().shutdown();
    }


    public byte[] send(byte[] pDataWithLength) {
        // A new latch per send, so a count-down from an earlier exchange cannot release this one.
        conditionLatch = new CountDownLatch(1);

        // Four extra bytes for the big-endian length prefix, e.g. a 10-byte payload becomes a
        // 14-byte frame starting 00 00 00 0A.
        ByteBuffer buffer = ByteBuffer.allocate(pDataWithLength.length + 4);
        /*
        * Receive responses asynchronously with callbacks.
        * */
        webSocketListener.setMessageCallback(new AppIronWebSocket.MessageCallback(){
            @Override
            public void onSuccess(AppIronWebSocketListener websocketListener) {
                ByteString message = websocketListener.getMessage();
                ByteBuffer receivedBuffer = ByteBuffer.wrap(message.toByteArray());
                // A reply shorter than 4 bytes gives -1; a prefix larger than the bytes left is
                // rejected too, e.g. 6 bytes with prefix 5 leaves only 2, so an error result is
                // built. Bytes past the stated length are ignored.
                int length = (receivedBuffer.remaining() >= 4) ? receivedBuffer.getInt() : -1;
                if (length < 0 || length > receivedBuffer.remaining()) {
                    byte[] error = "Invalid message length".getBytes(StandardCharsets.UTF_8);
                    ByteBuffer errorBuffer = ByteBuffer.allocate(errorHeader.length + error.length);
                    errorBuffer.put(errorHeader);
                    errorBuffer.put(error);
                    aResult = errorBuffer.array();
                    conditionLatch.countDown();
                    return;
                }
                aResult = new byte[length];
                receivedBuffer.get(aResult);
                conditionLatch.countDown();
            }
            @Override
            public void onError(AppIronWebSocketListener websocketListener) {
                String error = websocketListener.getError();
                // The error text is appended after errorHeader so the caller can tell errors apart
                // from data by that prefix.
                ByteBuffer receivedBuffer = ByteBuffer.allocate(errorHeader.length + error.getBytes().length);
                receivedBuffer.put(errorHeader);
                receivedBuffer.put(error.getBytes());
                aResult = receivedBuffer.array();
                conditionLatch.countDown();
            }

        });

        // Length is first 4 byte.
        buffer.putInt(pDataWithLength.length);
        buffer.put(pDataWithLength);
        byte[] bufArray = buffer.array();
        // The callback is set before sending so no reply is missed; if the send is refused,
        // onFailure is raised by hand so the latch is still released with an error result.
        if (!webSocketListener.sendMessage(webSocket, ByteString.of(bufArray))) {
            webSocketListener.onFailure(webSocket, new IOException("Message not sent: socket closed"), null);
        }

        try {
            // await has no timeout and returns only once a callback counts down; on interrupt,
            // aResult is returned as it stands.
            conditionLatch.await();
            if(aResult != null)Log.d(TAG,"Return to jni: " + ByteString.of(aResult).hex());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return aResult;
    }


    public void close() {
        // The listener skips its own close frame when the server has already begun closing.
        webSocketListener.close(webSocket);
    }

/**
 * One of these methods runs per reply or error, on the listener's callback thread.
 */
protected interface MessageCallback {

    void onSuccess(AppIronWebSocketListener websocketListener);

    void onError(AppIronWebSocketListener websocketListener);

}


}
