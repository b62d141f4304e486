/*
 * Passes callback strings to the suite held by the service connection: received ones go to
 * detection delivery, notified ones to error delivery.
 */
package com.ai.suite.codec;

import com.eltenor.appiron.suite.AppIronSuite;

public class SuiteBridge implements ResultCallback {
    public final AppIronServiceConnection host;

    public SuiteBridge(AppIronServiceConnection host) {
        this.host = host;
    }

    @Override
    public void onReceived(String result) {
        AppIronSuite.deliverDetectResult(this.host.suite, result);
    }

    @Override
    public void onNotified(String result) {
        AppIronSuite.deliverErrorResult(this.host.suite, result);
    }
}
