/*
 * Extends SecurityCheck into a bindable service. After the parent's setup, onCreate reads a second
 * asset holding the suite configuration, initialises the SuiteFile modules with it, and starts an
 * UpdateChecker built from the same text on a background thread. Any failure in that step is only
 * logged, so the service still starts and suiteConfig may stay null. Clients bind to a
 * SuiteServiceWrapper built around this service, and detectDefault runs the parent's detect with
 * the stored suite config. startUpdateCheck runs the same update check from any Context by reading
 * the asset through readAssetConfig.
 */
package com.eltenor.appiron.suite.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.ai.suite.codec.ConfigFileReader;
import com.ai.suite.codec.RemoteServiceStub;
import com.ai.suite.codec.SuiteServiceWrapper;
import com.eltenor.appiron.suite.result.info.ModuleInfo;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;
import com.eltenor.appiron.suite.service.module.SuiteFile;
import com.eltenor.appiron.suite.update.UpdateChecker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class SuiteService extends SecurityCheck {
    private String suiteConfig;

    /**
     * The wrapper gets this service when it is built, and onBind hands this same object to every
     * client.
     */
    public RemoteServiceStub service = new SuiteServiceWrapper(this);

    @Override
    public void onCreate() {
        // Must run first: the parent sets suite and the shared suiteFile that detect and
        // detectDefault depend on.
        super.onCreate();
        try {
            InputStream ins = getAssets().open(ConfigFileReader.decodeString((Object) ""));
            suiteConfig = readStream(ins);
            SuiteFile suiteFile = SuiteFile.getInstance(getApplicationContext());
            // The parent's detect re-initialises modules from its own moduleConfig, so this setup
            // lasts only until the first detection.
            suiteFile.initSuiteModules(suiteConfig);
            UpdateChecker updateChecker = UpdateChecker.createUpdater(getApplicationContext(), suiteConfig);
            Thread thread = new Thread(updateChecker);
            // Not joined, so onCreate returns while the update check may still be running.
            thread.start();
        } catch (IOException e) {
            // If the asset cannot be read, suiteConfig stays null, and detectDefault then passes
            // null into detect.
            Log.w(ModuleInfo.decryptString(""), ConfigFileReader.decodeString((Object) ""));
        } catch (SuiteServiceException e) {
            Log.w(ModuleInfo.decryptString(""), (new StringBuilder()).insert(0, ConfigFileReader.decodeString((Object) "")).append(e.getMessage()).toString());
        } catch (Exception e) {
            // The catch-all keeps failures from UpdateChecker.createUpdater or anything else from
            // crashing service creation.
            Log.w(ModuleInfo.decryptString(""), (new StringBuilder()).insert(0, ConfigFileReader.decodeString((Object) "")).append(e.getMessage()).toString());
        }
    }

    public static void startUpdateCheck(Context context) {
        try {
            // Reads the asset afresh on each call, independent of any running service instance.
            String suiteConfig = readAssetConfig(context);
            UpdateChecker updateChecker = UpdateChecker.createUpdater(context, suiteConfig);
            Thread thread = new Thread(updateChecker);
            thread.start();
        } catch (SuiteServiceException e) {
            Log.w(ModuleInfo.decryptString(""), (new StringBuilder()).insert(0, ConfigFileReader.decodeString((Object) "")).append(e.getMessage()).toString());
        } catch (Exception e) {
            // Unexpected exceptions are logged with their stack trace, unlike the message-only
            // warning above.
            Log.w(ModuleInfo.decryptString(""), e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return service;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind, not onBind, when clients bind again after
        // all have unbound; the same stub stays in use.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
    }

    private String readStream(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader r = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
        for (String line = r.readLine(); line != null; line = r.readLine()) {
            sb.append(line).append('\n');
        }
        r.close();
        return sb.toString();
    }

    public String detectDefault() {
        // Uses the parent's detect, so the module reset from moduleConfig happens before the suite
        // config is used as the request.
        return super.detect(suiteConfig);
    }

    private static String readAssetConfig(Context context) throws SuiteServiceException {
        InputStream ins;
        StringBuilder sb = new StringBuilder();
        try {
            ins = context.getAssets().open(ConfigFileReader.decodeString((Object) ""));
            BufferedReader r = new BufferedReader(new InputStreamReader(ins, StandardCharsets.UTF_8));
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                sb.append(line).append('\n');
            }
            r.close();
        } catch (IOException e) {
            // The IOException is replaced and its cause is not attached, so callers see only this
            // message.
            throw new SuiteServiceException(ModuleInfo.decryptString(""));
        }
        return sb.toString();
    }

}
