/*
 * Drives CustomBarcodeScannerActivity under Robolectric along two paths: its on-screen texts and
 * close button, then the camera across a pause and a resume. Each test builds its own activity, so
 * no state carries from one to the other.
 */
package com.eltevia.icairport.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.widget.TextView;

import com.eltevia.icairport.R;
import com.journeyapps.barcodescanner.BarcodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

/** The page's QR scanner (opened by the bridge's openQRCamera): its title, prompt and close button show, closing it gives the page no code, and leaving it closes the camera until it is back. */
@RunWith(RobolectricTestRunner.class)
public class CustomBarcodeScannerActivityTest {

    @Test
    public void showsItsPromptAndClosingReturnsNoCode() {
        // setup() runs create, start and resume, so the views are laid out before the visible-rect
        // checks below.
        CustomBarcodeScannerActivity scanner = Robolectric.buildActivity(CustomBarcodeScannerActivity.class).setup().get();
        assertEquals(scanner.getString(R.string.barcode_scan), ((TextView) scanner.findViewById(R.id.titleView)).getText().toString());
        assertEquals(scanner.getString(R.string.barcode_scan_noti), ((TextView) scanner.findViewById(R.id.barcodeContent)).getText().toString());
        // getGlobalVisibleRect returns true only when some part of the view is visible after
        // layout, so a hidden or zero-size title fails here.
        assertTrue("the title is on the screen", scanner.findViewById(R.id.titleView).getGlobalVisibleRect(new Rect()));
        assertTrue("the close button is on the screen", scanner.findViewById(R.id.closeButton).getGlobalVisibleRect(new Rect()));

        // The click alone ends the activity; the test never calls finish itself.
        scanner.findViewById(R.id.closeButton).performClick();
        assertTrue(scanner.isFinishing());
        // RESULT_CANCELED with a null result intent is how the caller sees that no code came back.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        assertEquals(null, shadowOf(scanner).getResultIntent());
    }

    @Test
    public void leavingTheScreenClosesTheCameraAndComingBackOpensItAgain() {
        // Robolectric's camera shadow reports no camera until one is registered, so without this
        // getCameraInstance would stay null and the first assertion would fail.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<CustomBarcodeScannerActivity> controller = Robolectric.buildActivity(CustomBarcodeScannerActivity.class).setup();
        BarcodeView barcodeView = controller.get().findViewById(R.id.barcodeView);
        assertNotNull(barcodeView.getCameraInstance());

        // The same BarcodeView is checked before the pause, after it and after the resume, so the
        // camera must close and reopen within that one view.
        controller.pause();
        assertNull("the camera is closed while the scanner is in the background", barcodeView.getCameraInstance());
        controller.resume();
        assertNotNull(barcodeView.getCameraInstance());
    }
}
