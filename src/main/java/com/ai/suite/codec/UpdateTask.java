/*
 * Timer task that does nothing on a tick while isDetected2 reports true; otherwise the first run
 * (not yet marked running) starts an update and marks the service running, and later runs repeat
 * the update if repeating is enabled or else trigger detection.
 */
package com.ai.suite.codec;

import com.eltenor.appiron.suite.AppIron301Service;

import java.util.TimerTask;

public class UpdateTask extends TimerTask {
    public final AppIron301Service service;

    public UpdateTask(AppIron301Service service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (!AppIron301Service.isDetected2(this.service)) {
            if (!AppIron301Service.isRunning(this.service)) {
                AppIron301Service.getSuite(this.service).update(true);
                AppIron301Service.setRunning(this.service, true);
            } else {
                if (AppIron301Service.isRepeatEnabled(this.service)) {
                    AppIron301Service.getSuite(this.service).update(true);
                    return;
                }

                AppIron301Service.triggerDetection(this.service);
            }

        }
    }
}
