/*
 * Binds the same MainApiService methods as MainApiServiceImplV1, but getDBUrl uses the v2_0 path
 * and getGeoJson uses api/v2. RetrofitService creates this interface for every Server value, so
 * these paths are the ones in use. As in V1, paths with a leading slash start from the host root
 * and ignore the base URL's path.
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MainApiServiceImplV2 : MainApiService {
    /**
     * Same check endpoint as V1; only the download URL moved to v2_0.
     */
    @GET("/API/v1_0/nodes/sqlite/check")
    override fun checkDBUpdate(
        @Query("siteId") siteId: Int,
        @Query("datetimeNodeLinkSqlite") datetimeNodeLinkSqlite: String
    ): Call<CheckUpdateResponse>

    /**
     * Uses v2_0, so the returned database URL comes from the newer endpoint than in V1.
     */
    @GET("/API/v2_0/nodes/sqlite/{siteId}")
    override fun getDBUrl(@Path("siteId") siteId: Int): Call<DBUrlResponse>

    /**
     * Passing null for referenceTime drops the query parameter rather than sending an empty value.
     */
    @GET("/API/v1_0/geojson/check-usage")
    override fun checkGeoJsonUpdateWithDownload(
        @Query("referenceTime") referenceTime: String?
    ): Call<GeoJsonUpdateResponse?>?

    @GET("/API/v1_0/no-auth/navigation/keywords/trending")
    override fun getTrendingKeywords(
        @Query("date") date: String,
        @Query("locale") locale: String
    ): Call<TendingKeywordsResponse?>?

    @GET("/API/v2_0/poi-info/no-auth/{poiId}")
    override fun getPoiInfo(
        @Path("poiId") poiId: Int,
        @Query("locale") locale: String
    ): Call<POIResponseV2>

    /**
     * floor is sent as layer; all three values are required query parameters.
     */
    @GET("/API/v1_0/categories/no-auth/by-site-layer")
    override fun getCategories(
        @Query("buildingId") buildingId: Int,
        @Query("layer") floor: Int,
        @Query("locale") locale: String
    ): Call<CategoryResponse>

    @GET("/API/v1_0/poi-info/no-auth/congestions")
    override fun getCongestion(): Call<CongestionResponse>

    /**
     * Because the path is relative, it inherits the base URL's path prefix; it is the only
     * relative path in this interface.
     */
    @GET("api/v2/site/layers/integrated/{siteId}")
    override fun getGeoJson(
        @Path("siteId") siteId: Int,
        @Query("locale") locale: String
    ): Call<GeoJsonResponse>

    @GET("/API/v1_0/nodes/no-auth/shuttle")
    override fun getShuttleNodeList(): Call<ShuttleNodeResponse>

    /**
     * The Gson converter serializes the body object; siteId is placed in the path.
     */
    @POST("/API/v1_0/sites/{siteId}/navigation/logs/locations")
    override fun sendLocationLogs(
        @Path("siteId") siteId: Int,
        @Body sendLocationRequest: SendLocationRequest
    ): Call<Response?>?

    @POST("/API/v1_0/sites/{siteId}/navigation/logs/routes")
    override fun sendRoutesLogs(
        @Path("siteId") siteId: Int,
        @Body sendRoutesRequest: SendRoutesRequest
    ): Call<Response>

    /**
     * Shared with V1 unchanged, like most endpoints here.
     */
    @GET("/API/v1_0/common/locales")
    override fun getLocales(): Call<LocaleResponse>
}
