/*
 * Makes one KeyboardManager on the first read of instance and returns that same object on every
 * later read.
 */
package com.renrito.speech.view.keyboard

/**
 * 键盘管理单例
 */
class KeyboardManager {

    companion object {
        private var mInstance: KeyboardManager? = null
        @JvmStatic
        val instance: KeyboardManager
            get() {
                if (null == mInstance) {
                    mInstance = KeyboardManager()
                }
                return mInstance!!
            }
    }


}
