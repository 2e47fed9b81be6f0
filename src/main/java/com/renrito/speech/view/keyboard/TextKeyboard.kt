package com.renrito.speech.view.keyboard

import android.content.Context

/**
 * 文本键盘
 */
class TextKeyboard(context: Context?) : BaseKeyboardView(context!!) {
}
