/*
 * Inflates the toolbar layout under the voice input area, after applying materialCardView to the
 * theme; setData only logs its value.
 */
package com.renrito.speech.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrito.speech.R

/**
 * 语音输入下方的工具栏
 * 包含 拍照 文件 拍摄 菜单 等
 */
class SpeechPanelView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // 应用自定义样式
        context.theme.applyStyle(R.style.materialCardView,true)

        LayoutInflater.from(context).inflate(R.layout.speech_panel, this, true)
    }
    fun setData(test: Int) {
        Log.d("SpeechPanelView", "setData: $test")
    }

}
