/*
 * Checks that each Logger call reaches Android's log, tagged with the calling class's simple name,
 * and also the log file that DefaultLogPrinter writes in the app's files directory.
 */
package com.brilebex.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import androidx.test.core.app.ApplicationProvider;

import com.github.brilebex.logger.DefaultLogPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoggerTest {

    /** As IntroActivity does: add a DefaultLogPrinter, then log; each call reaches Android's log and the log file. */
    @Test
    public void callsReachTheAddedPrinter() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Logger.addLogPrinter(new DefaultLogPrinter(context));

        // Three calls of different shapes: a format with an argument, two strings, and a message
        // with an exception.
        Logger.d("position = [%d]", 7);
        Logger.d("KeyHash", "abc=");
        Logger.e("register onError", new IllegalStateException("no device"));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LoggerTest");
        // every printer added in this JVM (IntroActivity adds one at each start) prints each call: three calls, in order
        assertEquals(0, logs.size() % 3);
        // n is the number of printers: with two printers six entries arrive, and the three calls
        // start at indices 0, 2 and 4.
        int n = logs.size() / 3;
        ShadowLog.LogItem first = logs.get(0), second = logs.get(n), third = logs.get(2 * n);
        assertEquals(Log.DEBUG, first.type);
        // Before the formatted text, the message carries the calling method and a line number in
        // parentheses.
        assertTrue(first.msg, first.msg.matches(".*#callsReachTheAddedPrinter\\(\\d+\\) position = \\[7\\]"));
        assertTrue(second.msg, second.msg.endsWith(" KeyHash abc="));
        assertEquals(Log.ERROR, third.type);
        // The exception follows the message on a new line, as its class name and message.
        assertTrue(third.msg, third.msg.contains("register onError\njava.lang.IllegalStateException: no device"));

        // log.txt in the files directory holds lines with level and tag, such as " D/LoggerTest:
        // ".
        String file = new String(Files.readAllBytes(new File(context.getFilesDir(), "log.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(file, file.contains(" D/LoggerTest: ") && file.contains("position = [7]") && file.contains(" E/LoggerTest: "));
    }
}
