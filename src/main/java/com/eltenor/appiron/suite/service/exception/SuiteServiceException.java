/*
 * A checked exception for suite failures that carries an optional integer error code and can
 * report itself as JSON. toJsonString builds an object holding the code, a nested device
 * description from buildDeviceInfo, a timestamp and the message. The device description covers the
 * package name, app label, a formatted version string, model, SDK level, OS release and a
 * secure-settings ID. Keys come from decodeString and StringDecryptor.decode, and any JSON or
 * package-lookup failure is rethrown unchecked.
 */
package com.eltenor.appiron.suite.service.exception;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.ai.suite.codec.StringDecryptor;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SuiteServiceException extends Exception {
    public SuiteServiceException(String message) {
        super(message);
    }

    public SuiteServiceException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public SuiteServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Stays 0 unless the two-argument (int, String) constructor sets it; toJsonString treats 0 as
     * having no code.
     */
    private int errorCode;

    private JSONObject buildDeviceInfo(Context context) {
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put(StringDecryptor.decode(""), context.getPackageName());
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            String applicationName = packageManager.getApplicationLabel(applicationInfo).toString();
            deviceInfo.put(decodeString(""), applicationName);
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Combines the package's versionName and versionCode into one string through the
            // format pattern.
            String appVersion = String.format(StringDecryptor.decode(""), packageInfo.versionName, packageInfo.versionCode);
            deviceInfo.put(decodeString(""), appVersion);
            deviceInfo.put(StringDecryptor.decode(""), Build.MODEL);
            deviceInfo.put(decodeString(""), Build.VERSION.SDK_INT);
            deviceInfo.put(StringDecryptor.decode(""), Build.VERSION.RELEASE);
            // Reads a value from Settings.Secure for the key produced here; it may be null, and
            // org.json's put then leaves that key out.
            String deviceId = Settings.Secure.getString(context.getContentResolver(), decodeString(""));
            deviceInfo.put(StringDecryptor.decode(""), deviceId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        return deviceInfo;
    }

    public String toJsonString(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (0 == errorCode) {
                // Both an unset code and an explicit code of 0 are reported as -100.
                jsonObject.put(decodeString(""), -100);
            } else {
                jsonObject.put(StringDecryptor.decode(""), errorCode);
            }
            jsonObject.put(decodeString(""), buildDeviceInfo(context));
            // Milliseconds since the epoch when the report is built, not when the exception was
            // thrown.
            jsonObject.put(StringDecryptor.decode(""), new Date().getTime());
            // When getMessage is null, for example after the (String, Throwable) constructor got a
            // null message, org.json's put omits this key.
            jsonObject.put(decodeString(""), getMessage());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jsonObject.toString();
    }

    // Walks the string from the end, XOR-ing characters alternately with 61 and 31.
    public static String decodeString(Object encoded) {
        // The output always has the input's length. Counting down from the last index, every other
        // position gets 61 and the rest get 31: for length 4, indices 3 and 1 use 61 and indices 2
        // and 0 use 31. A null argument fails on length(), and a non-String argument fails on the
        // cast.
        String text = (String) encoded;
        char[] chars = new char[text.length()];
        int index = text.length() - 1;
        while (index >= 0) {
            chars[index] = (char) (text.charAt(index) ^ 61);
            int previous = index - 1;
            // Stops the loop for odd lengths, where index 0 was already handled by the 61 step and
            // no earlier character remains.
            if (previous < 0) {
                break;
            }
            index -= 2;
            chars[previous] = (char) (text.charAt(previous) ^ 31);
        }
        return new String(chars);
    }
}
