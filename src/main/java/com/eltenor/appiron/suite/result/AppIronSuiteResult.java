package com.eltenor.appiron.suite.result;

import com.ai.suite.codec.CodecFactory;
import com.ai.suite.codec.StringDecryptor;
import com.ai.suite.codec.SignedLicense;
import com.eltenor.appiron.suite.result.exception.AppIronSuiteResultException;
import com.eltenor.appiron.suite.result.info.ClientInfo;
import com.eltenor.appiron.suite.result.info.DetectResult;
import com.eltenor.appiron.suite.result.info.ModuleInfo;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.io.File;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App Iron Suite Result 정보 객체
 */
public class AppIronSuiteResult {

    public static PublicKey getPublicKey(AppIronSuiteResult e) {
        return e.publicKey;
    }

    public static void loadFromJson(AppIronSuiteResult e, String string) {
        e.parseDetail(string);
    }

    /**
     * 결과 생성 날짜 (UTC second)
     */
    private long date;

    /**
     * 결과 생성 날짜 (UTC second)
     */
    public long getDate() {
        return this.date;
    }

    /**
     * 결과가 만료되는 날짜 (UTC second)
     */
    private long expDate;

    /**
     * 결과가 만료되는 날짜 (UTC second)
     */
    public long getExpDate() {
        return this.expDate;
    }

    /**
     * 탐지 여부
     */
    public boolean isDetected() {
        return detectResult.isDetected();
    }

    public AppIronSuiteResult(String token) throws AppIronSuiteResultException {
        parseResponse(token);
        if (resultCode == 0) {
            loader.verifyWithResultKey();
            loader.checkExpiration();
        }
    }

    /**
     * Constructor of AppIronSuiteResult
     *
     * @param token : JSON 형태의 결과 문자열
     * @param checkExpiration : Input 받은 Token의 정보의 만료 체크 여부를 결정하고자 할때 false를 입력
     */
    public AppIronSuiteResult(String token, boolean checkExpiration) throws AppIronSuiteResultException {
        parseResponse(token);
        if (resultCode == 0) {
            loader.verifyWithResultKey();
            if(checkExpiration) {
                loader.checkExpiration();
            }
        }
    }

    /**
     * 지정한 파일 또는 디렉터리로 API Token 을 검증함
     *
     * @param token : 서버로 부터 수신한 토큰
     * @param paths : 파일 경로 또는 디렉터리 경로
     * @throws AppIronSuiteResultException
     * @throws IOException
     */
    public AppIronSuiteResult(String token, String paths) throws AppIronSuiteResultException, IOException {
        loader = new SignedLicense(this, token, null);
        if (new File(paths).isFile()) {
            loader.verifyFile(paths);
        } else {
            loader.verifyDirectory(paths);
        }
        loader.checkExpiration();
    }

    /**
     * 지정한 파일 또는 디렉터리로 API Token 을 검증함
     *
     * @param token : 서버로 부터 수신한 토큰
     * @param paths : 파일 경로 또는 디렉터리 경로
     * @param checkExpiration : Input 받은 Token의 정보의 만료 체크 여부를 결정하고자 할때 false를 입력
     * @throws AppIronSuiteResultException
     * @throws IOException
     */
    public AppIronSuiteResult(String token, String paths, boolean checkExpiration) throws AppIronSuiteResultException, IOException {
        loader = new SignedLicense(this, token, null);
        if (new File(paths).isFile()) {
            loader.verifyFile(paths);
        } else {
            loader.verifyDirectory(paths);
        }
        if(checkExpiration) {
            loader.checkExpiration();
        }
    }

    /**
     * 진단 결과 가공 클래스
     */
    private DetectResult detectResult;

    /**
     * 진단 결과
     */
    public DetectResult getDetectResult() {
        return detectResult;
    }

    /**
     * 검증한 파일별 결과를 Json 형태로 반환함
     */
    public String getResultJson() {
        JSONObject j = new JSONObject();
        JSONArray results = new JSONArray();

        for (int i = 0; i < loader.getFilePaths().size(); i++) {
            JSONObject kv = new JSONObject();
            try {
                kv.put(StringDecryptor.decode(""), loader.getFiles()[i]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                kv.put(SuiteServiceException.decodeString(""), loader.getResults().get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            results.put(kv);
        }

        try {
            j.put(StringDecryptor.decode(""), results);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return j.toString();
    }

    public SignedLicense loader;

    private String token;

    private long dateMillis;

    private String encodedPublicKey;

    private PublicKey publicKey;

    private int resultCode;

    private String errorMessage;

    private ClientInfo clientInfo;

    private ModuleInfo moduleInfo;

    /**
     * 서버 응답을 해석하여 멤버 값을 설정함
     *
     * @param token SDK에서 JSON 형태로 결과를 반환시켜준 문자열
     */
    private void parseResponse(String token) throws AppIronSuiteResultException {
        try {
            JSONObject resultObject = new JSONObject(token);

            resultCode = resultObject.getInt(SuiteServiceException.decodeString(""));
            if (resultCode != 0) {
                clientInfo = new ClientInfo(resultObject.getJSONObject(StringDecryptor.decode("")));
                try {
                    moduleInfo = new ModuleInfo(resultObject.getJSONObject(SuiteServiceException.decodeString("")));
                } catch (JSONException e) { moduleInfo = null; }
                dateMillis = resultObject.getLong(StringDecryptor.decode(""));
                date = (dateMillis) / 1000;
                errorMessage = resultObject.getString(SuiteServiceException.decodeString(""));
                return;
            } else {
                // Json String으로부터 Token 추출 및 멤버 값 설정
                this.token = resultObject.getString(StringDecryptor.decode(""));
                dateMillis = resultObject.getLong(SuiteServiceException.decodeString(""));

                // Generate public key
                encodedPublicKey = resultObject.getString(StringDecryptor.decode(""));
            }
            KeyFactory keyFactory = KeyFactory.getInstance((loader = new SignedLicense(this, this.token, null)).keyAlgorithm);
            byte[] bytes = CodecFactory.urlSafeTable().decodeString(encodedPublicKey);
            publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(bytes));
        } catch (JSONException | NoSuchAlgorithmException e) {
            throw new AppIronSuiteResultException(AppIronSuiteResultException.ERROR_CODE_3001);
        } catch (InvalidKeySpecException e) {
            throw new AppIronSuiteResultException(AppIronSuiteResultException.ERROR_CODE_2001);
        }
    }

    /**
     * 결과 Json 문자열에서 날짜, 기기, 모듈, 진단 정보를 읽어 설정함
     */
    private void parseDetail(String token) {
        try {
            JSONObject j = new JSONObject(token);
            // 1. get date, expDate
            date = j.getLong(SuiteServiceException.decodeString(""));
            expDate = j.getLong(StringDecryptor.decode(""));

            // 2. get client info
            JSONObject jsonClientInfo = j.getJSONObject(SuiteServiceException.decodeString(""));
            clientInfo = new ClientInfo(jsonClientInfo);

            // 3. get module info
            JSONObject jsonModuleInfo = j.getJSONObject(StringDecryptor.decode(""));
            moduleInfo = new ModuleInfo(jsonModuleInfo);

            // 4. get detectInfo
            JSONObject jsonDetectInfo = j.getJSONObject(SuiteServiceException.decodeString(""));
            detectResult = new DetectResult(jsonDetectInfo);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Server 응답 내 API 호출 결과 코드 값
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * Server 응답 내 API 호출 결과 메세지
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * API를 호출한 기기 정보 클래스
     */
    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    /**
     * Server 응답 내 MODULE 정보
     */
    public ModuleInfo getModuleInfo() {
        return moduleInfo;
    }

    /**
     * API Token 값
     */
    public String getToken() {
        return token;
    }
}
