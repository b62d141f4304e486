/*
 * Starts TransferSimulationActivity directly with a guideCode extra, as the transfer result's
 * simulation button does, then checks the address its web view loaded and the back button.
 */
package com.eltevia.icairport.airport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.eltevia.icairport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The transfer simulation page, opened with a transfer case as the transfer result's simulation button does. */
@RunWith(RobolectricTestRunner.class)
public class TransferSimulationActivityTest {

    @Test
    public void loadsTheSimulationPageOfItsTransferCase() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TransferSimulationActivity.class);
        intent.putExtra("guideCode", "P01toP03");
        TransferSimulationActivity activity = Robolectric.buildActivity(TransferSimulationActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web_transfer_simulation);
        String url = shadowOf(web).getLastLoadedUrl();
        // The case code must appear in the address path; only the prefix up to lang= is checked,
        // so the language value may be anything.
        assertTrue(url, url.startsWith("http://sim-host.example:11020/transferGuide/P01toP03/app.html?lang="));

        activity.findViewById(R.id.btn_transfer_simulation_back).performClick();
        // The back button finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
