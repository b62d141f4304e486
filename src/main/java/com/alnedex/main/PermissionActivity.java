/*
 * Gathers the runtime permissions needed for location and, on Android 12 and later, for Bluetooth
 * scanning and connecting, then closes itself with a result for the caller. onCreate builds the
 * permission list and asks for any that are not yet granted. If every answer is a grant,
 * onRequestPermissionsResult finishes with RESULT_OK; otherwise it shows a dialog that either
 * retries the request or finishes with RESULT_CANCELED. When nothing is missing, the activity
 * finishes with RESULT_OK right away without prompting.
 */
package com.alnedex.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alnedex.ipssdk.R;
import com.alnedex.util.TextToSpeechManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends Activity {
    /**
     * Rebuilt from scratch on every onCreate; because it is static, every instance of this
     * activity shares it.
     */
    private static List<String> PERMISSIONS;
    private static final int REQUEST_CODE_PERMISSIONS = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        PERMISSIONS = new ArrayList<>();
        PERMISSIONS.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        PERMISSIONS.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN exist as runtime permissions only from API level 31
        // (S), so older devices are asked for location alone.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PERMISSIONS.add(Manifest.permission.BLUETOOTH_CONNECT);
            PERMISSIONS.add(Manifest.permission.BLUETOOTH_SCAN);
        }

        // Called for its side effect, with this activity as the context; the returned instance is
        // not kept.
        TextToSpeechManager.getInstance(this);
        requestIpsPermissions();
    }

    private void requestIpsPermissions() {
        // Only permissions that are not yet granted are requested, so a retry after a partial
        // denial asks just for the remaining ones.
        List<String> permissionsToRequest = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }
        if (!permissionsToRequest.isEmpty()) {
            String[] permission = new String[permissionsToRequest.size()];                        // ArrayList<String> to String[] : ArrayList.toArray(new String[ArrayList.size()])
            permissionsToRequest.toArray(permission);
            ActivityCompat.requestPermissions(this, permission, REQUEST_CODE_PERMISSIONS);
        } else {
            startService();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                // An empty result array means the request was interrupted, so the still-missing
                // permissions are requested again together in a single request.
                if (grantResults.length <= 0){
                    requestIpsPermissions();
                } else {
                    // A single non-granted entry is enough to stop and show the dialog;
                    // startService runs only when every result is a grant.
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            checkRequestPermissionsShow();
                            return;
                        }
                    }
                    startService();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * The positive button re-runs requestIpsPermissions, which checks again and asks only for what
     * is still missing. The negative button finishes the activity as cancelled.
     */
    private void checkRequestPermissionsShow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.request_permission_title);
        builder.setMessage(R.string.request_permission_message);
        builder.setPositiveButton(R.string.request_permission_reset_permission, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestIpsPermissions();
            }
        });
        builder.setNegativeButton(R.string.request_permission_stop_app, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                stopService();
            }
        });
        builder.show();
    }

    private void startService() {
        // Hands RESULT_OK with an Intent that carries no extras back to whichever activity started
        // this one for a result, then closes.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void stopService() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
