/*
 * Forwards each result code to AppIronSuite.notifyUpdateResult, together with the suite and the
 * enabled flag fixed at construction.
 */
package com.ai.suite.codec;

import com.eltenor.appiron.suite.AppIronSuite;

public class SuiteCallback implements ResultListener{

    public final AppIronSuite suite;
    public final boolean enabled;

    public SuiteCallback(AppIronSuite suite, boolean enabled) {
        this.suite = suite;
        this.enabled = enabled;
    }

    @Override
    public void onResult(int resultCode) {
        AppIronSuite.notifyUpdateResult(suite, resultCode, this.enabled);
    }
}
