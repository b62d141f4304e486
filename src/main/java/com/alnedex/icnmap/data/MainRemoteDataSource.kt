/*
 * Wraps two remote APIs for the map screens. Most calls forward to MainApiService and pass the
 * call result through getResponse, so callers get a nullable body. Search goes to the DDF API and
 * comes back as the raw Retrofit response instead. The class holds no state of its own, so calls
 * need no particular order. The log uploads and the layer lookup are fixed to site 1.
 */
package com.alnedex.icnmap.data

import com.alnedex.icnmap.model.request.SearchRequest
import com.alnedex.icnmap.model.request.SendLocationRequest
import com.alnedex.icnmap.model.request.SendRoutesRequest
import com.alnedex.icnmap.model.response.CategoryResponse
import com.alnedex.icnmap.model.response.CheckUpdateResponse
import com.alnedex.icnmap.model.response.CongestionResponse
import com.alnedex.icnmap.model.response.DBUrlResponse
import com.alnedex.icnmap.model.response.GeoJsonResponse
import com.alnedex.icnmap.model.response.GeoJsonUpdateResponse
import com.alnedex.icnmap.model.response.POIResponseV2
import com.alnedex.icnmap.model.response.Response
import com.alnedex.icnmap.model.response.SearchResponse
import com.alnedex.icnmap.model.response.ShuttleNodeResponse
import com.alnedex.icnmap.model.response.TendingKeywordsResponse
import com.alnedex.icnmap.service.api.DDFApi
import com.alnedex.icnmap.service.api.MainApiService
import com.alnedex.icnmap.service.api.getResponse
import com.alnedex.navisdk.data.BuildingLayer

class MainRemoteDataSource(
    private val mainApiService: MainApiService,
    private val ddfApiService: DDFApi,
) {

    /**
     * Locale defaults to ko when the caller passes none.
     */
    suspend fun getGeoJsonData(siteId: Int, locale : String = "ko") : GeoJsonResponse? = mainApiService.getGeoJson(siteId, locale).getResponse()

    suspend fun getDBUrl(siteId: Int) : DBUrlResponse? = mainApiService.getDBUrl(siteId).getResponse()

    suspend fun getPOIInfoV2(poiId: Int, locale: String) : POIResponseV2? = mainApiService.getPoiInfo(poiId, locale).getResponse()

    /**
     * Builds a map from site layer index to that layer's building layers for site 1, using the
     * default locale. If the response, its data or its layer list is null, the result is an empty
     * map. When two layers share an index, the later one in the list replaces the earlier.
     */
    suspend fun getGeoJsonWithSiteLayer() : HashMap<Int, List<BuildingLayer>> {
        return getGeoJsonData(1)?.data?.layerInfos?.run {
            hashMapOf<Int, List<BuildingLayer>>().also { map ->
                forEach { layer ->
                    map[layer.siteLayerIdx] = layer.buildingLayers
                }
            }
        } ?: hashMapOf()
    }

    suspend fun checkGeoJsonUpdateWithDownload(referenceTime : String) : GeoJsonUpdateResponse?
    = mainApiService.checkGeoJsonUpdateWithDownload(referenceTime = "20250625100000").getResponse()

    /**
     * Posts under site id 1 whatever the request holds.
     */
    suspend fun sendLocationLogs(sendLocationRequest: SendLocationRequest) : Response?
    = mainApiService.sendLocationLogs(siteId = 1, sendLocationRequest).getResponse()

    suspend fun sendRoutesLogs(sendRoutesRequest: SendRoutesRequest) : Response?
    = mainApiService.sendRoutesLogs(siteId = 1, sendRoutesRequest).getResponse()

    suspend fun getCategories(buildingId: Int, floor: Int, locale: String) : CategoryResponse? = mainApiService.getCategories(buildingId, floor, locale).getResponse()

    suspend fun checkDBUpdate(siteId: Int, datetimeNodeLinkSqlite: String) : CheckUpdateResponse? = mainApiService.checkDBUpdate(siteId, datetimeNodeLinkSqlite).getResponse()

    suspend fun getShuttleNodeList() : ShuttleNodeResponse? = mainApiService.getShuttleNodeList().getResponse()

    suspend fun getCongestion() : CongestionResponse? = mainApiService.getCongestion().getResponse()

    suspend fun getTrendingKeywords(date: String = "", locale: String = "ko") : TendingKeywordsResponse? = mainApiService.getTrendingKeywords(date, locale).getResponse()

    /**
     * Not unwrapped, so callers must check isSuccessful and read body themselves.
     */
    suspend fun getSearchItemList(searchRequest: SearchRequest) : retrofit2.Response<SearchResponse> = ddfApiService.search(searchRequest)
}
