package com.eltenor.appiron.suite.result.info;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * AppIronSuiteResult.isDetected(): any finding (a listed package, a non-zero integrity or process code) means
 * detected, and IntroActivity then shows AppIronErrorPopup. Field names are hidden strings (empty in this tree).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DetectResultTest {

    @Test
    public void listedFindingIsDetected() {
        assertTrue(new DetectResult("{\"\":[\"com.example.hook\"]}").isDetected());
    }

    @Test
    public void nonZeroCodeIsDetected() {
        assertTrue(new DetectResult("{\"\":1}").isDetected());
    }

    @Test
    public void noFindingIsClean() {
        assertFalse(new DetectResult("{\"\":0}").isDetected());
    }
}
