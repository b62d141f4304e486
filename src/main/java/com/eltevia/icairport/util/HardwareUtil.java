/*
 * Static helpers for the device and the app: showing and hiding the keyboard, looking up the
 * package version and signing-key hash, sound and vibration alerts, wiping data, a root probe, and
 * motion gestures from sensor readings. Most methods fetch a system service from the given Context
 * and act at once. The gesture part shares static state. registerShakeSensor stores the
 * SensorManager that unregisterShakeSensor later uses. checkBackSensor and checkShakeSensor both
 * read and write shakeTime, so a detected turn-over also holds off shake detection for the next
 * 500 ms. Both checks keep their state across calls and so expect a single stream of readings.
 */
package com.eltevia.icairport.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.data.IIACGuidePreference;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HardwareUtil {

	// Sensor constants
	private static final int SHAKE_THRESHOLD = 600;
	/**
	 * Minimum gap in milliseconds between two reported shakes.
	 */
	private static final int SHAKE_SKIP_TIME = 500;
	/**
	 * Shake limit in multiples of Earth gravity; the magnitude of the acceleration must exceed 2.7
	 * g.
	 */
	private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;

	/**
	 * Set when a reading with y below -6.0 is seen; checkBackSensor clears it only when the
	 * opposite reading follows in time.
	 */
	private static boolean isTurnOver;

	// Shake 감지를 한 시간
	private static long shakeTime = 0;

	// Shake 횟수
	private static int shakeCnt = 0;

	/**
	 * Stored by registerShakeSensor so that unregisterShakeSensor can reach it; stays null until
	 * the first registration.
	 */
	public static SensorManager sensorManager;

	private static long lastUpdate;
	private static float lastX, lastY, lastZ;

    /**
     * Hides the keyboard using the window token of the view's application window.
     */
    public static void hideKeyPad(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }


    /**
     * The versionName from the package manager, or "" when the app's own package cannot be found.
     */
    public static String getAppVersion(Context context) {
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e);
        }

        return version;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The integer versionCode as text; a failed lookup leaves 0, which gives "0".
     */
    public static String getAppVersionCode(Context context) {
        String versionCode = "";
        int versionCodeInt = 0;


        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCodeInt = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e);
        }

        versionCode = String.valueOf(versionCodeInt);

        return versionCode;
    }

    public static String getOSVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Read from the app's preference store, not from the hardware.
     */
    public static String getDeviceId(Context context) {
        IIACGuidePreference guideSharePreference = IIACGuidePreference.getInstance(context);
        return guideSharePreference.getDeviceId();
    }


    /**
     * time is the vibration length in milliseconds; a null context or a negative time does
     * nothing, and 0 is passed through.
     */
    public static void vibrate(Context context, int time) {
        if (context != null && time >= 0) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(time);
        }
    }

    public static void ringtone(Context context) {
        // Uses the user's current default notification sound.
        Uri notification = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(context, notification);
        r.play();
    }

    /**
     * Follows the ringer mode: normal mode plays the sound and vibrates for time ms, vibrate mode
     * only vibrates, and silent mode does neither.
     */
    public static void notification(Context context, int time) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int mode = manager.getRingerMode();
        if (mode == AudioManager.RINGER_MODE_NORMAL) {
            ringtone(context);
            vibrate(context, time);
        } else if (mode == AudioManager.RINGER_MODE_VIBRATE) {
            vibrate(context, time);
        }
    }

    /**
     * Acts only for an Activity that has a focused view and takes the token from that view; any
     * other context is ignored.
     */
    public static void hideSoftKeyboard(Context context) {
        if (null != context) {
            if (context instanceof Activity) {
                if (((Activity) context).getCurrentFocus() != null) {
                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
                }
            }
        }
    }

    public static void showSoftKeyboard(Context context, EditText view) {
        if (null != context) {
            if (context instanceof Activity) {
                if (((Activity) context).getCurrentFocus() != null) {
                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the current state, so a keyboard that is already
                    // showing is closed; the focus check only gates the call.
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        }
    }

    public static boolean hasMicrophone(Context context) {
        PackageManager pmanager = context.getPackageManager();
        return pmanager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    /**
     * The cache directory's parent is the app's private data directory. Every entry there except
     * "lib" and "files" (in any case) is deleted recursively, so everything under "files"
     * survives.
     */
    public static void clearApplicationData(Context context) {
        File cache = context.getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            Logger.d(appDir);
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equalsIgnoreCase("lib") && !s.equalsIgnoreCase("files")) {
                    deleteDir(new File(appDir, s));
                    Logger.d("++ clear data - " + s);
                }
            }
        }
    }

    /**
     * Deletes children depth-first because File.delete cannot remove a non-empty directory. The
     * first failure returns false at once and leaves the rest in place. A plain file skips the
     * loop and is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) return false;
            }
        }
        return dir.delete();
    }

    /**
     * Unlike clearApplicationData, this asks the system to erase all of the app's user data with
     * nothing kept; the result is only logged.
     */
    public static void clearAppData(Context context) {
        Logger.d(">> clearAppData()");
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        Logger.d(">> clearAppData()");
        boolean clearResult = am.clearApplicationUserData();

        Logger.d(">> clearAppData()");
        if (clearResult == true) {
            Logger.d(">> app data clear succ!!");
        } else {
            Logger.d(">> app data clear fail!!");
        }
    }


    /**
     * True when the device has Bluetooth and it is switched on.
     */
    public static boolean checkBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * True when the "su" command can be launched; the process is destroyed at once without
     * waiting, and any exception, such as the command not existing, gives false.
     */
    public static boolean checkRoot() {
        try {
            Process process = Runtime.getRuntime().exec("su");
            process.destroy();
            return true;
        } catch (NullPointerException e) {
            Logger.d(e);
        } catch (Exception e) {
            Logger.d(e);
        }
        return false;
    }

    /**
     * Hashes each signing certificate with SHA-256 and Base64-encodes the result. With several
     * signatures only the last hash is returned, and "" when none could be hashed. Base64.DEFAULT
     * ends the text with a newline.
     */
    public static String getHashKey(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            System.out.println("NameNotFoundException Occured");
        }

        if (packageInfo == null) {
            Logger.d("KeyHash", "KeyHash:null");
        }

        String hashsign = "";
        for (Signature signature : packageInfo.signatures) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(signature.toByteArray());
                hashsign = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Logger.d("KeyHash", hashsign);
            } catch (NoSuchAlgorithmException e) {
                Logger.d("KeyHash", "Unable to get MessageDigest. signature=" + signature, e);
            }
        }
        return hashsign;
    }

    /**
     * Registers the same listener for the first accelerometer (normal rate) and the first
     * gyroscope (UI rate), so its callback must check the event's sensor type. A device lacking
     * either sensor makes get(0) throw.
     */
    public static void registerShakeSensor(Context context, SensorEventListener listener) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(listener, sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0), SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(listener, sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE).get(0), SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Removes the listener from every sensor it was registered for; before any registration it
     * does nothing.
     */
    public static void unregisterShakeSensor(SensorEventListener listener) {
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
    }

    /**
     * Detects the device being flipped. A y reading below -6.0 arms the check and stamps the time;
     * a y above 6.0 within 500 ms of the last low reading then returns true and disarms it.
     * Example: y = -7.2 at t and then 7.0 at t+300 give -7200 and 7000, and t+500 > t+300, so the
     * result is true.
     */
    public static boolean checkBackSensor(float f_x, float f_y, float f_z) {
        // Scaling by 1000 and rounding turns the limits into whole numbers, so 6.0 becomes 6000.
        int x = Math.round(f_x * 1000);
        int y = Math.round(f_y * 1000);
        int z = Math.round(f_z * 1000);

        long currentTime = System.currentTimeMillis();

        // Each low reading restamps the time, so the window counts from the last low reading, not
        // the first.
        if (y < -6000) {
            Logger.d(y);
            isTurnOver = true;
            shakeTime = currentTime;
        }

        if (isTurnOver && y > 6000) {
            // A late high reading returns false but leaves isTurnOver set, so the check waits for
            // another low reading.
            if ((shakeTime + 500) < currentTime) {
                Logger.d("turn over fail!!");
                return false;
            } else {
                Logger.d("device turn over!!!!!!");
                shakeTime = currentTime;

                isTurnOver = false;
                return true;
            }
        }

        return false;
    }

    /**
     * Converts each axis to multiples of gravity and compares the vector length with 2.7. Example:
     * (20, 20, 10) m/s² gives about 2.04, 2.04 and 1.02 g and a length near 3.06, which counts as
     * a shake.
     */
    public static boolean checkShakeSensor(float SensorX, float SensorY, float SensorZ) {
        float accelationSquareRoot;
        float x = (SensorX / SensorManager.GRAVITY_EARTH);
        float y = (SensorY / SensorManager.GRAVITY_EARTH);
        float z = (SensorZ / SensorManager.GRAVITY_EARTH);
        accelationSquareRoot = (float) Math.sqrt(x * x + y * y + z * z);
        if (accelationSquareRoot > SHAKE_THRESHOLD_GRAVITY) {
            long currentTime = System.currentTimeMillis();

            // Readings within 500 ms of the last shake or turn-over are dropped, so one motion is
            // reported only once.
            if ((shakeTime + SHAKE_SKIP_TIME) > currentTime) {
                return false;
            }

            shakeTime = currentTime;
            Logger.d("++ shake android device!!!!");

            return true;
        }

        return false;
    }
}
