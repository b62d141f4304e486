/*
 * Runs a foreground service that repeatedly asks the shared AppIronSuite instance to detect, and
 * shuts itself down after the first positive result or the first result that fails to parse.
 * onCreate fetches the suite, registers an UpdateListener built around this service, and creates
 * the timer and UpdateTask; the first onStartCommand with an intent reads the interval, repeat
 * flag and initial delay from extras, schedules the task and raises the foreground notification.
 * The static helpers let code holding the service read and set its flags and run one detection
 * step. Task removal, unbinding and destruction all cancel the timer and stop the service.
 */
package com.eltenor.appiron.suite;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.ai.suite.codec.UpdateTask;
import com.ai.suite.codec.StringDecryptor;
import com.ai.suite.codec.UpdateListener;
import com.ai.suite.codec.ResultCallback;
import com.eltenor.appiron.suite.result.AppIronSuiteResult;
import com.eltenor.appiron.suite.result.exception.AppIronSuiteResultException;
import com.eltenor.appiron.suite.service.R;

import java.util.Timer;
import java.util.TimerTask;

public class AppIron301Service extends Service {

    // variable
    public String logTag = "";
    private final IBinder binder = new LocalBinder();
    private AppIronSuite suite;
    private boolean running = false;
    /**
     * Latches to true after the first positive result, so later ticks skip suite.detect()
     * entirely.
     */
    private boolean detected = false;
    /**
     * Guards against a second start command scheduling the same TimerTask again, which Timer
     * rejects with IllegalStateException.
     */
    private boolean started = false;
    private Timer detectionTimer;
    private TimerTask detectionTask;

    private AppIronSuite.InnerUpdateListener updateListener;
    private ResultCallback callback;
    private Context appContext;
    private AppIronSuiteResult suiteResult;
    private String detectionResult;
    private boolean repeatEnabled;
    /**
     * Holds milliseconds once onStartCommand has converted it from seconds.
     */
    private int period;
    private int initialDelay;

    // setter & getter
    public static AppIronSuite getSuite(AppIron301Service service) { return service.suite; }
    public static boolean isDetected2(AppIron301Service service) { return service.detected; }
    public static boolean isRunning(AppIron301Service service) { return service.running; }
    /**
     * Returns the value just assigned, not the previous one.
     */
    public static boolean setRunning(AppIron301Service service, boolean b) { return service.running = b; }
    public synchronized void setCallback(ResultCallback callback) { this.callback = callback; }
    /**
     * Runs detection on the caller's thread, which is the timer thread when called from a
     * scheduled task.
     */
    public static void triggerDetection(AppIron301Service service) { service.performDetection(); }
    public static boolean isRepeatEnabled(AppIron301Service service) { return service.repeatEnabled; }
    public static boolean setRepeatEnabled(AppIron301Service service, boolean b) { return service.repeatEnabled = b; }

    public class LocalBinder extends Binder {
        public AppIron301Service getInstance() { return AppIron301Service.this; }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Refusing the bind when onCreate found no suite keeps clients from reaching a
        // half-initialised service.
        if (suite == null) {
            return null;
        }
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        suite = AppIronSuite.getInstance();
        // On this path initComponents is skipped, so the timer and task stay null and
        // onStartCommand must take its early-exit branch.
        if (suite == null) {
            Log.e(logTag, StringDecryptor.decode(""));
            stopSelf();
            return;
        }

        updateListener = new UpdateListener(this);
        suite.setInnerUpdateCallBack(updateListener);

        initComponents();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (suite == null) {
            // With no suite, a low-importance notification is posted through startForeground and
            // then removed before stopping, so the service still goes through a foreground start
            // before it ends.
            NotificationChannel notiScv = new NotificationChannel(StringDecryptor.decode(""), StringDecryptor.decode(""), NotificationManager.IMPORTANCE_NONE);
            NotificationManager manager = (NotificationManager) getSystemService(StringDecryptor.decode(""));
            if ( manager != null ) {
                manager.createNotificationChannel(notiScv);

                Notification.Builder builder = new Notification.Builder(this, StringDecryptor.decode(""));
                Notification scvNotification = builder.setSmallIcon(R.drawable.appiron_suite_logo)
                        .setContentTitle("")
                        .setContentText(StringDecryptor.decode(""))
                        .build();

                startForeground(99, scvNotification);
            }
            stopForeground(true);
            this.stopSelf();
            // START_NOT_STICKY keeps the system from recreating the service after it is killed.
            return Service.START_NOT_STICKY;
        }

        if (!started) {
            // Without an intent there are no extras, so nothing is scheduled and started stays
            // false for a later call.
            if (intent == null) {
                return super.onStartCommand(null, flags, startId);
            }

            appContext = this.getApplicationContext();

            period = 30;
            period = intent.getIntExtra("", period);
            // Accepts 10 to 180 seconds: an extra of 45 gives 45000 ms, while 5 falls back to 30
            // and gives 30000 ms.
            if (period < 10 || period > 180) {
                Log.e(logTag, StringDecryptor.decode(""));
                period = 30;
            }
            period = period * 1000;

            repeatEnabled = false;
            repeatEnabled = intent.getBooleanExtra("", repeatEnabled);

            initialDelay = 0;
            initialDelay = intent.getIntExtra("", initialDelay);
            // Accepts 0 to 10 seconds: 3 becomes 3000 ms, and -1 is reset to 0.
            if (initialDelay < 0 || initialDelay > 10) {
                Log.e(logTag, StringDecryptor.decode(""));
                initialDelay = 0;
            }
            initialDelay = initialDelay * 1000;

            // Timer.schedule with a period runs with fixed delay, so the first tick comes after
            // initialDelay and each later tick comes period ms after the previous one ran.
            detectionTimer.schedule(detectionTask, initialDelay, period);

            Notification.Builder builder = buildNotification();
            Notification notiScv = builder.build();
            startForeground(1, notiScv);

            started = true;
        }
        return Service.START_NOT_STICKY;
    }

    private void performDetection() {
        // Once detected is set, every further call returns at once without calling the suite.
        if (!detected) {
            detectionResult = suite.detect();
            try {
                suiteResult = new AppIronSuiteResult(detectionResult);
                // A negative result changes nothing, and the timer keeps firing on the next
                // period.
                if (suiteResult.isDetected()) {
                    detected = true;
                    Log.i(logTag, logTag + StringDecryptor.decode("") + detectionResult + StringDecryptor.decode(""));
                    callback.onReceived(detectionResult);
                    stopDetection();
                }
            } catch (AppIronSuiteResultException e) {
                Log.e(logTag, logTag + StringDecryptor.decode("") + e.getMessage() + StringDecryptor.decode(""));
                callback.onNotified(e.getMessage());
                stopDetection();
            }
        }
    }

    private void initComponents() {
        detectionTask = new UpdateTask(this);
        // A Timer starts its own background thread on construction, and that thread ends only when
        // cancel is called.
        detectionTimer = new Timer();
    }

    private void stopDetection() {
        if (detectionTimer != null) {
            // A cancelled Timer cannot be scheduled again, so detection can only restart in a new
            // service instance.
            detectionTimer.cancel();
        }
        stopForeground(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecryptor.decode(""));
        // Removes the channel that buildNotification created for the running notification.
        notificationManager.deleteNotificationChannel(StringDecryptor.decode(""));
        this.stopSelf();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        // The timer is null when onCreate stopped early for lack of a suite.
        if (detectionTimer != null) {
            detectionTimer.cancel();
        }
        stopForeground(true);
        this.stopSelf();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding the last client ends detection and the service as well, not just the binding.
        if (detectionTimer != null) {
            detectionTimer.cancel();
        }
        stopForeground(true);
        this.stopSelf();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (detectionTimer != null) {
            detectionTimer.cancel();
        }
        stopForeground(true);
        this.stopSelf();
    }

    /**
     * Creates or refreshes the channel on each call, then fills the builder from the suite's
     * settings, falling back to the bundled logo and empty strings.
     */
    private Notification.Builder buildNotification() {

        // 포그라운드 서비스 알림
        Notification.Builder builder = new Notification.Builder(this, StringDecryptor.decode(""));
        builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, Service.class), PendingIntent.FLAG_IMMUTABLE));

        NotificationManager notificationManager;
        NotificationChannel notificationChannel;
        notificationManager = (NotificationManager) getSystemService(StringDecryptor.decode(""));
        notificationChannel = new NotificationChannel(StringDecryptor.decode(""), StringDecryptor.decode(""), NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(notificationChannel);

        // An icon resource id of 0 means none was set, so the library logo is used.
        if (suite.getNotiIconRes() != 0) {
            builder.setSmallIcon(suite.getNotiIconRes());
        } else {
            builder.setSmallIcon(R.drawable.appiron_suite_logo);
        }

        if (suite.getNotiTitle() != null) {
            builder.setContentTitle(suite.getNotiTitle());
        } else {
            builder.setContentTitle("");
        }

        if (suite.getNotiBody() != null) {
            builder.setContentText(suite.getNotiBody());
        } else {
            builder.setContentText("");
        }

        // DEFAULT_ALL with high priority asks for sound, vibration and lights on devices that
        // honour builder settings rather than channel settings.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setCategory(StringDecryptor.decode(""))
                .setPriority(Notification.PRIORITY_HIGH)
                .setVisibility(Notification.VISIBILITY_PUBLIC);

        return builder;
    }
}
