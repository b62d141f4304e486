/*
 * Wraps a Context so callers can look up strings and drawables by resource id without holding the
 * Context.
 */
package com.alnedex.icnmap.utils

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

class AppResourceProvider(private val context: Context) {
    fun getString(id: Int): String = context.getString(id)

    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
