/*
 * Maps a category list response whose entries nest recursively through children.
 */
package com.alnedex.icnmap.model.response

import com.google.gson.annotations.SerializedName

/**
 * 카테고리 응답 클래스
 */
data class CategoryResponse(
    @SerializedName("data")
    val data: List<Data>
) : BaseResponse() {
    /**
     * Tree node: children reuses this type and may be null, as may categoryName.
     */
    data class Data(
        @SerializedName("id")
        val id: Int,
        @SerializedName("categoryImageUrl")
        val categoryImageUrl: String,
        @SerializedName("categoryName")
        val categoryName: String?,
        @SerializedName("depth")
        val depth: Int,
        @SerializedName("children")
        val children: List<Data>?
    )
}
