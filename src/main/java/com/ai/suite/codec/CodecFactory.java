/*
 * Hands out shared Base64 configurations: fixed instances, or a new line-wrapping one built after
 * checking that its separator cannot be mistaken for encoded data.
 */
package com.ai.suite.codec;

import java.util.Objects;

public class CodecFactory {
    private CodecFactory() {
    }

    public static Base64Tables standardCodec() {
        return Base64Tables.STANDARD;
    }

    public static Base64Tables urlSafeCodec() {
        return Base64Tables.URL_SAFE;
    }

    public static Base64Tables mimeCodec() {
        return Base64Tables.MIME;
    }

    public static Base64Tables codecWithAlphabet(int lineLength, byte[] lineSeparator) {
        Objects.requireNonNull(lineSeparator);

        // Separator bytes must not be valid encoded characters
        int[] decodeTable = Base642.getDecodeTable();
        for(byte b : lineSeparator) {
            // Masking with 255 turns a negative byte into an index from 0 to 255; any slot other
            // than -1 means the byte decodes as data, so it is rejected with its hex value.
            int slot = decodeTable[b & 255];
            if (slot != -1) {
                throw new IllegalArgumentException(StringDecryptor.decode("") + Integer.toString(b, 16));
            }
        }

        if (lineLength > 0) {
            // Line length rounded down to a multiple of 4
            int wrapWidth = lineLength >> 2 << 2;
            // For example, 78 becomes 76; a length of zero or less gives the unwrapped standard
            // instance.
            return new Base64Tables(false, lineSeparator, wrapWidth, true);
        } else {
            return Base64Tables.STANDARD;
        }
    }

    public static Base642 urlSafeTable() {
        return Base642.STANDARD;
    }

    public static Base642 mimeTable() {
        return Base642.URL_SAFE;
    }

    public static Base642 standardTable() {
        return Base642.MIME;
    }
}
