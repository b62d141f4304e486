package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * Bodies of the bookmark server.
 */
public interface BookmarkResponse {

    /**
     * Answer to a post, put or delete: {"code":200,"data":"..."}.
     */
    class PostInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public String data;

        public int getCode() {
            return code;
        }

        public String getData() {
            return data;
        }
    }
}
