package com.renrito.speech.prefs

import android.content.SharedPreferences
import androidx.annotation.StringRes

/**
 * A preference that runs its change listener when its key changes in SharedPreferences.
 */
class ManagedPreference(private val onChange: () -> Unit) {
    fun fireChange() = onChange()
}

/**
 * A group of managed preferences by key; AppPrefs fires the one whose key changed.
 */
abstract class ManagedPreferenceProvider {
    val managedPreferences = mutableMapOf<String, ManagedPreference>()
}

open class ManagedPreferenceInternal(protected val sharedPreferences: SharedPreferences) : ManagedPreferenceProvider()

/**
 * A provider shown as a settings category under the title string.
 */
open class ManagedPreferenceCategory(@StringRes val title: Int, sharedPreferences: SharedPreferences) :
    ManagedPreferenceInternal(sharedPreferences)
