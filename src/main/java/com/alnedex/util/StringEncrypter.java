/*
 * Turns a passkey into a PBEWithMD5AndDES key with a fixed salt and iteration count, and prepares
 * an encrypt and a decrypt cipher from that same key and parameter set. decrypt reverses Base64
 * and then the cipher, so it only recovers text that was encrypted with the same passkey.
 */
package com.alnedex.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * 문자열을 암호화 해 줍니다.
 *
 */
public class StringEncrypter {

    /**
     * Both ciphers stay null if the constructor hits any of the exceptions it catches, and it only
     * prints the exception name.
     */
    Cipher ecipher;

    Cipher dcipher;

    /**
     *
     *
     * @param passkey
     *            암호에 사용할 문자열
     */
    public StringEncrypter(String passkey) {
        // 8-byte Salt
        byte[] salt = {
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
        };

        // Iteration count
        int iterationCount = 19;

        try {
            // The passkey is used as the password, together with the salt and iteration count
            // declared above. A null passkey throws NullPointerException, which is not caught.
            PBEKeySpec keySpec = new PBEKeySpec(passkey.toCharArray(), salt, iterationCount);
            SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(keySpec);

            ecipher = Cipher.getInstance(key.getAlgorithm());
            dcipher = Cipher.getInstance(key.getAlgorithm());

            // Prepare the parameters to the ciphers
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, iterationCount);

            // Giving both ciphers the same key and parameter spec is what lets decrypt invert the
            // output of ecipher.
            ecipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);
            dcipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
        } catch (InvalidAlgorithmParameterException e) {
            System.out.println("EXCEPTION: InvalidAlgorithmParameterException");
        } catch (InvalidKeySpecException e) {
            System.out.println("EXCEPTION: InvalidKeySpecException");
        } catch (NoSuchPaddingException e) {
            System.out.println("EXCEPTION: NoSuchPaddingException");
        } catch (NoSuchAlgorithmException e) {
            System.out.println("EXCEPTION: NoSuchAlgorithmException");
        } catch (InvalidKeyException e) {
            System.out.println("EXCEPTION: InvalidKeyException");
        }
    }

  /**
   * base64로 인코딩 되어있는 문자열을 복호화 한다.
   *
   * @param str
   *            복호화를 하려는 암호 문자열
   * @return 복호화된 후의 문자열
   */
  public String decrypt(String str) {
  	// Returns the UTF-8 text on success and null after a caught padding, block-size or encoding
  	// error. Other failures propagate: malformed Base64 throws IllegalArgumentException, and
  	// ciphers left null after a failed constructor throw NullPointerException.
  	try {
              // Decode base64 to get bytes
              byte[] dec = Base64.decode(str, Base64.DEFAULT);

              // Decrypt
              byte[] utf8 = dcipher.doFinal(dec);

              // Decode using utf-8
              return new String(utf8, "UTF8");
          }catch (BadPaddingException e) {
      	  DLog.e("IPSSDK", "BadPaddingException : "+e.getMessage());
          } catch (IllegalBlockSizeException e) {
      	  DLog.e("IPSSDK", "IllegalBlockSizeException : "+e.getMessage());
          } catch (UnsupportedEncodingException e) {
      	  DLog.e("IPSSDK", "UnsupportedEncodingException : "+e.getMessage());
          }

        return null;
    }

}
