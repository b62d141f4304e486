package com.ai.suite.codec;

/**
 * The Base64 alphabets (RFC 4648) and the encoder settings CodecFactory hands out: plain, URL-safe and
 * MIME (lines of 76 characters split by CRLF). Base642 builds its decode tables from these alphabets.
 */
public class Base64Tables {
    private static final char[] STANDARD_ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    private static final char[] URL_SAFE_ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();

    public static final Base64Tables STANDARD = new Base64Tables(false, null, -1, true);
    public static final Base64Tables URL_SAFE = new Base64Tables(true, null, -1, true);
    public static final Base64Tables MIME = new Base64Tables(false, new byte[]{'\r', '\n'}, 76, true);

    private final boolean urlSafe;
    private final byte[] lineSeparator;
    private final int lineLength;
    private final boolean padding;

    public Base64Tables(boolean urlSafe, byte[] lineSeparator, int lineLength, boolean padding) {
        this.urlSafe = urlSafe;
        this.lineSeparator = lineSeparator;
        this.lineLength = lineLength;
        this.padding = padding;
    }

    public static char[] standardAlphabet() {
        return STANDARD_ALPHABET;
    }

    public static char[] urlSafeAlphabet() {
        return URL_SAFE_ALPHABET;
    }
}
