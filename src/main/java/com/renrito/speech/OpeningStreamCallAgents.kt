/*
 * Streams a reply from a DashScope application for the prompt and passes each text chunk to
 * processOutput as it arrives. The returned Disposable holds the one subscription. When the stream
 * ends or fails, the opening progress bar is hidden on the main thread.
 */
package com.renrito.speech

import android.util.Log
import android.view.View
import com.alibaba.dashscope.app.Application
import com.alibaba.dashscope.app.ApplicationParam
import com.renrito.speech.utils.ConfigureEnum
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

suspend fun SpeechKeyboardMainService.openingStreamCall(inputContent: String): Disposable {
    clearInputText()

    // With incremental output, each chunk holds only newly generated text, not the full reply so
    // far.
    val param = ApplicationParam.builder()
        .apiKey(ConfigureEnum.OPENING_APP_KEY.defaultValue)
        .appId(ConfigureEnum.OPENING_APP_ID.defaultValue)
        .prompt(inputContent)
        .incrementalOutput(true)
        .build()

    val result = Application().streamCall(param)

    // Each incremental chunk is handled as it arrives, in the one subscription (one request) below
    val chunks = result.doOnNext { data ->
        processOutput(data.output.text.toString())
    }

    // lastOrError waits for the stream's end, and an empty stream goes to the error branch.
    return chunks.lastOrError()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { _ ->
                openingProgressBar.visibility = View.GONE
            },
            { error ->
                Log.e("SpeechKeyboardMainService", "Error: ${error.message}")
                openingProgressBar.visibility = View.GONE
                showToast("已完成")
                mainJob?.cancel()
            }
        )
}
