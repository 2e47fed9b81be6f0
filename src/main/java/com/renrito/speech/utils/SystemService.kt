/*
 * Exposes common Android system services as Context extension properties, each looked up through
 * ContextCompat and forced non-null, so a missing service throws NullPointerException where it is
 * read.
 */
package com.renrito.speech.utils

import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.media.AudioManager
import android.os.Vibrator
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

/**
 * Each getter runs a fresh lookup on every access; nothing is cached.
 */
val Context.audioManager: AudioManager
    get() = ContextCompat.getSystemService(this, AudioManager::class.java)!!

val Context.clipboardManager: ClipboardManager
    get() = ContextCompat.getSystemService(this, ClipboardManager::class.java)!!

val Context.inputMethodManager: InputMethodManager
    get() = ContextCompat.getSystemService(this, InputMethodManager::class.java)!!

val Context.notificationManager: NotificationManager
    get() = ContextCompat.getSystemService(this, NotificationManager::class.java)!!

@Suppress("DEPRECATION")
val Context.vibrator: Vibrator
    get() = ContextCompat.getSystemService(this, Vibrator::class.java)!!
