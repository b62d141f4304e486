/*
 * Checks PnTLBSV2SDKLogger in Robolectric: messages at INFO, DEBUG and ERROR are logged, the
 * single *_pntlog.txt file is read back and searched, and sharing is checked through the chooser
 * it starts. The file is polled because the written text can lag behind the log calls.
 */
package com.alnedex.kotlin.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The SDK's log: INFO and above go to the day's file under files/pnt; sharing opens a mail chooser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PnTLBSV2SDKLoggerTest {
    @Test
    public void logsToFileAndSharesTheLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PnTLBSV2SDKLogger logger = PnTLBSV2SDKLogger.initInstance(app);
        logger.log("service started", PnTLBSV2SDKLogger.LogLevel.LEVEL_INFO, "IPSSDK");
        logger.log("scan details", PnTLBSV2SDKLogger.LogLevel.LEVEL_DEBUG, "IPSSDK"); // debug: logcat only
        // This overload takes the level first and a null tag, which leaves the tag field empty in
        // the file, as ", , " shows below.
        logger.log(PnTLBSV2SDKLogger.LogLevel.LEVEL_ERROR, null, "map data mismatch"); // no tag is fine

        File dir = new File(app.getFilesDir(), "pnt");
        // Polls for up to 5 s and stops once the ERROR message, the last one logged, has been
        // read.
        long end = System.currentTimeMillis() + 5000;
        String text = "";
        while (System.currentTimeMillis() < end && !text.contains("map data mismatch")) {
            Thread.sleep(50);
            // Only a single matching file is read; with none or several, the loop keeps waiting.
            File[] files = dir.listFiles((d, name) -> name.endsWith("_pntlog.txt"));
            if (files != null && files.length == 1) text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        }
        assertTrue(text, text.contains(", IPSSDK, service started"));
        assertTrue(text, text.contains(", , map data mismatch"));
        // DEBUG messages must not reach the file.
        assertFalse(text.contains("scan details"));
        // The file must open with a header line starting with ===== before any message.
        assertTrue("device header first", text.startsWith("====="));

        logger.tryingToSendLogFilesWithIntent();
        // The chooser is the activity sharing started; the mail Intent sits inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("LBSV2 Log [" + app.getPackageName()));
        // today's log is zipped for sending
        File[] zips = dir.listFiles((d, name) -> name.endsWith("_pntlog.zip"));
        // Exactly one zip must exist in the same folder after sharing.
        assertEquals(1, zips.length);
    }
}
