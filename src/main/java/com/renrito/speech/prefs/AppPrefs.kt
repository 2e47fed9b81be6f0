/*
 * Keeps one shared holder over a SharedPreferences store, with categories registered as providers.
 * A single change listener on the store finds the changed key in each provider's managed
 * preferences and fires that entry's change. init must run before getInstance.
 */
package com.renrito.speech.prefs

import android.content.SharedPreferences
import com.renrito.speech.R

class AppPrefs(private val sharedPreferences: SharedPreferences) {
    companion object {
        private var instance: AppPrefs? = null

        /**
         * Only the first call has effect; later calls with a different store are ignored.
         */
        fun init(sharedPreferences: SharedPreferences) {
            if (instance == null) {
                instance = AppPrefs(sharedPreferences)
                sharedPreferences.registerOnSharedPreferenceChangeListener(getInstance().onSharedPreferenceChangeListener)
            }
        }

        /**
         * Throws NullPointerException if called before init.
         */
        fun getInstance(): AppPrefs =
            instance!!
    }

    private val providers = mutableListOf<ManagedPreferenceProvider>()

    /**
     * Held in a field because SharedPreferences keeps registered listeners only weakly; a local
     * lambda could be collected and changes would stop arriving.
     */
    private val onSharedPreferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            providers.forEach {
                it.managedPreferences[key]?.fireChange()
            }
        }

    fun <T : ManagedPreferenceProvider> registerProvider(providerF: (SharedPreferences) -> T): T {
        val provider = providerF(sharedPreferences)
        providers.add(provider)
        return provider
    }

    private fun <T : ManagedPreferenceProvider> register(provider: T): T {
        registerProvider { provider }
        return provider
    }

    inner class Internal : ManagedPreferenceInternal(sharedPreferences)

    inner class Input :
        ManagedPreferenceCategory(R.string.setting_ime_input, sharedPreferences)

    /**
     * Runs during construction, so providers must be declared above it or add would hit a null
     * list.
     */
    val input = register(Input())

}
