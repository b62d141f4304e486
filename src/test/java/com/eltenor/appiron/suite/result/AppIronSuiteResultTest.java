package com.eltenor.appiron.suite.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import androidx.test.core.app.ApplicationProvider;

import com.eltenor.appiron.suite.result.exception.AppIronSuiteResultException;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What IntroActivity.checkAppIron reads from AppIronSuite.detect(): a result passes only when it parses with
 * result code 0 and a verified signed token; every other result throws, and the app shows AppIronErrorPopup.
 * The result's field names are hidden strings (empty in this tree), so the JSON here uses the empty name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppIronSuiteResultTest {

    /** detect()'s own failure result (modules not loaded) does not parse as a result: 3001. */
    @Test
    public void suiteFailureResultFails() {
        String failure = new SuiteServiceException(10409, "").toJsonString(ApplicationProvider.getApplicationContext());

        AppIronSuiteResultException e = assertThrows(AppIronSuiteResultException.class, () -> new AppIronSuiteResult(failure));
        assertEquals(AppIronSuiteResultException.ERROR_CODE_3001, e.getCode());
    }

    /** Result code 0 alone does not pass: the token must be a signed header.payload.signature license. */
    @Test
    public void successCodeWithoutSignedTokenFails() {
        AppIronSuiteResultException e = assertThrows(AppIronSuiteResultException.class, () -> new AppIronSuiteResult("{\"\":0}"));
        assertEquals(AppIronSuiteResultException.ERROR_CODE_4001, e.getCode());
    }
}
