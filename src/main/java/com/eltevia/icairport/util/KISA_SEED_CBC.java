/*
 * Both public entry points hand a slice of the input (offset, length) to one routine. That routine
 * builds a fresh padded CBC cipher on each call, so calls share no cipher state.
 */
package com.eltevia.icairport.util;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.util.Arrays;

/**
 * SEED (KISA, RFC 4269) in CBC mode with PKCS#7 padding, as the parking payment protocol needs it (HelperUtil):
 * the cipher itself is BouncyCastle's SEEDEngine. key and iv are 16 bytes.
 */
public class KISA_SEED_CBC {

    public static byte[] SEED_CBC_Encrypt(byte[] pbszUserKey, byte[] pbszIV, byte[] message, int message_offset, int message_length) {
        return run(true, pbszUserKey, pbszIV, message, message_offset, message_length);
    }

    public static byte[] SEED_CBC_Decrypt(byte[] pbszUserKey, byte[] pbszIV, byte[] message, int message_offset, int message_length) {
        return run(false, pbszUserKey, pbszIV, message, message_offset, message_length);
    }

    private static byte[] run(boolean encrypt, byte[] key, byte[] iv, byte[] in, int offset, int length) {
        BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SEEDEngine()), new PKCS7Padding());
        cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key), iv));
        // getOutputSize is an upper bound. Encrypting 20 bytes reserves 32, and 16 bytes in also
        // gives 32 out, since PKCS#7 always adds 1 to 16 pad bytes. Decrypting 32 bytes reserves
        // 32, but removing the padding leaves fewer, so the result is trimmed to n.
        byte[] out = new byte[cipher.getOutputSize(length)];
        int n = cipher.processBytes(in, offset, length, out, 0);
        try {
            n += cipher.doFinal(out, n);
        } catch (InvalidCipherTextException e) {
            // A final block whose padding does not check out, often from a wrong key or iv, raises
            // InvalidCipherTextException in doFinal. It is rethrown unchecked with the cause
            // attached.
            throw new IllegalArgumentException("SEED-CBC: " + e.getMessage(), e);
        }
        return Arrays.copyOf(out, n);
    }
}
