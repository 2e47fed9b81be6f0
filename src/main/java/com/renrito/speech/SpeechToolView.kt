/*
 * Like SpeechToolActivity, this activity inflates the speech_tool layout on creation and adds
 * nothing beyond that.
 */
package com.renrito.speech

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * SpeechToolView 加载并显示 speech_tool 布局
 */
class SpeechToolView: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.speech_tool)
    }
}
