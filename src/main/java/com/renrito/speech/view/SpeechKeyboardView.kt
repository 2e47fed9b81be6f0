/*
 * Inflates the keyboard layout into this view and maps each button to a fixed command word. That
 * word goes to the hosting input service's onKeyClick; two buttons share the paste command and a
 * long-press handler.
 */
package com.renrito.speech.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrito.speech.R
import com.renrito.speech.SpeechKeyboardMainService

class SpeechKeyboardView : ConstraintLayout {

    constructor(context: Context, attributeSet: AttributeSet?)
            : super(context, attributeSet) {
        // Clicks reach the service only when this view's context is that service; with any other
        // context the safe cast yields null and the click does nothing.
        LayoutInflater.from(context).inflate(R.layout.speech_main, this, true)
        // btnA and btnPaste both send the paste command, and a long press on either one rewrites
        // only btnA's label.
        findViewById<TextView>(R.id.btnA).let {
            it.setOnClickListener { onButtonClick("粘贴") }
            it.setOnLongClickListener { onButtonLongClick() }
        }
        findViewById<TextView>(R.id.btnPaste).let {
            it.setOnClickListener { onButtonClick("粘贴") }
            it.setOnLongClickListener { onButtonLongClick() }
        }
        findViewById<TextView>(R.id.btnSpecial).setOnClickListener { onButtonClick("专业") }
        findViewById<TextView>(R.id.btnResonance).setOnClickListener { onButtonClick("共鸣") }
        findViewById<TextView>(R.id.btnData).setOnClickListener { onButtonClick("数据") }
        // The delete button is an ImageView, unlike the TextView buttons around it.
        findViewById<ImageView>(R.id.btnDelete).setOnClickListener { onButtonClick("退格") }
        findViewById<TextView>(R.id.btnExperience).setOnClickListener { onButtonClick("体验式") }
        findViewById<TextView>(R.id.btnGuideToStore).setOnClickListener { onButtonClick("引导到店") }
        findViewById<TextView>(R.id.btnGuideCall).setOnClickListener { onButtonClick("引导通话") }
        findViewById<TextView>(R.id.btnClear).setOnClickListener { onButtonClick("清空") }
        findViewById<TextView>(R.id.btnStyle).setOnClickListener { onButtonClick("装修风格") }
        findViewById<TextView>(R.id.btnVideo).setOnClickListener { onButtonClick("视频号") }
        findViewById<TextView>(R.id.btnXHS).setOnClickListener { onButtonClick("小红书") }
        findViewById<TextView>(R.id.btnSend).setOnClickListener { onButtonClick("发送") }
    }

    //键盘按键点击
    private fun onButtonClick(text: String) {
        (context as? SpeechKeyboardMainService)?.onKeyClick(text)
    }

    //长按按钮A提示
    private fun onButtonLongClick(): Boolean {
        // Returning true consumes the long press, so no click fires after it; nothing in this view
        // restores the label.
        findViewById<TextView>(R.id.btnA).text = "+粘贴TA的话"
        return true
    }
}
