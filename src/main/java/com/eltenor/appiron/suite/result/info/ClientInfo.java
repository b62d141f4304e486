package com.eltenor.appiron.suite.result.info;

import com.ai.suite.codec.StringDecryptor;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 클라이언트 정보
 */
public class ClientInfo {
    private String reserved;
    // 고유값
    private String id;
    // 어플리케이션 이름
    private String name;
    // 어플리케이션 버전
    private String version;
    // 단말 모델명
    private String model;
    // 단말 Android SDK 버전
    private String sdk;
    // 단말 Android OS 버전
    private String osVer;
    // 단말 고유값 SSAID
    private String ssaid;

    private String rawJson;

    /**
     * 클라이언트 정보를 JSON 문자열 그대로 넣는다.
     * @param rawJson 클라이언트 정보 JSON 문자열
     */
    public ClientInfo(String rawJson) {
        this.rawJson = rawJson;
        try {
            final JSONObject jsonObject = new JSONObject(rawJson);
            this.id = jsonObject.getString(StringDecryptor.decode(""));
            this.name = jsonObject.getString(SuiteServiceException.decodeString(""));
            this.version = jsonObject.getString(StringDecryptor.decode(""));
            this.model = jsonObject.getString(SuiteServiceException.decodeString(""));
            try {
                this.sdk = jsonObject.getString(StringDecryptor.decode(""));
            } catch (JSONException e) {
                this.sdk = "";
            }
            this.osVer = jsonObject.getString(SuiteServiceException.decodeString(""));
            this.ssaid = jsonObject.getString(StringDecryptor.decode(""));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 클라이언트 정보를 JSONObject로 넣는다.
     * @param jsonObject 클라이언트 정보 JSON 객체
     */
    public ClientInfo(JSONObject jsonObject) {
        this.rawJson = jsonObject.toString();
        try {
            this.id = jsonObject.getString(SuiteServiceException.decodeString(""));
            this.name = jsonObject.getString(StringDecryptor.decode(""));
            this.version = jsonObject.getString(SuiteServiceException.decodeString(""));
            this.model = jsonObject.getString(StringDecryptor.decode(""));
            try {
                this.sdk = jsonObject.getString(SuiteServiceException.decodeString(""));
            } catch (JSONException e) {
                this.sdk = "";
            }
            this.osVer = jsonObject.getString(StringDecryptor.decode(""));
            this.ssaid = jsonObject.getString(SuiteServiceException.decodeString(""));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 고유값
     */
    public String getId() {
        return id;
    }

    /**
     * 앱 이름
     */
    public String getName() {
        return name;
    }

    /**
     * 앱 버전
     */
    public String getVersion() {
        return version;
    }

    /**
     * 단말 모델명
     */
    public String getModel() {
        return model;
    }

    /**
     * 단말 Android SDK 버전
     */
    public String getSdk() {
        return sdk;
    }

    /**
     * 단말 Android OS 버전 문자열
     */
    public String getOsVer() {
        return osVer;
    }

    /**
     * 단말 고유값 SSAID
     */
    public String getSsaid() {
        return ssaid;
    }

    /**
     * 클라이언트 정보를 JSON 문자열 포맷으로 반환한다.
     */
    @Override
    public String toString() {
        return rawJson;
    }
}
