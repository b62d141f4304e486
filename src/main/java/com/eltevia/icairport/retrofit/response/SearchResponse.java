/*
 * Gson targets for the search server's two bodies. Each class maps the "code" and "data" keys to
 * public fields by @SerializedName, and its getters return them unchanged.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Bodies of the search server: {"code":200,"data":...}.
 */
public interface SearchResponse {

    class SearchInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public SearchData.Search data;

        public int getCode() {
            return code;
        }

        public SearchData.Search getData() {
            return data;
        }
    }

    /**
     * Unlike SearchInfo, data here is a JSON array. A missing key leaves it null and code at 0.
     */
    class SearchSlideInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public List<SearchData.SearchSlide> data;

        public int getCode() {
            return code;
        }

        public List<SearchData.SearchSlide> getData() {
            return data;
        }
    }
}
