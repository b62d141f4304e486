/*
 * On process start, builds one SharedPreferencesService from the application context and publishes
 * it through the companion object.
 */
package com.alnedex.icnmap

import android.app.Application
import android.content.Context
import com.alnedex.icnmap.service.SharedPreferencesService

class MyApplication: Application(){
    override fun onCreate() {
        super.onCreate()

        // make the code cache dir read-only
        codeCacheDir.setReadOnly()

        appContext = this.applicationContext
        sharedPreferencesService = SharedPreferencesService(applicationContext)
    }

    companion object{
        private var appContext: Context? = null

        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var sharedPreferencesService: SharedPreferencesService
    }
}
