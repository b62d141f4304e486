/*
 * Decodes Base64 in three modes: the standard alphabet, the URL-safe alphabet, and MIME, which
 * skips bytes outside the alphabet. Static tables map each byte value to its 6-bit digit, -1 for
 * bytes outside the alphabet and -2 for '='. Each array-based decode first sizes the output with
 * decodedLength, then fills it with decodeBytes and trims the result when fewer bytes came out.
 * wrap returns a streaming decoder over the same table and mode.
 */
package com.ai.suite.codec;

import com.eltenor.appiron.suite.result.info.ModuleInfo;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

public class Base642 {
    private static final int[] decodeTable = new int[256];
    private static final int[] urlDecodeTable = new int[256];

    public static final Base642 STANDARD;
    public static final Base642 URL_SAFE;
    public static final Base642 MIME;

    private final boolean urlSafe;
    private final boolean mime;

    static {
        Arrays.fill(decodeTable, -1);
        for (int i = 0; i < Base64Tables.standardAlphabet().length; i++) {
            decodeTable[Base64Tables.standardAlphabet()[i]] = i;
        }
        // Marking '=' as -2 lets decodeBytes tell padding apart from invalid bytes, which are -1.
        decodeTable[(byte) '='] = -2;

        Arrays.fill(urlDecodeTable, -1);
        for (int i = 0; i < Base64Tables.urlSafeAlphabet().length; i++) {
            urlDecodeTable[Base64Tables.urlSafeAlphabet()[i]] = i;
        }
        urlDecodeTable[(byte) '='] = -2;

        STANDARD = new Base642(false, false);
        URL_SAFE = new Base642(true, false);
        MIME = new Base642(false, true);
    }

    public static int[] getDecodeTable() {
        return decodeTable;
    }

    private Base642(boolean urlSafe, boolean mime) {
        this.urlSafe = urlSafe;
        this.mime = mime;
    }

    public byte[] decode(byte[] src) {
        int len = decodedLength(src, 0, src.length);
        byte[] dst = new byte[len];
        int n = decodeBytes(src, 0, src.length, dst);
        return n == len ? dst : Arrays.copyOf(dst, n);
    }

    public byte[] decodeString(String src) {
        // ISO-8859-1 maps each char below 256 to one byte of the same value, so the table lookups
        // see the original characters.
        byte[] data = src.getBytes(StandardCharsets.ISO_8859_1);
        return decode(data);
    }

    public int decodeInto(byte[] src, byte[] dst) {
        int len = decodedLength(src, 0, src.length);
        // decodedLength can overestimate the count in MIME mode, so this check may demand more
        // room than decoding finally uses.
        if (dst.length < len) {
            throw new IllegalArgumentException(SuiteServiceException.decodeString(""));
        }
        return decodeBytes(src, 0, src.length, dst);
    }

    public ByteBuffer decodeBuffer(ByteBuffer buffer) {
        int pos0 = buffer.position();
        try {
            byte[] src;
            int sp;
            int sl;
            // Array-backed buffers are read in place through arrayOffset; other buffers are copied
            // out, which also advances their position.
            if (buffer.hasArray()) {
                src = buffer.array();
                sp = buffer.arrayOffset() + buffer.position();
                sl = buffer.arrayOffset() + buffer.limit();
                ((Buffer) buffer).position(buffer.limit());
            } else {
                src = new byte[buffer.remaining()];
                buffer.get(src);
                sp = 0;
                sl = src.length;
            }
            byte[] dst = new byte[decodedLength(src, sp, sl)];
            // The result's limit is the actual decoded count, which can be smaller than the array.
            return ByteBuffer.wrap(dst, 0, decodeBytes(src, sp, sl, dst));
        } catch (IllegalArgumentException x) {
            ((Buffer) buffer).position(pos0);
            throw x;
        }
    }

    public InputStream wrap(InputStream is) {
        Objects.requireNonNull(is);
        return new Base64InputStream(is, urlSafe ? urlDecodeTable : decodeTable, mime);
    }

    private int decodedLength(byte[] src, int sp, int sl) {
        int[] base64 = urlSafe ? urlDecodeTable : decodeTable;
        int len = sl - sp;
        // Empty input decodes to zero bytes.
        if (len == 0) return 0;
        if (len < 2) {
            if (mime && base64[0] == -1) return 0;
            throw new IllegalArgumentException(ModuleInfo.decryptString(""));
        }

        int padding = 0;
        if (mime) {
            int ignored = 0;
            for (int i = sp; i < sl; i++) {
                int b = src[i] & 0xff;
                if (b == '=') {
                    // Drops the '=' and everything after it from the count. For "QU\nI=" (length
                    // 5, '=' at offset 4) len becomes 4; the ignored newline then brings it to 3.
                    len -= sl - (i + 1) + 1;
                    break;
                }
                if (base64[b] == -1) ignored++;
            }
            len -= ignored;
        } else {
            if (src[sl - 1] == '=') {
                if (src[sl - 2] == '=') padding = 2;
                else padding = 1;
            }
        }

        if (padding == 0) {
            // Unpadded input implies the missing padding from the length mod 4. For "QUI", len 3
            // gives padding 1 and ((3+3)/4)*3-1 = 2 bytes.
            int rem = len & 3;
            if (rem != 0) padding = 4 - rem;
        }
        // Every four characters give three bytes, less padding: "QUJD" gives 3, and "QUI=" gives
        // 3-1 = 2.
        return (((len + 3) / 4) * 3) - padding;
    }

    private int decodeBytes(byte[] src, int sp, int sl, byte[] dst) {
        int[] base64 = urlSafe ? urlDecodeTable : decodeTable;
        int dp = 0;
        int buf = 0;
        // bits is the shift for the next 6-bit digit, 18, 12, 6 and then 0, so four digits fill a
        // 24-bit group.
        int bits = 18;
        int i = sp;

        while (i < sl) {
            int d = base64[src[i++] & 0xff];

            if (d < 0) {
                if (d == -2) {
                    // padding is only valid after two or three characters of a unit, and "xx" must be followed by "=="
                    if (bits == 6 && (i == sl || src[i++] != '=') || bits == 18) {
                        throw new IllegalArgumentException(SuiteServiceException.decodeString(""));
                    }
                    break;
                }
                if (!mime) {
                    // The bad byte is shown in hex from a signed byte, so values of 0x80 and above
                    // print with a minus sign.
                    throw new IllegalArgumentException(ModuleInfo.decryptString("") + Integer.toString(src[i - 1], 16));
                }
                continue;
            }

            buf |= d << bits;
            bits -= 6;
            // After the fourth digit bits is -6; the group is written as three bytes and the
            // accumulator resets.
            if (bits < 0) {
                dst[dp++] = (byte) (buf >> 16);
                dst[dp++] = (byte) (buf >> 8);
                dst[dp++] = (byte) buf;
                buf = 0;
                bits = 18;
            }
        }

        // A partial unit at the end gives bytes by digit count: two digits (bits 6) give one byte,
        // three (bits 0) give two, and a lone digit (bits 12) is an error.
        if (bits == 6) {
            dst[dp++] = (byte) (buf >> 16);
        } else if (bits == 0) {
            dst[dp++] = (byte) (buf >> 16);
            dst[dp++] = (byte) (buf >> 8);
        } else if (bits == 12) {
            throw new IllegalArgumentException(SuiteServiceException.decodeString(""));
        }

        // only characters outside the alphabet may follow the end in MIME mode
        while (i < sl) {
            if (!mime || base64[src[i++] & 0xff] >= 0)
                throw new IllegalArgumentException(ModuleInfo.decryptString("") + i);
        }
        return dp;
    }
}
