/*
 * Delegates node-map setup for the given language to the repository; it runs in parallel with node
 * setup.
 */
package com.alnedex.icnmap.viewmodel

suspend fun MapViewModel.settingNodeMapJob(language: String) {
    mainRepository.settingNodeMap(language)
}
