/*
 * Callback with one method for a result and one for a message.
 */
package com.ai.suite.codec;

public interface ResultCallback {

    void onReceived(String result);

    void onNotified(String message);

}
