/*
 * Defines the integer error codes used by the SDK and turns a code into text to show the user.
 * Codes 1 to 11 map to localized strings from the app resources. The upload codes 12 to 15 and
 * code 20 map to fixed English text that starts with a space. ERR_NO_ERROR, and any code not
 * handled in the switch, yield an empty string.
 */
package com.alnedex.util;

import android.content.Context;

import com.alnedex.ipssdk.R;

public class IPSError {
    /**
     * Zero means success and produces no message.
     */
    public static final int ERR_NO_ERROR = 0;

    public static final int ERR_SOCKET_TIMEOUT = 1;

    public static final int ERR_NETWORK_CONNECTION = 2;

    public static final int ERR_UNSUPPORTED_EXCEPTION = 3;

    public static final int ERR_JSON_PARSING = 4;

    public static final int ERR_NOT_MATCH_VERSION = 5;

    public static final int ERR_FAIL_FILE_DOWNLOAD = 6;

    public static final int ERR_RESPONSE_ERROR = 7;

    public static final int ERR_ALREADY_REGISTER = 8;

    public static final int ERR_NO_RESULT = 9;

    public static final int ERR_NO_SENSOR = 10;

    public static final int FILE_NOT_EXISTS = 11;

    public static final int ERR_UPLOAD_PARAMS =12;
    public static final int ERR_FAIL_FILE_UPLOAD =13;
    public static final int ERR_UPLOAD_FILE_NOT_EXISTS =14;
    public static final int ERR_UPLOAD_UNABLE_TO_PROCESS_UPLOAD_DATA=15;

    public static final int ERR_IPS_DB_NOT_MATCHING=20;
    /**
     * Static and mutable, so it is shared by every caller; this class only initializes it.
     */
    public static String missingFileName = "";

    public static String getErrorMessage(Context context, int errorCode) {
        String errorMsg = "";
        // Case order does not matter; for example, ERR_RESPONSE_ERROR (7) appears before
        // ERR_NETWORK_CONNECTION (2).
        switch (errorCode) {
            case ERR_NO_ERROR:
                // errorMsg stays empty here, the same result as an unhandled code such as 16.
                break;
            case ERR_SOCKET_TIMEOUT:
                errorMsg = context.getString(R.string.err_socket_timeout);
                break;
            case ERR_RESPONSE_ERROR:
                errorMsg = context.getString(R.string.err_response_error);
                break;
            case ERR_NETWORK_CONNECTION:
                errorMsg = context.getString(R.string.err_network_connection);
                break;
            case ERR_UNSUPPORTED_EXCEPTION:
                errorMsg = context.getString(R.string.err_unsupported_exception);
                break;
            case ERR_JSON_PARSING:
                errorMsg = context.getString(R.string.err_json_parsing);
                break;
            case ERR_NOT_MATCH_VERSION:
                errorMsg = context.getString(R.string.err_not_match_version);
                break;
            case ERR_FAIL_FILE_DOWNLOAD:
                errorMsg = context.getString(R.string.err_fail_file_download);
                break;
            case ERR_ALREADY_REGISTER:
                errorMsg = context.getString(R.string.err_already_register);
                break;
            case ERR_NO_RESULT:
                errorMsg = context.getString(R.string.err_no_result);
                break;
            case ERR_NO_SENSOR:
                errorMsg = context.getString(R.string.err_no_sensor);
                break;
            case FILE_NOT_EXISTS:
                errorMsg = context.getString(R.string.err_file_not_exists);
                break;

            case ERR_UPLOAD_PARAMS:
                // The upload codes return their constant names as literals rather than resources,
                // so this text is not translated.
                errorMsg= " " + "ERR_UPLOAD_PARAMS";
                break;

            case ERR_FAIL_FILE_UPLOAD:
                errorMsg= " " + "ERR_FAIL_FILE_UPLOAD";
                break;
            case ERR_UPLOAD_FILE_NOT_EXISTS:
                errorMsg= " " + "ERR_UPLOAD_FILE_NOT_EXISTS";
                break;
            case ERR_UPLOAD_UNABLE_TO_PROCESS_UPLOAD_DATA:
                errorMsg= " " + "ERR_UPLOAD_UNABLE_TO_PROCESS_UPLOAD_DATA";
                break;
            case ERR_IPS_DB_NOT_MATCHING:
                // Code 20 gets a descriptive literal, also with the leading space.
                errorMsg= " " + "IPS DB 1 & 2 are Not Matched !!";
                break;
        }
        return errorMsg;
    }
}
