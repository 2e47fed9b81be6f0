package com.renrito.speech

import android.view.View
import com.renrito.speech.view.SpeechPanelMaterialView
import java.util.concurrent.CancellationException

suspend fun SpeechKeyboardMainService.loadMaterialCallAdapter(inputContent: String) {
    try {
        SpeechPanelMaterialView.panelMaterialCallAgents(inputContent, materialAdapter) {
            // The callback may run off the main thread, so the view change is posted.
            materialProgressBar.post {
                materialProgressBar.visibility = View.GONE
            }
        }
    } catch (e: Exception) {
        // Cancellation goes on as cancellation; any other error hides the bar and is shown.
        if (e is CancellationException) throw e
        materialProgressBar.visibility = View.GONE
        showToast("请求异常，请稍后重试")
    }
}
