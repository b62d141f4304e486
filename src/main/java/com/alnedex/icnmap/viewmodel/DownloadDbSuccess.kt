/*
 * Asks the view model's main repository to download from fileUrl and returns its Boolean result.
 */
package com.alnedex.icnmap.viewmodel

suspend fun downloadDbSuccess(
    model: MapViewModel,
    fileUrl: String): Boolean {
    return model.mainRepository.downloadDB(fileUrl)
}
