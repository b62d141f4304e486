/*
 * Handles the suite's binding to AppIron301Service. On connection it cancels the detect task
 * pending on the suite's handler, marks the suite bound, takes the service instance from the
 * in-process LocalBinder and installs a SuiteBridge as the service's callback. Disconnection only
 * clears the bound flag. A null binding cancels the same task and delivers an error result
 * instead.
 */
package com.ai.suite.codec;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.eltenor.appiron.suite.AppIron301Service;
import com.eltenor.appiron.suite.AppIronSuite;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

public class AppIronServiceConnection implements ServiceConnection {
    public final AppIronSuite suite;

    public AppIronServiceConnection(AppIronSuite suite) {
        this.suite = suite;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i("AppIronSuite", SuiteServiceException.decodeString(""));

        Handler handler = AppIronSuite.getHandler(suite);
        Runnable detectTask = AppIronSuite.getDetectTask(suite);
        // Removing the task first means the pending detect task never runs once the service has
        // answered.
        handler.removeCallbacks(detectTask);

        AppIronSuite.setBound(suite, true);

        // The cast works only for a binder from the same process; any other IBinder throws
        // ClassCastException.
        AppIron301Service.LocalBinder binder = (AppIron301Service.LocalBinder) service;
        suite.service = binder.getInstance();

        SuiteBridge suiteCallback = new SuiteBridge(this);

        // Set after suite.service is assigned, so a callback arriving through the bridge finds the
        // service field already filled.
        suite.service.setCallback(suiteCallback);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d("AppIronSuite", StringDecryptor.decode(""));
        AppIronSuite.setBound(suite, false);
    }

    @Override
    public void onNullBinding(ComponentName name) {
        Log.e("AppIronSuite",
                SuiteServiceException.decodeString(""));

        Handler handler = AppIronSuite.getHandler(suite);
        Runnable detectTask = AppIronSuite.getDetectTask(suite);
        handler.removeCallbacks(detectTask);
        // Null binding means no service will ever arrive, so the failure is reported to the suite
        // directly.
        AppIronSuite.deliverErrorResult(suite, StringDecryptor.decode(""));
    }
}
