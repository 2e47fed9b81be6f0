package com.renrito.speech

import android.view.View
import com.renrito.speech.view.SpeechPanelPhotoView
import java.util.concurrent.CancellationException

suspend fun SpeechKeyboardMainService.loadPhotoCallAdapter(inputContent: String) {
    try {
        SpeechPanelPhotoView.panelPhotoCallAgents(inputContent, photoAdapter) {
            // The callback may run off the main thread, so the view change is posted.
            photoProgressBar.post {
                photoProgressBar.visibility = View.GONE
            }
        }
    } catch (e: CancellationException) {
        // Kotlin coroutine cancellation is this same type, so cancelling also lands here.
        photoProgressBar.visibility = View.GONE
        showToast("请求异常，请稍后重试")
    }
}
