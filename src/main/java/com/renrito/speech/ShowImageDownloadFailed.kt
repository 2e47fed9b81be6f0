package com.renrito.speech

import android.widget.Toast

private suspend fun SpeechKeyboardMainService.showImageDownloadFailed() {
    // The service is the Context, and the Toast needs a Looper thread.
    Toast.makeText(this, "图片下载失败", Toast.LENGTH_SHORT).show()
}
