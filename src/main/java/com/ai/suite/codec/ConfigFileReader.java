/*
 * Loads a text file as one string and returns it with marker substrings removed, or returns an
 * error message when either marker is absent. A static helper applies an alternating per-character
 * XOR to strings used as constants.
 */
package com.ai.suite.codec;

import com.eltenor.appiron.suite.result.exception.AppIronSuiteResultException;
import com.eltenor.appiron.suite.result.info.ModuleInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ConfigFileReader {

    public String readFileText(String fileName) throws IOException {
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            File file = new File(fileName);
            StringBuilder content = new StringBuilder();
            inputStream = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // readLine drops line terminators, so the lines are joined with no separator.
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
            String s = content.toString();

            // If either marker is missing, the message text of a result exception with code 5001
            // is returned instead of thrown.
            if (!s.contains(decodeString(""))||!s.contains(ModuleInfo.decryptString(""))) {
                return new AppIronSuiteResultException(5001).getMessage();
            }
            // replaceAll treats each pattern as a regular expression.
            return s.replaceAll(System.getProperty(decodeString("")), "")
                    .replaceAll(ModuleInfo.decryptString(""), "")
                    .replaceAll(decodeString(""), "");
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (reader != null) {
                reader.close();
            }
        }
    }


    /**
     * Walks from the last character toward the first in pairs. The last character and every second
     * one before it are XORed with 0x40, and the others with 'K' (0x4B). For length 3, indices 2
     * and 0 use 0x40 and index 1 uses 'K'. An empty string gives an empty result, and a non-String
     * argument throws ClassCastException.
     */
    public static String decodeString(Object value) {
        final int xor1 = 0x40;
        final int xor2 = 'K';
        String encrypted = (String) value;
        int length = encrypted.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char savedC = encrypted.charAt(index);
            int decodeIndex = (index - 1);
            savedC ^= xor1;
            chars[index] = savedC;
            if (decodeIndex < 0) {
                break;
            }
            savedC = encrypted.charAt(decodeIndex);
            savedC ^= xor2;
            chars[decodeIndex] = savedC;
            index -= 2;
        }
        String result = new String(chars);
        return result;
    }

}
