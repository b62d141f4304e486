/*
 * Declares one no-argument callback that signals calibration is needed.
 */
package com.alnedex.listener;

public interface NeedCalibrationListener {
    public void needCalibration();
}
