/*
 * Reads a preference's private default through reflection, once, and uses it to reset a switch.
 */
package com.renrito.speech.prefs

import androidx.preference.Preference
import androidx.preference.SwitchPreference

private val mDefault by lazy {
    Preference::class.java.getDeclaredField("mDefaultValue").apply {
        isAccessible = true
    }
}

private fun <T : Preference> def(preference: T) = mDefault.get(preference)

/**
 * 将开关恢复为默认值（需 OnPreferenceChangeListener 允许更改）
 */
fun <T : SwitchPreference> T.restore() {
    (def(this) as? Boolean)?.let {
        if (callChangeListener(it)) setChecked(it)
    }
}
