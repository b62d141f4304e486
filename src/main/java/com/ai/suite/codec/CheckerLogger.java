/*
 * Receives an integer result and writes it to the debug log after a decoded prefix; the checker
 * passed in is stored but not read here.
 */
package com.ai.suite.codec;

import android.util.Log;

import com.eltenor.appiron.suite.result.info.ModuleInfo;
import com.eltenor.appiron.suite.update.UpdateChecker;

public class CheckerLogger implements ResultListener {
    public final UpdateChecker checker;

    public CheckerLogger(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onResult(int result) {
        Log.d(StringDecryptor.decode(""), ModuleInfo.decryptString("") + result);
    }
}
