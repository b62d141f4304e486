/*
 * Holds shared preference names, keys, text and numeric constants, plus a helper that reverses a
 * two-key character XOR.
 */
package com.ai.suite.codec;

public final class StringDecryptor {
    public static final boolean debugEnabled = false;
    public static final String timeIntervalKey = "timeInterval";
    public static final String delayTimeKey = "delayTime";
    public static final String serviceTitle = "AppIron 3.0.1 Service";
    public static final String filesName = "appiron_suite_files";
    public static final String prefsName = "appiron_suite_pref";
    public static final String zeroValue = "0";
    public static final String detectionMessage = "AppIron 3.0.1 \uc2e4\uc2dc\uac04 \ud0d0\uc9c0 \uc911\uc785\ub2c8\ub2e4.";
    public static final String updateIndexKey = "suite_update_index";
    public static final int defaultIndex = 0;
    public static final String updateAction = "update";
    public static final int maxIntervalSeconds = 30;

    // Undoes the alternating XOR applied to the string's characters, working from the end
    public static String decode(Object obj) {
        // The argument must be a String: another type throws ClassCastException, and null throws
        // NullPointerException here.
        char[] c = ((String)obj).toCharArray();

        for(int i = c.length - 1; i >= 0; --i) {
            // Keys 88 and 51 alternate counting back from the last character, so for length 3
            // indexes 2 and 0 use 88 and index 1 uses 51; the break ends odd lengths.
            c[i] = (char)(c[i] ^ 88);
            --i;
            if (i < 0) {
                break;
            }

            c[i] = (char)(c[i] ^ 51);
        }

        return new String(c);
    }
}
