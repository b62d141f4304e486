package com.eltenor.appiron.suite.result.info;

import android.os.Build;

import com.ai.suite.codec.ConfigFileReader;
import com.ai.suite.codec.StringDecryptor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 탐지모듈이 수집한 탐지결과<br/>
 * 목록형 데이터는 ArrayList of String 타입이다.
 */
public class DetectResult {
    private boolean osAuthority;
    private boolean blackAppAuthority;
    private boolean remoteAuthority;
    private boolean stubAuthority;
    private boolean emulatorAuthority;
    private boolean appIntegrityAuthority;
    private boolean nativeLibIntegrityAuthority;
    private boolean fakeLocation;
    private boolean hookedClassAuthority;
    private boolean hookedNativeAuthority;

    private ArrayList<String> osList;
    private ArrayList<String> blackAppList;
    private ArrayList<String> remoteList;
    private ArrayList<String> stubAppList;
    private ArrayList<String> emulatorList;
    private ArrayList<String> hookedClassList;
    private ArrayList<String> hookedNativeList;
    private ArrayList<String> nativeLibIntegrityList;

    private int appIntegrity;
    private int processCode;
    private int hookedClassProcessCode;
    private int hookedNativeProcessCode;

    public String rawJson;
    private JSONObject nativeLibJson;
    private JSONObject hookedClassJson;
    private JSONObject hookedNativeJson;

    /**
     * @return 루팅탐지 true,false
     */
    public boolean isOsAuthority() {
        return osAuthority;
    }

    /**
     * @return 루팅탐지 권한이 있을때 탐지 결과 (권한이 없는 경우 항상 빈목록)
     */
    public ArrayList<String> getOsList() {
        return osList;
    }

    /**
     * @return 위변조앱탐지 true,false
     */
    public boolean isBlackAppAuthority() {
        return blackAppAuthority;
    }

    /**
     * @return 위변조앱탐지 권한이 있을때 탐지 결과 (권한이 없는 경우 항상 빈목록)
     */
    public ArrayList<String> getBlackAppList() {
        return blackAppList;
    }

    /**
     * @return 원격제어탐지 true,false
     */
    public boolean isRemoteAuthority() {
        return remoteAuthority;
    }

    /**
     * @return 원격제어탐지 권한이 있을때 탐지 결과 (권한이 없는 경우 항상 빈목록)
     */
    public ArrayList<String> getRemoteList() {
        return remoteList;
    }

    /**
     * @return 스텁앱탐지 true,false
     */
    public boolean isStubAuthority() {
        return stubAuthority;
    }

    /**
     * @return 스텁앱탐지 권한이 있을때 탐지 결과 (권한이 없는 경우 항상 빈목록)
     */
    public ArrayList<String> getStubAppList() {
        return stubAppList;
    }

    /**
     * @return 에뮬레이터탐지 true,false
     */
    public boolean isEmulatorAuthority() {
        return emulatorAuthority;
    }

    /**
     * @return 에뮬레이터탐지 권한이 있을때 탐지 결과 (권한이 없는 경우 항상 빈목록)
     */
    public ArrayList<String> getEmulatorList() {
        return emulatorList;
    }

    /**
     * @return 서명탐지 true,false
     */
    public boolean isAppIntegrityAuthority() {
        return appIntegrityAuthority;
    }

    /**
     * @return 서명탐지 권한이 있을때 탐지 결과 (권한이 없는 경우 항상 0)
     */
    public int getAppIntegrity() {
        return appIntegrity;
    }

    /**
     * @return 자바 계측탐지 true,false
     */
    public boolean isHookedClassAuthority() {
        return hookedClassAuthority;
    }

    /**
     * @return 자바 계측탐지 권한이 있을때 클래스별 재정의 탐지 결과 (권한이 없는 경우 항상 빈목록)
     */
    public ArrayList<String> getHookedClassList() {
        return hookedClassList;
    }

    /**
     * @return 자바 계측탐지 권한이 있을때 일괄 탐지 결과 (권한이 없는 경우 항상 0)
     */
    public int getHookedClassProcessCode() {
        return hookedClassProcessCode;
    }

    /**
     * @return 네이티브 계측탐지 true,false
     */
    public boolean isHookedNativeAuthority() {
        return hookedNativeAuthority;
    }

    /**
     * @return 네이티브 계측탐지 권한이 있을때 탐지 결과 (권한이 없는 경우 항상 빈목록)
     */
    public ArrayList<String> getHookedNativeList() {
        return hookedNativeList;
    }

    /**
     * @return 네이티브 계측탐지 권한이 있을때 일괄 탐지 결과 (권한이 없는 경우 항상 0)
     */
    public int getHookedNativeProcessCode() {
        return hookedNativeProcessCode;
    }

    /**
     * @return Native 라이브러리 무결성 검증 권한이 있을때 라이브러리별 검증 결과 (권한이 없는 경우 항상 빈목록)
     */
    public ArrayList<String> getNativeLibIntegrityList() {
        return nativeLibIntegrityList;
    }

    /**
     * @return Native 라이브러리 무결성 검증 true,false
     */
    public boolean isNativeLibIntegrityAuthority() {
        return nativeLibIntegrityAuthority;
    }

    /**
     * @return GPS 위치정보 조작탐지 true,false
     */
    public boolean isFakeLocation() {
        return fakeLocation;
    }

    /**
     * @return 클래스별 재정의 탐지포함 위변조 가능성이 존재할때 true
     */
    public boolean isDetected() {
        if (processCode == 1) {
            // 처리 코드가 탐지를 나타낼 때
            return true;
        } else if (osList.size() > 0) {
            // 루팅 탐지시
            return true;
        } else if (blackAppList.size() > 0) {
            // 위변조앱 탐지시
            return true;
        } else if (remoteList.size() > 0) {
            // 원격제어 탐지시
            return true;
        } else if (stubAppList.size() > 0) {
            // 스텁앱 탐지시
            return true;
        } else if (emulatorList.size() > 0) {
            // 에뮬레이터 탐지시
            return true;
        } else if (appIntegrity != 0) {
            // 앱서명 무결성 훼손 탐지시
            return true;
        } else if (hookedClassList.size() > 0) {
            // 자바계측 탐지시
            return true;
        } else if (hookedNativeList.size() > 0) {
            // 네이티브계측 탐지시
            return true;
        } else if (nativeLibIntegrityList.size() > 0) {
            // 네이티브 라이브러리 무결성 훼손 탐지시
            return true;
        } else if (fakeLocation) {
            // 위치정보 조작 의심되는 경우
            return true;
        }
        return false;
    }

    /**
     * 처리 코드 (1이면 탐지, 값이 없으면 -1)
     */
    public int getProcessCode() {
        return processCode;
    }

    public DetectResult(String rawJson) {
        this.rawJson = rawJson;
        final JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(rawJson);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        parseResult(jsonObject);
    }

    public DetectResult(JSONObject jsonObject) {
        this.rawJson = jsonObject.toString();
        parseResult(jsonObject);
    }

    private void parseResult(JSONObject jsonObject) {
        // 위변조앱 탐지
        try {
            blackAppList = toStringList(jsonObject.getJSONArray(StringDecryptor.decode("")));
            blackAppAuthority = true;
        } catch (JSONException ignored) {
            blackAppList = new ArrayList<String>(0);
        }
        // 루팅
        try {
            osList = toStringList(jsonObject.getJSONArray(ConfigFileReader.decodeString((Object) "")));
            osAuthority = true;
        } catch (JSONException ignored) {
            osList = new ArrayList<String>(0);
        }
        // 스텁앱
        try {
            stubAppList = toStringList(jsonObject.getJSONArray(StringDecryptor.decode("")));
            stubAuthority = true;
        } catch (JSONException ignored) {
            stubAppList = new ArrayList<String>(0);
        }
        // 원격제어
        try {
            remoteList = toStringList(jsonObject.getJSONArray(ConfigFileReader.decodeString((Object) "")));
            remoteAuthority = true;
        } catch (JSONException ignored) {
            remoteList = new ArrayList<String>(0);
        }
        // 에뮬레이터
        try {
            emulatorList = toStringList(jsonObject.getJSONArray(StringDecryptor.decode("")));
            emulatorAuthority = true;
        } catch (JSONException ignored) {
            emulatorList = new ArrayList<String>(0);
        }
        // 기타 - 앱서명 행사여부
        try {
            appIntegrity = jsonObject.getInt(ConfigFileReader.decodeString((Object) ""));
            appIntegrityAuthority = true;
        } catch (JSONException ignored) {
            appIntegrity = 0;
        }
        // 계측
        // 자바
        try {
            hookedClassJson = jsonObject.getJSONObject(StringDecryptor.decode(""));
            hookedClassProcessCode = jsonObject.getInt(ConfigFileReader.decodeString((Object) ""));
            hookedClassList = toStringList(hookedClassJson.getJSONArray(StringDecryptor.decode("")));
            hookedClassAuthority = true;
        } catch (JSONException ignored) {
            hookedClassList = new ArrayList<String>(0);
            hookedClassProcessCode = 0;
        }
        // 네이티브
        try {
            hookedNativeJson = jsonObject.getJSONObject(ConfigFileReader.decodeString((Object) ""));
            hookedNativeProcessCode = jsonObject.getInt(StringDecryptor.decode(""));
            hookedNativeList = toStringList(hookedNativeJson.getJSONArray(ConfigFileReader.decodeString((Object) "")));
            hookedNativeAuthority = true;
        } catch (JSONException ignored) {
            hookedNativeList = new ArrayList<String>(0);
            hookedNativeProcessCode = 0;
        }
        // 가짜 위치정보 프로바이더를 의심되는 경우
        try {
            int isSuspect = jsonObject.getInt(StringDecryptor.decode(""));
            if (isSuspect == 1) {
                fakeLocation = true;
            }
        } catch (JSONException ignored) {
            fakeLocation = false;
        }
        // 처리 코드
        try {
            processCode = jsonObject.getInt(ConfigFileReader.decodeString((Object) ""));
        } catch (JSONException ignored) {
            processCode = -1;
        }
        // Native 라이브러리 변조 탐지
        try {
            nativeLibJson = jsonObject.getJSONObject(StringDecryptor.decode(""));
            nativeLibIntegrityList = toStringList(nativeLibJson.getJSONArray(Build.SUPPORTED_ABIS[0]));
            nativeLibIntegrityAuthority = true;
        } catch (JSONException ignored) {
            nativeLibIntegrityList = new ArrayList<String>(0);
        }
    }

    private ArrayList<String> toStringList(JSONArray jsonArray) {
        ArrayList<String> result;
        result = new ArrayList<String>(jsonArray.length());

        String c;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                c = jsonArray.getString(i);
            } catch (JSONException e) {
                break;
            }
            result.add(c);
        }

        return result;
    }

    /**
     * 위변조탐지 결과를 JSON 문자열 포맷으로 반환한다.
     */
    @Override
    public String toString() {
        return rawJson;
    }
}
