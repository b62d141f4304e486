/*
 * Bound service that gives its client one binder call, run, whose boolean result comes from
 * AppIronExpress.U1UlNilHNHII.
 */
package com.eltenor.appironexpress.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.eltenor.appironexpress.AppIronExpress;

public class AppIronExpressService extends Service {
    private final IAppIronExpressService.Stub binder = new IAppIronExpressService.Stub() {

        @Override
        public boolean run() {
            return AppIronExpress.U1UlNilHNHII();
        }
    };
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder instance held in the field.
        return binder;
    }
}
