/*
 * Decodes Base64 text from a wrapped stream into bytes, reading one character at a time and
 * mapping each character code to a 6-bit value through a caller-supplied table. Sextets are packed
 * into a 24-bit buffer. Up to three bytes are emitted after four sextets, at '=' padding, or at
 * end of input. Bytes that do not fit in the caller's array stay buffered, and the next read
 * returns them first. The single-byte read goes through the array read, and after close every read
 * or available call fails.
 */
package com.ai.suite.codec;

import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.io.IOException;
import java.io.InputStream;

public class Base64InputStream extends InputStream {

    private final InputStream source;
    private final int[] decodeTable;
    private final boolean ignoreInvalid;

    /**
     * Collected sextets sit at bit positions 18, 12, 6 and 0, so after four characters this holds
     * three whole bytes.
     */
    private int bitBuffer;
    /**
     * Shift for the next sextet. 18 means no sextet is collected; after one, two or three sextets
     * it is 12, 6 or 0.
     */
    private int pendingBits;
    /**
     * Bit position of the next decoded byte still waiting in bitBuffer. A negative value means
     * nothing is waiting.
     */
    private int shift;
    private boolean eof;
    private boolean closed;

    private byte[] singleByte;

    public Base64InputStream(InputStream source, int[] decodeTable, boolean ignoreInvalid) {
        this.source = source;
        this.decodeTable = decodeTable;
        this.ignoreInvalid = ignoreInvalid;

        this.bitBuffer = 0;
        this.pendingBits = 18;
        this.shift = -8;
        this.eof = false;
        this.closed = false;

        this.singleByte = new byte[1];
    }

    @Override
    public int read() throws IOException {
        int value = read(this.singleByte, 0, 1);
        if (value == -1) {
            return -1;
        }
        // Masks the signed byte to 0..255 so that a 0xFF byte is not confused with the -1 end
        // marker.
        return 255 & this.singleByte[0];
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (this.closed) {
            throw new IOException(SuiteServiceException.decodeString(""));
        }
        // Returns -1 only once input is exhausted and no decoded byte is still waiting.
        if (this.eof && this.shift < 0) {
            return -1;
        }
        if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        }
        int bufIndex;
        if (this.shift >= 0) {
            // emit bytes still buffered from the previous call
            int currentOff = off;
            while (true) {
                if (len == 0) {
                    return currentOff - off;
                }
                int word = this.bitBuffer;
                int bufferedBits = this.shift;
                this.shift = bufferedBits - 8;
                bufIndex = currentOff + 1;
                b[currentOff] = (byte) (word >> bufferedBits);
                len--;
                if (this.shift < 0) {
                    this.bitBuffer = 0;
                    break;
                }
                currentOff = bufIndex;
            }
            // Once end of input was reached, no more characters are read and only the drained
            // bytes are returned.
            if (this.eof) {
                return bufIndex - off;
            }
        } else {
            bufIndex = off;
        }
        while (len > 0) {
            int value = this.source.read();
            if (value == -1) {
                this.eof = true;
                int end = bufIndex;
                // Input ended without padding. One leftover sextet (pendingBits 12) holds only 6
                // bits and cannot form a byte, two sextets give one byte, and three give two.
                if (this.pendingBits != 18) {
                    if (this.pendingBits == 12) {
                        throw new IOException(SuiteServiceException.decodeString(""));
                    }
                    int word = this.bitBuffer;
                    end = bufIndex + 1;
                    int remaining = len - 1;
                    b[bufIndex] = (byte) (word >> 16);
                    if (this.pendingBits == 0) {
                        // If the caller has room for only one byte, the second is parked at shift
                        // 0 for the next call.
                        if (remaining == 0) {
                            this.bitBuffer = word >> 8;
                            this.shift = 0;
                        } else {
                            b[end] = (byte) (word >> 8);
                            end++;
                        }
                    }
                }
                // A call that wrote nothing reports -1, not 0.
                if (end == off) {
                    return -1;
                }
                return end - off;
            } else if (value != 61) {
                // value is 0 to 255 here, so decodeTable needs at least 256 entries. A -1 entry
                // marks a character outside the alphabet, which is either skipped or reported in
                // hex.
                int sextet = this.decodeTable[value];
                if (sextet == -1) {
                    if (!this.ignoreInvalid) {
                        throw new IOException(SuiteServiceException.decodeString("") + Integer.toString(value, 16));
                    }
                } else {
                    int word = this.bitBuffer;
                    int bits = this.pendingBits;
                    // Example: with a table mapping T, W, F and u to 19, 22, 5 and 46, "TWFu"
                    // builds 0x4D616E, and the loop below emits 0x4D, 0x61 and 0x6E.
                    this.bitBuffer = word | (sextet << bits);
                    if (bits == 0) {
                        // four characters collected: emit up to three bytes
                        this.pendingBits = 18;
                        this.shift = 16;
                        while (true) {
                            int bufferedBits = this.shift;
                            if (bufferedBits < 0) {
                                this.bitBuffer = 0;
                                break;
                            }
                            int nextIndex = bufIndex + 1;
                            len--;
                            b[bufIndex] = (byte) (this.bitBuffer >> bufferedBits);
                            bufferedBits -= 8;
                            this.shift = bufferedBits;
                            // Stops when the caller's array is full, and the non-negative shift
                            // keeps the remaining bytes for the next call.
                            if (len == 0 && bufferedBits >= 0) {
                                return nextIndex - off;
                            }
                            bufIndex = nextIndex;
                        }
                    } else {
                        this.pendingBits = bits - 6;
                    }
                }
            } else if (this.pendingBits == 18 || this.pendingBits == 12 || (this.pendingBits == 6 && this.source.read() != 61)) {
                throw new IOException(SuiteServiceException.decodeString("") + this.pendingBits);
            } else {
                // padding reached: emit the remaining bytes and stop
                int word = this.bitBuffer;
                int nextIndex = bufIndex + 1;
                int remaining = len - 1;
                b[bufIndex] = (byte) (word >> 16);
                if (this.pendingBits == 0) {
                    if (remaining == 0) {
                        this.bitBuffer = word >> 8;
                        this.shift = 0;
                    } else {
                        b[nextIndex] = (byte) (word >> 8);
                        nextIndex++;
                    }
                }
                this.eof = true;
                return nextIndex - off;
            }
        }
        return bufIndex - off;
    }


    @Override

    public int available() throws IOException {
        if (this.closed) {
            throw new IOException(SuiteServiceException.decodeString(""));
        }
        // Reports the wrapped stream's count of undecoded characters, not the number of decoded
        // bytes.
        return this.source.available();
    }


    @Override // java.io.InputStream


    public void close() throws IOException {
        // Repeated calls close the wrapped stream only once.
        if (!this.closed) {
            this.closed = true;
            this.source.close();
        }
    }
}
