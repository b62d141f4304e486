/*
 * Wraps an error with an integer code and a detail text. A code-only constructor fills the detail
 * from a static code-to-message table, using a fallback text for codes not in it. getMessage then
 * joins the code and the detail into one string, so callers get both from one call.
 */
package com.eltenor.appiron.suite.result.exception;

import com.eltenor.appiron.suite.result.info.ModuleInfo;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.util.HashMap;
import java.util.Map;

/**
 * App Iron Suite API 처리중 발생하는 예외 클래스
 */
public class AppIronSuiteResultException extends Exception {
    // 에러 코드
    public static final int ERROR_CODE_1006 = 1006;

    public static final int ERROR_CODE_1007 = 1007;

    public static final int ERROR_CODE_1003 = 1003;

    public static final int ERROR_CODE_1005 = 1005;

    public static final int ERROR_CODE_5002 = 5002;

    public static final int ERROR_CODE_1004 = 1004;

    public static final int ERROR_CODE_1002 = 1002;

    public static final int ERROR_CODE_1001 = 1001;

    public static final int ERROR_CODE_4001 = 4001;

    /**
     * AppIronSuiteResult throws this code when the response JSON cannot be read or the key
     * algorithm is unavailable.
     */
    public static final int ERROR_CODE_3001 = 3001;

    public static final int ERROR_CODE_5001 = 5001;

    /**
     * AppIronSuiteResult throws this code when the decoded public key bytes are rejected as an
     * X.509 key spec.
     */
    public static final int ERROR_CODE_2001 = 2001;

    /**
     * Filled once in the static block below and only read afterwards, by lookupMessage.
     */
    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(ERROR_CODE_1001, SuiteServiceException.decodeString(""));
        MESSAGES.put(ERROR_CODE_1002, ModuleInfo.decryptString(""));
        MESSAGES.put(ERROR_CODE_1003, SuiteServiceException.decodeString(""));
        MESSAGES.put(ERROR_CODE_1004, ModuleInfo.decryptString(""));
        MESSAGES.put(ERROR_CODE_1005, SuiteServiceException.decodeString(""));
        MESSAGES.put(ERROR_CODE_1006, ModuleInfo.decryptString(""));
        MESSAGES.put(ERROR_CODE_1007, SuiteServiceException.decodeString(""));
        MESSAGES.put(ERROR_CODE_2001, ModuleInfo.decryptString(""));
        MESSAGES.put(ERROR_CODE_3001, SuiteServiceException.decodeString(""));
        MESSAGES.put(ERROR_CODE_4001, ModuleInfo.decryptString(""));
        MESSAGES.put(ERROR_CODE_5001, SuiteServiceException.decodeString(""));
        MESSAGES.put(ERROR_CODE_5002, ModuleInfo.decryptString(""));
    }

    private int code;

    private String detail;

    /**
     * The code stays at its default of 0 here, so getMessage reports code 0 with this detail.
     */
    public AppIronSuiteResultException(String detail) {
        this.detail = detail;
    }

    public AppIronSuiteResultException(int code) {
        this.code = code;
        this.detail = lookupMessage(code);
    }

    public AppIronSuiteResultException(int code, String detail) {
        this.code = code;
        this.detail = detail;
    }

    /**
     * SDK가 반환하는 에러 코드
     */
    public int getCode() {
        return code;
    }

    /**
     * 에러 메세지
     */
    @Override
    public String getMessage() {
        // Built from code and detail rather than from the Throwable message, which no constructor
        // here sets; a null detail is replaced by a fallback text.
        return SuiteServiceException.decodeString("") + code + ModuleInfo.decryptString("") + (detail == null ? SuiteServiceException.decodeString("") : detail);
    }

    /**
     * This is the only constructor that passes a cause on to Throwable.
     */
    public AppIronSuiteResultException(int code, String detail, Throwable cause) {
        super(cause);
        this.code = code;
        this.detail = detail;
    }

    public String lookupMessage(int errorCode) {
        // An unregistered code, for example 9999, gets null from the map, so the fallback text is
        // returned instead.
        return MESSAGES.get(errorCode) == null ? ModuleInfo.decryptString("") : MESSAGES.get(errorCode);
    }
}
