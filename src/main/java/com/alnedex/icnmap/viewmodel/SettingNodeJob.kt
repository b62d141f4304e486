/*
 * Delegates node setup for the given language to the repository.
 */
package com.alnedex.icnmap.viewmodel

suspend fun MapViewModel.settingNodeJob(language: String) {
    mainRepository.settingNode(language)
}
