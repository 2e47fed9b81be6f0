/*
 * Shows a short toast with the failed share's exception message.
 */
package com.renrito.speech

import android.widget.Toast

suspend fun SpeechKeyboardMainService.reportShareFailure(e: Exception) {
    Toast.makeText(this, "分享失败: ${e.message}", Toast.LENGTH_SHORT).show()
}
