/*
 * Base view whose mService stays null until setResponseKeyEvent supplies an InputView, so
 * subclasses must allow for null.
 */
package com.renrito.speech.view.keyboard

import android.content.Context
import android.view.View

/**
 * 键盘视图基类
 */
open class BaseKeyboardView(context: Context) : View(context) {
    protected var mService: InputView? = null

    /**
     * 注入外部按键处理
     *
     * @param service 回调事件
     */
    fun setResponseKeyEvent(service: InputView) {
        mService = service
    }
}
