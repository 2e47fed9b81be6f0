package com.renrito.speech.application

import android.app.Application
import android.content.Context
import androidx.preference.PreferenceManager
import com.renrito.speech.prefs.AppPrefs

class ImeSdkApplication : Application() {
    companion object {
        /**
         * The application context, set when the application starts.
         */
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        AppPrefs.init(PreferenceManager.getDefaultSharedPreferences(this))
    }
}
