/*
 * Holds device, app and screen values in static fields that other classes read directly. init must
 * run first: it fills in device and package details, loads the stored app id, falling back to the
 * placeholder "TEMP001", derives AUTH_KEY from that id and measures the display. isEmptyAppID
 * treats both null and the placeholder as having no real id, which is what makes ApiAppId fetch
 * one from the server.
 */
package com.alnedex.network;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Insets;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import com.alnedex.database.SQLiteKeyValueStore;
import com.alnedex.util.DLog;
import com.alnedex.util.FileUtils;
import com.alnedex.util.HmacSha1;

import java.util.Objects;

public class AppData {
    private static final String TAG = AppData.class.getSimpleName();

    public final static String OS_TYPE = "Android";
    public static String DEVICE_MODEL;
    public static String OS_VERSION;
    public static String APP_VERSION;
    public static String APP_NAME;
    public static String APP_PATH;
    public static String APP_ID;
    public static String AUTH_KEY;

    /**
     * These stay 0 until getDisplaySize succeeds and are reset to 0 whenever it fails.
     */
    public static int displayWidth = 0;
    public static int displayHeight = 0;

    public static void init(Context context)   {
        APP_PATH = FileUtils.getDatabasePath(context);

        DEVICE_MODEL = Build.MODEL;
        OS_VERSION = Build.VERSION.RELEASE;
        APP_NAME = context.getPackageName();

        APP_ID = Objects.requireNonNullElse(SQLiteKeyValueStore.getString(context, SQLiteKeyValueStore.Key.APPID),"TEMP001");
        // Derived even from the placeholder id; ApiAppId recomputes it when a real id arrives.
        AUTH_KEY = HmacSha1.getHmacSha1(APP_ID);

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // If the package lookup fails, the exception is logged and APP_VERSION keeps its
            // earlier value, which is null on a first init.
            APP_VERSION = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            DLog.e("IPSSDK", e+"");
        }

        getDisplaySize(context);
    }

    public static boolean isEmptyAppID() {
        return (AppData.APP_ID == null) || AppData.APP_ID.equals("TEMP001");
    }

    public static void getDisplaySize(Context context) {
        try {
            // A context that is not an Activity throws here, and the catch then sets both sizes to
            // 0.
            Activity activity = (Activity) context;

            // On API 30 and later the current window bounds are used, which include the areas
            // under system bars; older releases read the default display's metrics.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                WindowInsets windowInsets = windowMetrics.getWindowInsets();

                Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

                displayWidth = windowMetrics.getBounds().width();
                displayHeight = windowMetrics.getBounds().height();
            }
            else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                displayWidth = displayMetrics.widthPixels;
                displayHeight = displayMetrics.heightPixels;
            }
        }
        catch(Exception | Error e) {
            DLog.e("IPSSDK", e+"");
            displayWidth = 0;
            displayHeight = 0;
        }
    }
}
