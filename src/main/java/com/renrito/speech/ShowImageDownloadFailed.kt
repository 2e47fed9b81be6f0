/*
 * Shows a short toast saying that an image download failed.
 */
package com.renrito.speech

import android.widget.Toast

suspend fun SpeechKeyboardMainService.showBitmapMissing() {
    Toast.makeText(this, "图片下载失败", Toast.LENGTH_SHORT).show()
}
