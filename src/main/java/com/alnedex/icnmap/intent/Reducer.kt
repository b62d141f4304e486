/*
 * Keeps state in a MutableStateFlow exposed read-only. sendEvent hands the current value and the
 * event to the subclass's reduce, which publishes results through setState.
 */
package com.alnedex.icnmap.intent

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class Reducer<S : UiState, E : UiEvent>(
    initialState: S
) {

    private val _uiState = MutableStateFlow(initialState)
    val uiState: StateFlow<S> get() = _uiState.asStateFlow()

    suspend fun sendEvent(event: E) {
        reduce(_uiState.value, event)
    }

    abstract suspend fun reduce(oldState: S, event: E)

    /**
     * StateFlow ignores a value equal to the current one, so an equal state triggers no emission.
     */
    fun setState(newState: S) {
        _uiState.value = newState
    }

}
