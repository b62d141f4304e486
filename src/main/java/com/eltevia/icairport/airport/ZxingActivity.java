/*
 * Barcode capture screen that inherits all scanning behaviour from the library's CaptureActivity
 * unchanged.
 */
package com.eltevia.icairport.airport;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

public class ZxingActivity extends CaptureActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
