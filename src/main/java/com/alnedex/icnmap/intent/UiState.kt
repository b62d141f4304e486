/*
 * Empty marker type that bounds the state a Reducer holds.
 */
package com.alnedex.icnmap.intent

interface UiState {}
