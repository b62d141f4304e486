/*
 * Keeps one shared instance that loads a config text from the app's assets when it is first
 * created. It passes that text to native code for on-demand detection, to an UpdateChecker for
 * updates, and to a foreground service for scheduled detection. Update and service results come
 * back through the static accessors, which helper classes call, and are then routed to the
 * listeners the caller registered. The expected order is to get the instance with a Context,
 * register the matching listener, then call update or startDetectService.
 */
package com.eltenor.appiron.suite;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ai.suite.codec.AppIronServiceConnection;
import com.ai.suite.codec.SuiteCallback;
import com.ai.suite.codec.SuiteCheckTask;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;
import com.eltenor.appiron.suite.service.module.SuiteFile;
import com.eltenor.appiron.suite.update.UpdateChecker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public class AppIronSuite {
    private final String tag = "AppIronSuite";

    //status
    public final static int UPDATE_SUCCESS = 0;
    //------------------------------------------------------------------------------------------------------------------


    private static AppIronSuite instance;
    /**
     * Set once in the constructor and used for asset reading, service start, bind and stop, and
     * error JSON formatting.
     */
    private Context context;
    private String configText;
    private UpdateListener updateListener;
    /**
     * Receives update results only when the update was started with the flag set to true; the
     * public listener receives them otherwise.
     */
    private InnerUpdateListener innerUpdateListener;
    private UpdateChecker updateChecker;
    private SuiteFile suiteFile;
    public AppIron301Service service;
    public ServiceConnection serviceConnection;
    private ServiceListener serviceListener;
    /**
     * Written by helper code through setBound once the service connection reports in, and cleared
     * by stopDetectService, so it decides whether stopping must also unbind.
     */
    private boolean bound = false;
    /**
     * Bound to the main looper, so the detect task posted from startDetectService runs on the main
     * thread whatever thread started the service.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Intent serviceIntent;
    /**
     * Kept so stopDetectService can remove the same Runnable that was posted; it stays null until
     * the service has been started once.
     */
    private Runnable detectTask;
    private String notiTitle = null;
    private String notiBody = null;
    private int notiIconRes = 0;
    /**
     * A null value selects the one-argument native detection call, and a non-null value selects
     * the two-argument call.
     */
    private String extraKey;

    //------------------------------------------------------------------------------------------------------------------
    // accessors used by the helper classes outside this package
    public static Handler getHandler(AppIronSuite suite) { return suite.handler; }
    public static Runnable getDetectTask(AppIronSuite suite) { return suite.detectTask; }
    public static void notifyUpdateResult(AppIronSuite suite, int status, boolean updateFlag) { suite.notifyUpdateResult(status, updateFlag); }
    public static void deliverDetectResult(AppIronSuite suite, String result) { suite.deliverDetectResult(result); }
    public static boolean isBound(AppIronSuite suite) { return suite.bound; }
    /**
     * Returns the value it was given, so a caller can store and test the flag in one expression.
     */
    public static boolean setBound(AppIronSuite suite, boolean bound) {
        suite.bound = bound;
        return bound;
    }
    public static void deliverErrorResult(AppIronSuite suite, String errorMsg) { suite.deliverErrorResult(errorMsg); }

    //------------------------------------------------------------------------------------
    // 생성자
    private AppIronSuite() { }

    /**
     * The connection is created before the asset is read, and the asset read throws if the config
     * cannot be opened, so a failed read leaves no instance behind.
     */
    private AppIronSuite(Context context, String extraKey) throws SuiteServiceException {
        this.context = context;
        serviceConnection = createServiceConnection();
        this.configText = readAsset(this.context);
        this.extraKey = extraKey;
        this.suiteFile = SuiteFile.getInstance(context);
    }

    private AppIronSuite(Context context) throws SuiteServiceException {
        this.context = context;
        serviceConnection = createServiceConnection();
        this.configText = readAsset(this.context);
        this.extraKey = null;
        this.suiteFile = SuiteFile.getInstance(context);
    }

    //------------------------------------------------------------------------------------------------------------------
    public String genOtp(String otpIv) throws SuiteServiceException { return n2643f(otpIv); }
    public String secretEncoder(byte[] plainData) throws SuiteServiceException { return n2643g(plainData); }
    /**
     * Swallows any exception, including SuiteServiceException, and returns null, unlike the
     * no-argument detect(), which returns an error JSON instead.
     */
    public String detect(String config) { try { return n2643c(config); } catch (Exception e) { e.printStackTrace();} return null; }
    public String detect(String config, String key) { try { return n2643h(config, key); } catch (Exception e) { e.printStackTrace();} return null; }
    public String getPackageList() { return n2643b(); }
    //------------------------------------------------------------------------------------------------------------------

    public void setNotiTitle(String title) { this.notiTitle = title; }
    public void setNotiBody(String body) { this.notiBody = body; }
    public void setNotiIconRes(int resId) { this.notiIconRes = resId; }
    public String getNotiTitle() { return this.notiTitle; }
    public String getNotiBody() { return this.notiBody; }
    public int getNotiIconRes() { return this.notiIconRes; }

    //------------------------------------------------------------------------------------------------------------------
    public static synchronized AppIronSuite getInstance() { return instance; }
    /**
     * Returns whatever Context was passed to the first getInstance call, not necessarily an
     * application context.
     */
    public Context getApplicationContext() { return this.context; }

    public static synchronized AppIronSuite getInstance(Context context) throws SuiteServiceException {
        Log.i(SuiteServiceException.decodeString(""), SuiteServiceException.decodeString("") + getSdkInfo() + SuiteServiceException.decodeString("") + getSdkTag());
        // Only the first call builds the instance; later calls ignore their Context, and in the
        // other overload the extraKey too, so a key given after creation has no effect.
        if (instance == null) instance = new AppIronSuite(context);
        return instance;
    }

    public static synchronized AppIronSuite getInstance(Context context, String extraKey) throws SuiteServiceException {
        Log.i(SuiteServiceException.decodeString(""), SuiteServiceException.decodeString("") + getSdkInfo() + SuiteServiceException.decodeString("") + getSdkTag());
        if (instance == null) instance = new AppIronSuite(context, extraKey);
        return instance;
    }

    public SuiteFile getSuiteFile() { return this.suiteFile; }

    //------------------------------------------------------------------------------------------------------------------


    public synchronized void setUpdateCallBack(UpdateListener listener) { this.updateListener = listener; }
    public synchronized void setServiceCallBack(ServiceListener listener) { this.serviceListener = listener; }


    public synchronized void setInnerUpdateCallBack(InnerUpdateListener listener) { this.innerUpdateListener = listener; }

    //------------------------------------------------------------------------------------------------------------------
    // detect
    public String detect() {
        try {
            // Modules are initialised from the same config text on every call, before the native
            // detection runs.
            suiteFile.initSuiteModules(this.configText);
            if(extraKey == null) {
                return this.detect(this.configText);
            } else {
                return this.detect(this.configText, this.extraKey);
            }
        } catch (SuiteServiceException e) {
            Log.e(tag, SuiteServiceException.decodeString("") + e.getMessage());
            // A failure is reported as a JSON string instead of an exception, so the caller always
            // gets a String back.
            return e.toJsonString(this.context);
        }
    }
    //------------------------------------------------------------------------------------------------------------------
    // update
    public void update(){ this.update(5000, false); }
    /**
     * Without an explicit timeout, all overloads use 5000, and the flag defaults to false, which
     * sends results to the public UpdateListener.
     */
    public void update(boolean flag){ this.update(5000, flag); }
    public void update(int timeout){ this.update(timeout, false); }

    //내부 업데이트
    private void update(int timeout, boolean autoUpdateFlag){
        // The timeout must lie between 1000 and 10000 inclusive; for example, update(500) starts
        // no check and reports 11118 to the listener.
        if(timeout >= 1000 && timeout <= 10000) {
            try {
                updateChecker = UpdateChecker.createUpdaterWithFlagAndUrl(context, this.configText, timeout, this.extraKey);
                // SuiteCallback holds this instance and the flag so that it can later report
                // through notifyUpdateResult and reach the right listener.
                updateChecker.setCallback(new SuiteCallback(this, autoUpdateFlag));
                // Each call creates a new single-thread executor, so the check runs off the
                // calling thread and overlapping calls run in parallel.
                Executors.newSingleThreadExecutor().submit(updateChecker);
            } catch (SuiteServiceException e) {
                Log.w(SuiteServiceException.decodeString(""), SuiteServiceException.decodeString("") + e.getMessage());
                // The exception's own error code is passed to the listener, so setup failures
                // arrive through the same path as results from the checker.
                notifyUpdateResult(e.getErrorCode(), autoUpdateFlag);
            } catch (Exception e) {
                // Other exceptions are only logged, so in that case no listener is called at all.
                Log.w(SuiteServiceException.decodeString(""), e);
            }
        }else{
            notifyUpdateResult(11118, autoUpdateFlag);
        }
    }

    //------------------------------------------------------------------------------------------------------------------

    private static String readAsset(Context context) throws SuiteServiceException {
        StringBuilder returnString = new StringBuilder();
        InputStream input = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            // The file is read as UTF-8 text; any IOException while opening or reading becomes
            // error 10409.
            input = context.getAssets().open(SuiteServiceException.decodeString(""));
            inputStreamReader = new InputStreamReader(input, StandardCharsets.UTF_8);
            reader = new BufferedReader(inputStreamReader);

            String line = "";
            while ((line = reader.readLine()) != null) {
                // A newline is appended after every line, including the last, so a one-line file
                // "a" yields "a\n" and an empty file yields an empty string.
                returnString.append(line).append('\n');
            }
        } catch (IOException e) {
            throw new SuiteServiceException(10409, SuiteServiceException.decodeString(""));
        }
        finally {
            if (input != null){
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return returnString.toString();
    }

    //------------------------------------------------------------------------------------------------------------------
    // identifier strings logged when the instance is requested
    public static String getSdkTag() { return SuiteServiceException.decodeString(""); }

    public static String getSdkInfo() {
        return SuiteServiceException.decodeString("");
    }

    public void startDetectService(int timeInterval, boolean updateFlag, int delayTime) {
        Log.i(tag, SuiteServiceException.decodeString(""));
        // A static check: it stops early only if no instance was ever created, which cannot happen
        // when called on an existing object.
        if (this.getInstance() == null) {
            Log.e(tag, SuiteServiceException.decodeString(""));
            return;
        }
        serviceIntent = new Intent(context, AppIron301Service.class);
        // The service reads these three extras by key, so the key names must match on both sides.
        serviceIntent.putExtra("update", updateFlag);
        serviceIntent.putExtra("timeInterval", timeInterval);
        serviceIntent.putExtra("delayTime", delayTime);
        // The service is started first and then bound; the connection callbacks are what later set
        // the bound flag.
        context.startForegroundService(serviceIntent);
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        detectTask = new SuiteCheckTask(this);
        // The check task is posted 5000 ms after the start on the main thread, independent of the
        // timeInterval and delayTime passed in.
        handler.postDelayed(detectTask, 5*1000);
    }

    public void startDetectService(int timeInterval, boolean updateFlag) {
        this.startDetectService(timeInterval, updateFlag, 0);
    }

    public void startDetectService(int timeInterval) {
        this.startDetectService(timeInterval, false, 0);
    }

    public void startDetectService() {
        // Defaults are an interval of 30, no update and no delay.
        this.startDetectService(30, false, 0);
    }

    public void stopDetectService() {
        // Removing the pending task first keeps a check from firing after the service has been
        // stopped.
        handler.removeCallbacks(detectTask);
        // Guarded by bound, so a second call, or a call made before the connection is set up, does
        // nothing beyond removing the task.
        if (bound) {
            Log.i(tag, SuiteServiceException.decodeString(""));
            context.stopService(serviceIntent);
            context.unbindService(serviceConnection);
            bound = false;
        }
    }

    private ServiceConnection createServiceConnection() {
        return new AppIronServiceConnection(this);
    }

    private void notifyUpdateResult(int status, boolean updateFlag) {
        // The flag chosen at update time decides the receiver, so the listener for that route must
        // be registered before the update starts.
        if(!updateFlag){
            updateListener.onUpdateResult(status);
        } else {
            innerUpdateListener.onUpdateResult(status);
        }
    }

    private void deliverDetectResult(String result) {
        serviceListener.onDetectResult(result);
        // Each delivered result, detection or error, also stops and unbinds the service, so the
        // caller receives one result per start.
        stopDetectService();
    }

    private void deliverErrorResult(String errorMsg) {
        serviceListener.onErrorResult(errorMsg);
        stopDetectService();
    }

    //------------------------------------------------------------------------------------------------------------------
    // native
    private native String n2643f(String otpIv) throws SuiteServiceException;
    private native String n2643g(byte[] plainData) throws SuiteServiceException;
    private native String n2643c(String config) throws SuiteServiceException;
    private native String n2643h(String config, String extraKey) throws SuiteServiceException;
    private native String n2643b();
    //------------------------------------------------------------------------------------------------------------------

    public interface InnerUpdateListener { void onUpdateResult(int result); }
    public interface UpdateListener { void onUpdateResult(int result); }
    public interface ServiceListener {
        void onDetectResult(String result);
        void onErrorResult(String errorMsg);
    }

    static {
        // Runs when the class is first initialised, so the native library is loaded before any of
        // the native methods can be called.
        System.loadLibrary(SuiteServiceException.decodeString(""));
    }
}
