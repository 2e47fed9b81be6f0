package com.renrito.speech

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText
import com.alibaba.dashscope.utils.Constants
import com.squareup.picasso.PicassoProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The IME service as Android starts it: created from the manifest, an EditText's connection as its
 * input, and its window shown, which builds the input view.
 */
class Keyboard {
    val service: SpeechKeyboardMainService = Robolectric.setupService(SpeechKeyboardMainService::class.java)
    val editor = EditText(service)

    /** Each text that the service commits into the editor, in order. */
    val committed: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        // Android creates the manifest's providers at start; Robolectric leaves them to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val info = EditorInfo()
        val connection = object : InputConnectionWrapper(editor.onCreateInputConnection(info), false) {
            override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
                committed.add(text.toString())
                return super.commitText(text, newCursorPosition)
            }
        }
        service.onCreateInputMethodInterface().startInput(connection, info)
        // The system hands the window its token; nothing does under Robolectric.
        ReflectionHelpers.callInstanceMethod<Any>(service.window, "setToken", ClassParameter.from(IBinder::class.java, Binder()))
        service.showWindow(true)
        idle()
    }

    /** The view of that id inside the keyboard or panel whose layout root is [layout]. */
    fun <T : View> view(layout: Int, id: Int): T = service.window.window!!.decorView.findViewById<View>(layout).findViewById(id)

    fun click(layout: Int, id: Int) {
        view<View>(layout, id).performClick()
        idle()
    }

    val text get() = editor.text.toString()

    /** Puts text on the clipboard, as copying it in another app would. */
    fun clip(text: String) =
        service.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", text))
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        idle()
    }
}

/** An agent service on 127.0.0.1 that answers each app id with the reply given for it. */
class AgentServer(private val replies: Map<String, () -> MockResponse>) : Dispatcher() {
    val server = MockWebServer().apply { dispatcher = this@AgentServer; start() }
    val requests = java.util.concurrent.LinkedBlockingQueue<RecordedRequest>()

    init {
        Constants.baseHttpApiUrl = server.url("/api/v1").toString()
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        requests.add(request)
        val appId = request.path!!.substringAfter("/apps/").substringBefore("/")
        return replies[appId]?.invoke() ?: MockResponse().setResponseCode(404)
    }

    companion object {
        fun chunk(text: String, thoughts: String = "[]") =
            """{"request_id":"1","output":{"thoughts":$thoughts,"text":"$text","finish_reason":"null","session_id":"s"},"usage":{"models":[]}}"""

        fun stream(vararg chunks: String) = MockResponse().setHeader("Content-Type", "text/event-stream")
            .setBody(chunks.mapIndexed { i, data -> "id:${i + 1}\nevent:result\ndata:$data\n\n" }.joinToString(""))
    }
}
