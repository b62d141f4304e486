/*
 * Receives an integer result and writes it to the debug log after a decoded prefix, keeping the
 * checker only as a field.
 */
package com.ai.suite.codec;

import android.util.Log;

import com.eltenor.appiron.suite.update.UpdateChecker;

public class ProgressLogger implements ResultListener {
    public final UpdateChecker checker;

    public ProgressLogger(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onResult(int result) {
        Log.d(StringDecryptor.decode(""), ConfigFileReader.decodeString((Object) "") + result);
    }
}
