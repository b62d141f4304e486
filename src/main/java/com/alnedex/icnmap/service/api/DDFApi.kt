/*
 * Declares one suspending POST that sends a search request as the body and returns the whole HTTP
 * response, including its status.
 */
package com.alnedex.icnmap.service.api

import com.alnedex.icnmap.model.request.SearchRequest
import com.alnedex.icnmap.model.response.SearchResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface DDFApi {
    @POST("api/search/map")
    suspend fun search(@Body searchRequest: SearchRequest): Response<SearchResponse>
}
