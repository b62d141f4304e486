/*
 * Wraps one private preferences store, named from the app package plus ".prefs", with typed
 * getters and setters. Writes use apply, so they are queued to disk without blocking the caller.
 */
package com.alnedex.icnmap.service

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesService(context: Context) {
    private val sharedPreferences: SharedPreferences

    init {
        val preferenceName = context.packageName + ".prefs"
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
    }

    /**
     * A null value removes the key, so getString then returns null.
     */
    fun setString(key: String, value: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun getString(key: String): String? {
        return sharedPreferences.getString(key, null)
    }

    fun setBoolean(key: String, value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * A missing key reads as false, the same as a stored false.
     */
    fun getBoolean(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }
}
