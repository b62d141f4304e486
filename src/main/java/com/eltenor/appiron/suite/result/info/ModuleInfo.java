/*
 * Turns a JSON object of version data into fixed fields, with either constructor doing the same
 * lookups, though each key is supplied by a different decoder call. The suite and core versions
 * are read first. A non-empty core version makes the four per-module versions "" without reading
 * them. Any missing or unreadable key falls back to "" or 0, so only unparsable raw text fails
 * construction. The JSON given is kept as is for toString. The static decryptString helper is
 * separate from the parsing.
 */
package com.eltenor.appiron.suite.result.info;

import com.ai.suite.codec.ConfigFileReader;
import com.ai.suite.codec.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 탐지모듈 버전 정보
 */
public class ModuleInfo {
    /**
     * Holds "" rather than a lookup failure when its key is absent.
     */
    private String suiteVersion;
    /**
     * Drives the legacy-field branch in both constructors: "" here means the four module versions
     * are read from the JSON.
     */
    private String coreModuleVersion;
    /**
     * 정책모듈 버전, 코어모듈 버전이 있으면 ""
     */
    private String policyModuleVersion;
    /**
     * 위변조앱모듈 버전, 코어모듈 버전이 있으면 ""
     */
    private String blackAppModuleVersion;
    /**
     * 루팅모듈 버전, 코어모듈 버전이 있으면 ""
     */
    private String osModuleVersion;
    /**
     * 원격제어모듈 버전, 코어모듈 버전이 있으면 ""
     */
    private String remoteModuleVersion;

    /**
     * Set to 0 when the key is missing or its value can't be read as an int.
     */
    private int policyDataVersion;

    private String rawJson;

    public String getSuiteVersion() {
        return suiteVersion;
    }

    public String getCoreModuleVersion() {
        return coreModuleVersion;
    }

    /**
     * @deprecated
     * 정책모듈 버전, 코어모듈 버전이 있으면 "" 반환
     */
    @Deprecated
    public String getPolicyModuleVersion() {
        return policyModuleVersion;
    }

    /**
     * @deprecated
     * 루팅모듈 버전, 코어모듈 버전이 있으면 "" 반환
     */
    @Deprecated
    public String getOsModuleVersion() {
        return osModuleVersion;
    }

    /**
     * @deprecated
     * 위변조앱모듈 버전, 코어모듈 버전이 있으면 "" 반환
     */
    @Deprecated
    public String getBlackAppModuleVersion() {
        return blackAppModuleVersion;
    }

    /**
     * @deprecated
     * 원격제어모듈 버전, 코어모듈 버전이 있으면 "" 반환
     */
    @Deprecated
    public String getRemoteModuleVersion() {
        return remoteModuleVersion;
    }

    public int getPolicyDataVersion() {
        return policyDataVersion;
    }

    /**
     * Returns the caller's input verbatim instead of re-serializing the fields, so spacing and key
     * order match what was passed in.
     */
    @Override
    public String toString() {
        return rawJson;
    }

    public ModuleInfo(String rawJson) {
        this.rawJson = rawJson;
        final JSONObject jsonObject;
        try {
            // Only this parse failure is fatal; it is rethrown as an unchecked RuntimeException so
            // callers need no catch, while each later lookup has its own default.
            jsonObject = new JSONObject(rawJson);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        try {
            suiteVersion = jsonObject.getString(ConfigFileReader.decodeString((Object) ""));
        } catch (JSONException ignored) {
            suiteVersion = "";
        }

        try {
            coreModuleVersion = jsonObject.getString(StringDecryptor.decode(""));
        } catch (JSONException ignored) {
            coreModuleVersion = "";
        }

        // Worked case: with no core key, coreModuleVersion is "", so the four module keys are each
        // looked up; with a core value such as "2", all four become "" and no lookup happens.
        if ("".equals(coreModuleVersion)) {
            try {
                policyModuleVersion = jsonObject.getString(ConfigFileReader.decodeString((Object) ""));
            } catch (JSONException ignored) {
                policyModuleVersion = "";
            }
            try {
                blackAppModuleVersion = jsonObject.getString(StringDecryptor.decode(""));
            } catch (JSONException ignored) {
                blackAppModuleVersion = "";
            }
            try {
                osModuleVersion = jsonObject.getString(ConfigFileReader.decodeString((Object) ""));
            } catch (JSONException ignored) {
                osModuleVersion = "";
            }
            try {
                remoteModuleVersion = jsonObject.getString(StringDecryptor.decode(""));
            } catch (JSONException ignored) {
                remoteModuleVersion = "";
            }
        } else { // 빈값
            policyModuleVersion = "";
            blackAppModuleVersion = "";
            osModuleVersion = "";
            remoteModuleVersion = "";
        }

        // 데이터 버전
        // 정책 데이터 버전
        try {
            policyDataVersion = jsonObject.getInt(ConfigFileReader.decodeString((Object) ""));
        } catch (JSONException ignored) {
            policyDataVersion = 0;
        }
    }

    public ModuleInfo(JSONObject jsonObject) {
        // The text is captured before any field is read, so later changes to the caller's object
        // don't alter toString.
        this.rawJson = jsonObject.toString();
        try {
            suiteVersion = jsonObject.getString(StringDecryptor.decode(""));
        } catch (JSONException ignored) {
            suiteVersion = "";
        }
        try {
            coreModuleVersion = jsonObject.getString(ConfigFileReader.decodeString((Object) ""));
        } catch (JSONException ignored) {
            coreModuleVersion = "";
        }

        if ("".equals(coreModuleVersion)) {
            try {
                policyModuleVersion = jsonObject.getString(StringDecryptor.decode(""));
            } catch (JSONException ignored) {
                policyModuleVersion = "";
            }
            try {
                blackAppModuleVersion = jsonObject.getString(ConfigFileReader.decodeString((Object) ""));
            } catch (JSONException ignored) {
                blackAppModuleVersion = "";
            }
            try {
                osModuleVersion = jsonObject.getString(StringDecryptor.decode(""));
            } catch (JSONException ignored) {
                osModuleVersion = "";
            }
            try {
                remoteModuleVersion = jsonObject.getString(ConfigFileReader.decodeString((Object) ""));
            } catch (JSONException ignored) {
                remoteModuleVersion = "";
            }
        } else { // 빈값
            policyModuleVersion = "";
            blackAppModuleVersion = "";
            osModuleVersion = "";
            remoteModuleVersion = "";
        }

        // 데이터 버전
        // 정책 데이터 버전
        try {
            policyDataVersion = jsonObject.getInt(StringDecryptor.decode(""));
        } catch (JSONException ignored) {
            policyDataVersion = 0;
        }
    }

    // 끝에서부터 두 글자씩, 서로 다른 키로 XOR 하여 문자열을 복원한다.
    public static String decryptString(Object encoded) {
        // A non-String argument fails this cast with ClassCastException; an empty string skips the
        // loop and yields "".
        String s = (String) encoded;
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char charAt = s.charAt(i);
            int prev = i - 1;
            // Walking back from the last index, positions alternate keys: for length 3, indices 2
            // and 0 use 0x6d and index 1 uses 0x7a, so which key a position gets depends on the
            // length's parity.
            chars[i] = (char) (charAt ^ 0x6d);
            // Reached when index 0 took the first key (odd length), stopping before a write to
            // index -1.
            if (prev < 0) {
                break;
            }
            i -= 2;
            // The second write of each pair runs only after the bounds check above, so every index
            // is filled exactly once.
            chars[prev] = (char) (s.charAt(prev) ^ 0x7a);
        }
        return new String(chars);
    }

}
