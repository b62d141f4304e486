/*
 * Lists the server calls the app makes without binding them to HTTP paths. These cover map
 * GeoJSON, shuttle nodes, node database checks and download URLs, keywords, POI, category and
 * congestion data, location and route logs, and locales. Each method returns an unexecuted
 * Retrofit Call, so the caller picks synchronous or asynchronous execution. The versioned
 * subinterfaces supply the paths, and RetrofitService chooses which one to create.
 */
package com.alnedex.icnmap.service.api

import com.alnedex.icnmap.model.request.SendLocationRequest
import com.alnedex.icnmap.model.request.SendRoutesRequest
import com.alnedex.icnmap.model.response.CategoryResponse
import com.alnedex.icnmap.model.response.CheckUpdateResponse
import com.alnedex.icnmap.model.response.CongestionResponse
import com.alnedex.icnmap.model.response.DBUrlResponse
import com.alnedex.icnmap.model.response.GeoJsonResponse
import com.alnedex.icnmap.model.response.GeoJsonUpdateResponse
import com.alnedex.icnmap.model.response.LocaleResponse
import com.alnedex.icnmap.model.response.POIResponseV2
import com.alnedex.icnmap.model.response.Response
import com.alnedex.icnmap.model.response.ShuttleNodeResponse
import com.alnedex.icnmap.model.response.TendingKeywordsResponse
import retrofit2.Call

interface MainApiService {
    fun getGeoJson(siteId: Int, locale: String): Call<GeoJsonResponse>
    fun getShuttleNodeList(): Call<ShuttleNodeResponse>
    fun checkDBUpdate(siteId: Int, datetimeNodeLinkSqlite: String): Call<CheckUpdateResponse>
    fun getDBUrl(siteId: Int): Call<DBUrlResponse>
    /**
     * Unlike most methods, both the Call and its body type are nullable here, so callers must
     * handle a null Call; getResponse accepts one.
     */
    fun checkGeoJsonUpdateWithDownload(referenceTime: String?): Call<GeoJsonUpdateResponse?>?
    fun getTrendingKeywords(
        date: String,
        locale: String
    ): Call<TendingKeywordsResponse?>?
    fun getPoiInfo(poiId: Int, locale: String): Call<POIResponseV2>
    /**
     * The implementations send floor under the query name layer.
     */
    fun getCategories(
        buildingId: Int,
        floor: Int,
        locale: String
    ): Call<CategoryResponse>
    fun getCongestion(): Call<CongestionResponse>
    /**
     * Nullable like checkGeoJsonUpdateWithDownload, while sendRoutesLogs returns a non-null Call.
     */
    fun sendLocationLogs(siteId: Int, sendLocationRequest: SendLocationRequest): Call<Response?>?
    fun sendRoutesLogs(siteId: Int, sendRoutesRequest: SendRoutesRequest): Call<Response>
    fun getLocales(): Call<LocaleResponse>
}
