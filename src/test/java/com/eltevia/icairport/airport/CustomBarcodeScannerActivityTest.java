package com.eltevia.icairport.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.widget.TextView;

import com.eltevia.icairport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The page's QR scanner (opened by the bridge's openQRCamera): its title, prompt and close button show, and closing it gives the page no code. */
@RunWith(RobolectricTestRunner.class)
public class CustomBarcodeScannerActivityTest {

    @Test
    public void showsItsPromptAndClosingReturnsNoCode() {
        CustomBarcodeScannerActivity scanner = Robolectric.buildActivity(CustomBarcodeScannerActivity.class).setup().get();
        assertEquals(scanner.getString(R.string.barcode_scan), ((TextView) scanner.findViewById(R.id.titleView)).getText().toString());
        assertEquals(scanner.getString(R.string.barcode_scan_noti), ((TextView) scanner.findViewById(R.id.barcodeContent)).getText().toString());
        assertTrue("the title is on the screen", scanner.findViewById(R.id.titleView).getGlobalVisibleRect(new Rect()));
        assertTrue("the close button is on the screen", scanner.findViewById(R.id.closeButton).getGlobalVisibleRect(new Rect()));

        scanner.findViewById(R.id.closeButton).performClick();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        assertEquals(null, shadowOf(scanner).getResultIntent());
    }
}
