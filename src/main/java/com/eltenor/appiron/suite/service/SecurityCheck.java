/*
 * An Android started service that, when created, gets the shared AppIronSuite instance and its
 * SuiteFile, then reads a module configuration asset into memory as text. Each start request takes
 * a string extra from the intent and passes it to detect. Before every run, detect re-initialises
 * the suite modules from the stored module config, then asks the suite to detect against the
 * request. Failures come back as the exception's JSON report instead of being thrown. This class
 * does not support binding, and a static helper hands an upload payload to a PostTask on a new
 * thread.
 */
package com.eltenor.appiron.suite.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.ai.suite.codec.ConfigFileReader;
import com.ai.suite.codec.PostTask;
import com.eltenor.appiron.suite.AppIronSuite;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;
import com.eltenor.appiron.suite.service.module.SuiteFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class SecurityCheck extends Service {
    /**
     * Static, so all instances and subclasses in the process share the SuiteFile set by the latest
     * onCreate; detect dereferences it, so onCreate must have run first.
     */
    static private SuiteFile suiteFile = null;
    private String moduleConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            suite = AppIronSuite.getInstance(getApplicationContext());
        } catch (SuiteServiceException e) {
            // A failure to get the suite is rethrown unchecked, so the service cannot finish
            // creation without one.
            throw new RuntimeException(
                    ConfigFileReader.decodeString((Object) ""),
                    e);
        }
        suiteFile = AppIronSuite.getInstance().getSuiteFile();

        try {
            // An unreadable asset also aborts creation, because moduleConfig is needed by every
            // later detect call.
            InputStream ins = getAssets().open(SuiteServiceException.decodeString(""));
            moduleConfig = readStream(ins);
        } catch (IOException e) {
            throw new RuntimeException(ConfigFileReader.decodeString((Object) ""), e);
        }
    }

    public static void initModules(Context context, String configJson) throws SuiteServiceException {
        SuiteFile suiteFile = SuiteFile.getInstance(context);
        suiteFile.initSuiteModules(configJson);
    }

    public String detect(String configJson) {
        try {
            // Modules are reset from the asset config before each detection, overriding whatever
            // initModules or a subclass loaded earlier.
            suiteFile.initSuiteModules(moduleConfig);
            return suite.detect(configJson);
        } catch (SuiteServiceException e) {
            Log.e("", (new StringBuilder()).insert(0, SuiteServiceException.decodeString("")).append(e.getMessage()).toString());
            // Errors never reach the caller; the JSON string from toJsonString takes the place of
            // the detection result.
            return e.toJsonString(getApplicationContext());
        }
    }

    public static void uploadResult(String encodedData, String postUrl) {
        PostTask postTask = new PostTask(encodedData, postUrl);
        Thread thread = new Thread(postTask);
        // The upload runs on its own thread that nobody joins, so this returns at once and the
        // caller never learns the outcome.
        thread.start();
    }

    public AppIronSuite suite;
    public final String placeholder = "";


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this class; SuiteService overrides it.
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent goes to the default handling without running detection.
        if (intent == null)
            return super.onStartCommand(intent, flags, startId);
        String requestData = intent.getStringExtra(ConfigFileReader.decodeString((Object) ""));
        // The detection result is discarded here. START_NOT_STICKY means that if the process is
        // killed, the system does not recreate the service to redeliver this request.
        detect(requestData);
        return START_NOT_STICKY;
    }

    private String readStream(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader r = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
        // Every line, including the last, is stored with a trailing '\n', so an input of "a\r\nb"
        // becomes "a\nb\n".
        for (String line = r.readLine(); line != null; line = r.readLine()) {
            sb.append(line).append('\n');
        }
        r.close();
        return sb.toString();
    }
}
