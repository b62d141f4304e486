package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * Bodies of the bookmark server.
 */
public interface BookmarkResponse {

    /**
     * Answer to a post, put or delete: {"code":200,"data":...}; the app reads the code only.
     */
    class PostInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public Object data;

        public int getCode() {
            return code;
        }

        public Object getData() {
            return data;
        }
    }
}
