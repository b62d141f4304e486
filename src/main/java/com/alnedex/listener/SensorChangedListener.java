/*
 * Declares one callback that receives a raw Android SensorEvent.
 */
package com.alnedex.listener;

import android.hardware.SensorEvent;

public interface SensorChangedListener {
    void onSensorChanged(SensorEvent event);
}
