/*
 * Reads a named secure setting through the application context's content resolver, returning null
 * when unset.
 */
package com.renrito.speech.utils

import android.provider.Settings

import com.renrito.speech.application.ImeSdkApplication

fun getSecureSettings(name: String): String? {
    return Settings.Secure.getString(ImeSdkApplication.context.contentResolver, name)
}
