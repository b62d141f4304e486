/*
 * Passes the language to the main repository's settingNodeMap on the view model, returning
 * nothing.
 */
package com.alnedex.icnmap.viewmodel

suspend fun downloadDbWithNoCheckSettingNodeMapJob(
    model: MapViewModel,
    language: String) {
    model.mainRepository.settingNodeMap(language)
}
