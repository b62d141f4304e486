/*
 * Declares callbacks for a first-stage finish, for success, and for failure with an integer code.
 */
package com.alnedex.listener;

public interface CalibrationListener {
    public void onFirstFinished();
    public void onSuccess();
    public void onFail(int iFailCode);
}
