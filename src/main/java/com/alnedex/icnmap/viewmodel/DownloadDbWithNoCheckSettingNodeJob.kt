/*
 * Passes the language to the main repository's settingNode on the view model, returning nothing.
 */
package com.alnedex.icnmap.viewmodel

suspend fun downloadDbWithNoCheckSettingNodeJob(
    model: MapViewModel,
    language: String) {
    model.mainRepository.settingNode(language)
}
