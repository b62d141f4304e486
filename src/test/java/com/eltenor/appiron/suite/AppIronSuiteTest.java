package com.eltenor.appiron.suite;

import static org.junit.Assert.assertThrows;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppIronSuiteTest {

    /**
     * The gate cannot start here: AppIron's native library (named by a hidden string) is not on this host, so
     * getInstance fails with a LinkageError before any check runs; IntroActivity must treat that as a failure.
     */
    @Test
    public void getInstanceFailsWithoutTheNativeLibrary() {
        assertThrows(LinkageError.class, () -> AppIronSuite.getInstance(ApplicationProvider.getApplicationContext()));
    }
}
