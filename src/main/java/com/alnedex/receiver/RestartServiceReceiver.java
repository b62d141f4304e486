/*
 * Restarts the positioning service through IPSServiceManager on two broadcasts: boot completion
 * passes true as the first restartService flag, an app-specific restart action passes false; a
 * null or other action does nothing.
 */
package com.alnedex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnedex.main.IPSServiceManager;
import com.alnedex.util.DLog;

public class RestartServiceReceiver extends BroadcastReceiver {
    public static final String ACTION_RESTART = "action.restart.BackgroundPositioningService";

    @Override
    public void onReceive(Context context, Intent intent) {
        DLog.d("IPSSDK", "RestartServiceReceiver : onReceive ");

        String action = intent.getAction();
        if (action != null) {
            IPSServiceManager ipsServiceManager = IPSServiceManager.getInstance(context);
            if ("android.intent.action.BOOT_COMPLETED".equals(action)) {
                ipsServiceManager.restartService(true, true);
            } else if (action.equals(context.getPackageName() + ACTION_RESTART)) {
                ipsServiceManager.restartService(false, true);
            }
        }
    }
}
