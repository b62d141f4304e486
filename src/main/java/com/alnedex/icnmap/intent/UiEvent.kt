/*
 * Empty marker type that bounds the events a Reducer accepts.
 */
package com.alnedex.icnmap.intent

interface UiEvent {}
