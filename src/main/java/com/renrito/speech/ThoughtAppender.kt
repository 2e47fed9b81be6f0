package com.renrito.speech

import android.widget.EditText

/**
 * ThoughtAppender 是一个用于处理文本追加操作的类
 * 该类封装了一个EditText控件和一个待追加的文本内容，提供文本追加功能
 * @param illationContentEt 目标EditText控件，用于显示和编辑内容
 * @param thoughtContent 待追加的文本内容
 */
class ThoughtAppender(
    private val illationContentEt: EditText,  // 目标EditText控件
    private val thoughtContent: String        // 待追加的文本内容
) {
    /**
     * 将thoughtContent追加到illationContentEt的当前内容末尾
     *
     * @return Unit 无返回值
     */
    fun append() {
        // Adds to the end of the existing text, not at the cursor, and each call appends again, so
        // calling it twice shows the text twice.
        illationContentEt.append(thoughtContent)
    }
}
