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
    } catch (e: Exception) {
        // Cancellation goes on as cancellation; any other error hides the bar and is shown.
        if (e is CancellationException) throw e
        photoProgressBar.visibility = View.GONE
        showToast("请求异常，请稍后重试")
    }
}
