/*
 * Scanner screen that returns the first barcode it reads to the activity that started it. Views
 * and the close listener are set up once in onCreate. Scanning starts in onResume and the camera
 * pauses in onPause, so it runs only while the screen is in front. A decoded text goes back under
 * the extra key qrResult with RESULT_OK, and the screen closes. The close button finishes without
 * setting a result, so the caller gets the default canceled result.
 */
package com.eltevia.icairport.airport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.eltevia.icairport.R;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.util.LocaleUtil;

public class CustomBarcodeScannerActivity extends AppCompatActivity {

	private BarcodeView barcodeView;


	private ImageView closeButton;

	private TextView titleView;
	private TextView barcodeContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_barcode_scanner);
		initLayout();
	}


	private void initLayout() {
		barcodeView = findViewById(R.id.barcodeView);
		closeButton = findViewById(R.id.closeButton);
		titleView = findViewById(R.id.titleView);
		barcodeContent = findViewById(R.id.barcodeContent);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Applies the saved locale before the strings are read, so the title and hint follow the
		// app's language rather than the system's.
		LocaleUtil.setLocale(CustomBarcodeScannerActivity.this, IIACGuidePreference.getInstance(CustomBarcodeScannerActivity.this).getLocaleSetting());
		titleView.setText(getString(R.string.barcode_scan));
		barcodeContent.setText(getString(R.string.barcode_scan_noti));
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeBarcodeView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		barcodeView.pause();
	}

	private void resumeBarcodeView() {
		// start the preview and scanning process
		barcodeView.resume();

		// decode continuously and handle the result
		barcodeView.decodeContinuous(new BarcodeCallback() {
			@Override
			public void barcodeResult(BarcodeResult result) {
				// Pausing first stops any further decodes, so the callback cannot deliver a second
				// result while the activity finishes.
				barcodeView.pause();
				Intent resultIntent = new Intent();
				resultIntent.putExtra("qrResult", result.getText());
				setResult(Activity.RESULT_OK, resultIntent);
				finish();
			}
		});
	}
}
