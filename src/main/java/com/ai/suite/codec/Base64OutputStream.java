/*
 * Base64-encoding output filter. Written bytes are grouped into 3-byte units, and each unit goes
 * out as four alphabet characters. Up to two leftover bytes are carried between writes in
 * firstByte and secondByte, with pending counting them. close encodes the leftover with optional
 * '=' padding and closes the underlying stream; later writes throw IOException.
 */
package com.ai.suite.codec;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends FilterOutputStream {
    /**
     * Number of carried bytes, always 0, 1 or 2 between calls.
     */
    private int pending = 0;
    private boolean closed = false;
    /**
     * Characters written on the current line, advanced four at a time.
     */
    private int column = 0;

    private int firstByte;
    private int secondByte;
    private int thirdByte;

    private final char[] alphabet;
    private final boolean padding;
    private final byte[] lineSeparator;
    private final int lineLength;

    public Base64OutputStream(OutputStream out, char[] alphabet, byte[] lineSeparator, int lineLength, boolean padding) {
        super(out);
        this.alphabet = alphabet;
        this.lineSeparator = lineSeparator;
        this.lineLength = lineLength;
        this.padding = padding;
    }

    @Override
    public void write(int b) throws IOException {
        // Routing through the array overload keeps the carried-byte handling in one place.
        write(new byte[]{(byte) (b & 0xFF)}, 0, 1);
    }

    private void breakLineIfNeeded() throws IOException {
        // column grows in steps of four and is compared for equality, so for a positive length a
        // separator appears only when lineLength is a multiple of four. The separator is written
        // before a unit, never after the last one.
        if (column == lineLength) {
            out.write(lineSeparator);
            column = 0;
        }
    }

    @Override
    public void write(byte[] buf, int off, int len) throws IOException {
        if (closed) {
            throw new IOException(ConfigFileReader.decodeString((Object) ""));
        } else if ((off < 0) || (len < 0) || ((off + len) > buf.length)) {
            throw new ArrayIndexOutOfBoundsException();
        } else if (len == 0) {
            return;
        }

        // complete the group left over from the previous call
        if (pending != 0) {
            // With one carried byte, the first incoming byte becomes the second; if nothing else
            // arrived, two are now carried and the call ends.
            if (pending == 1) {
                secondByte = buf[off++] & 0xFF;
                len--;
                if (len == 0) {
                    pending += 1;
                    return;
                }
            }
            thirdByte = buf[off++] & 0xFF;
            len--;
            breakLineIfNeeded();
            // The top 6 bits of the first byte, then its low 2 bits joined with the second's top
            // 4, then the second's low 4 with the third's top 2, then the third's low 6.
            out.write(alphabet[(firstByte >> 2)]);
            out.write(alphabet[((firstByte << 4) & 0x3F) | (secondByte >> 4)]);
            out.write(alphabet[((secondByte << 2) & 0x3F) | (thirdByte >> 6)]);
            out.write(alphabet[(thirdByte & 0x3F)]);
            column += 4;
        }

        // Counted on what is left after completing the carried unit. Writing 5 bytes to an empty
        // stream emits one unit and carries 2; a following 2-byte write completes that unit and
        // carries 1.
        pending = len % 3;
        int triplets = len / 3;
        while (triplets-- > 0) {
            breakLineIfNeeded();

            // These locals shadow the fields, so the carried bytes are not overwritten while whole
            // units are encoded.
            int firstByte = (buf[off++] & 0xFF) << 16;
            int secondByte = (buf[off++] & 0xFF) << 8;
            int thirdByte = (buf[off++] & 0xFF);
            int n = firstByte | secondByte | thirdByte;

            out.write(alphabet[(n >>> 18) & 0x3F]);
            out.write(alphabet[(n >>> 12) & 0x3F]);
            out.write(alphabet[(n >>> 6) & 0x3F]);
            out.write(alphabet[n & 0x3F]);
            column += 4;
        }

        // keep the remaining bytes for the next call
        if (pending == 1) {
            firstByte = buf[off++] & 0xFF;
        } else if (pending == 2) {
            firstByte = buf[off++] & 0xFF;
            secondByte = buf[off++] & 0xFF;
        }
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            closed = true;
            // One carried byte gives two characters and "==", and two give three characters and
            // "=", when padding is on.
            if (pending == 1) {
                breakLineIfNeeded();
                out.write(alphabet[(firstByte >> 2)]);
                out.write(alphabet[(firstByte << 4) & 0x3F]);
                if (padding) {
                    out.write('=');
                    out.write('=');
                }
            } else if (pending == 2) {
                breakLineIfNeeded();
                out.write(alphabet[(firstByte >> 2)]);
                out.write(alphabet[((firstByte << 4) & 0x3F) | (secondByte >> 4)]);
                out.write(alphabet[((secondByte << 2) & 0x3F)]);
                if (padding) {
                    out.write('=');
                }
            }
            pending = 0;
            out.close();
        }
    }
}
