/*
 * Hosts the sensor correction screen: onCreate raises the shared Status.isMGNCalibrating flag and
 * shows a CalibrationDialog bound to the IPSSDKManager instance, and onDestroy clears the flag, so
 * the flag holds for the activity's whole lifetime.
 */
package com.alnedex.calibration;

import android.app.Activity;
import android.os.Bundle;

import com.alnedex.listener.DialogDismissListener;
import com.alnedex.main.IPSSDKManager;
import com.alnedex.main.Status;
import com.alnedex.util.DLog;

public class CalibrationActivity extends Activity {
    CalibrationDialog mCalibrationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Status.isMGNCalibrating = true;
        super.onCreate(savedInstanceState);
        doCalibration(true);
    }

    /**
     * Performs sensor correction.
     */
    private void doCalibration(boolean isReCalibration) {
        DLog.d("HIO_TEST", "CalibrationActivity.doCalibration(isReCalibration) : " + isReCalibration);
        // Skipped when the activity is already finishing, so no dialog is attached to a closing
        // window.
        if(!isFinishing()) {
            // CalibrationDialog calls this after success: it closes the dialog, then finishes the
            // activity so onDestroy clears the flag.
            DialogDismissListener dismissListener = () -> {
                mCalibrationDialog.dismiss();
                finish();
            };
            DLog.d("HIO_TEST", "mIPSSDKManager : activity = " + this);
            IPSSDKManager ipsSdkManager = IPSSDKManager.getInstance(getApplicationContext(), false);
            mCalibrationDialog = new CalibrationDialog(this, ipsSdkManager, dismissListener, isReCalibration);
            mCalibrationDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Status.isMGNCalibrating = false;
    }
}
