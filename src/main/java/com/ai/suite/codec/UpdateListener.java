/*
 * Reacts to an update outcome by logging the result code and starting detection on the given
 * service.
 */
package com.ai.suite.codec;

import android.util.Log;

import com.eltenor.appiron.suite.AppIron301Service;
import com.eltenor.appiron.suite.AppIronSuite;
import com.eltenor.appiron.suite.result.info.ModuleInfo;

public class UpdateListener implements AppIronSuite.InnerUpdateListener {

    public final AppIron301Service service;

    public UpdateListener(AppIron301Service service) {
        this.service = service;
    }

    @Override
    public void onUpdateResult(int resultCode) {
        // Both branches start detection, and a nonzero code first turns off repetition.
        if (resultCode == 0) {
            Log.i(service.logTag, ConfigFileReader.decodeString("") + resultCode + ModuleInfo.decryptString(""));
            AppIron301Service.triggerDetection(service);
        } else {
            Log.i(service.logTag, ConfigFileReader.decodeString("") + resultCode + ModuleInfo.decryptString(""));
            AppIron301Service.setRepeatEnabled(service, false);
            AppIron301Service.triggerDetection(service);
        }
    }

}
