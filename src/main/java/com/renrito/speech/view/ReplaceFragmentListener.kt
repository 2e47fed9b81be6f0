/*
 * Declares one callback that passes a class name and a message.
 */
package com.renrito.speech.view

interface ReplaceFragmentListener {
    //给fragment提供的接口，改变键盘输入框
    fun onReplace(className: String, message: String)
}
