package com.alnedex.icnmap.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.MarkerOptions
import com.alnedex.icnmap.model.response.TendingKeywordsResponse
import com.alnedex.icnmap.repository.MainRepository
import com.alnedex.icnmap.utils.AreaType
import com.alnedex.navisdk.dijkstra.data.PathItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Must be assigned before getTrendingKeywords runs, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainRepository: MainRepository
    private val _currentLocale = MutableStateFlow<String>("ko")
    /**
     * Starts empty, so updateTrendingKeywords returns an empty list until a fetch succeeds.
     */
    private var _trendingKeywords: TendingKeywordsResponse =
        TendingKeywordsResponse("", listOf())

    private var updateJob: Job? = null

    fun updateTrendingKeywords(buildingId: Int?, areaType: AreaType?): List<String> {
        val filteredTrendingKeywords = if (buildingId != null) {
            _trendingKeywords.data.filter { it.buildingId == buildingId }
        } else {
            // No building selected: fall back to the default buildings
            _trendingKeywords.data.filter { it.buildingId in listOf(1, 2, 3) }
        }

        return if (areaType != null) {
            filteredTrendingKeywords.flatMap { buildingData ->
                val matchingArea = buildingData.areas.find { it.areaType == areaType.type }
                matchingArea?.keywords?.map { it.name } ?: emptyList()
            }
        } else {
            filteredTrendingKeywords.flatMap { buildingData ->
                buildingData.areas.flatMap { area ->
                    area.keywords.map { it.name }
                }
            }
        }
    }

    fun getTrendingKeywords(onComplete: () -> Unit) {
        viewModelScope.launch {
            val fetchTrendingKeywords = mainRepository.getTrendingKeyword(locale = _currentLocale.value)
            // A null result keeps the previously loaded keywords, and onComplete still runs
            // afterwards, so callers are notified even when the fetch fails.
            if (fetchTrendingKeywords != null) {
                _trendingKeywords = fetchTrendingKeywords
            }
            onComplete()
        }
    }

    override fun onCleared() {
        super.onCleared()
        updateJob?.cancel()
    }

    companion object

    data class PreparedMarker(
        val markerOptions: MarkerOptions,
        val iconBitmap: Bitmap?,
        val textBitmap: Bitmap?,
        val pathItem: PathItem
    )
}
