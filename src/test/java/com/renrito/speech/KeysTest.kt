package com.renrito.speech

import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class KeysTest {
    private val agents = AgentServer(mapOf(
        "YOUR_SPEECH_APP_ID" to { AgentServer.stream(AgentServer.chunk("好")) },
        "YOUR_PHOTO_APP_ID" to { okhttp3.mockwebserver.MockResponse().setBody("""{"output":{"text":"[]"}}""") },
        "YOUR_MATERIAL_APP_ID" to { okhttp3.mockwebserver.MockResponse().setBody("""{"output":{"text":"[]"}}""") },
    ))
    private val keyboard = Keyboard()
    private val main = R.id.constraintLayout

    @Test
    fun editingKeysChangeTheEditor() {
        keyboard.service.onKeyClick("空格")
        keyboard.service.onKeyClick("换行")
        keyboard.click(main, R.id.btnVideo)
        assertEquals(" \nhttps://weixin.qq.com/sph/CHANNEL_ID", keyboard.text)
        keyboard.click(main, R.id.btnDelete)
        assertEquals(" \nhttps://weixin.qq.com/sph/CHANNEL_I", keyboard.text)
        keyboard.click(main, R.id.btnClear)
        assertEquals("", keyboard.text)
        keyboard.click(main, R.id.btnXHS)
        assertTrue(keyboard.text.startsWith("小红书链接：73 【配色怎么选"))
        val root = keyboard.view<ViewGroup>(main, main)
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val keys = (0 until root.childCount).map(root::getChildAt).filter { it.id != R.id.layout_tool }
        assertEquals(listOf<View>(), keys.filter { it.width <= 0 })
    }

    @Test
    fun sendPerformsTheEditorsSendActionThenClearsTheField() {
        val sent = mutableListOf<Pair<Int, String>>()
        keyboard.editor.setOnEditorActionListener { view, action, _ -> sent.add(action to view.text.toString()) }
        keyboard.editor.setText("明天见")
        keyboard.click(main, R.id.btnSend)
        assertEquals(listOf(EditorInfo.IME_ACTION_SEND to "明天见"), sent)
        assertEquals(listOf<String>(), keyboard.committed)
        assertEquals("", keyboard.text)
    }

    @Test
    fun sendWithAnEmptyFieldOnlyWarns() {
        keyboard.click(main, R.id.btnSend)
        assertEquals(listOf<String>(), keyboard.committed)
        assertEquals("请输入要发送的内容", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pasteLabelsTheKeyAndOpensTheSpeechPanel() {
        keyboard.clip("多少钱一平")
        keyboard.click(main, R.id.btnPaste)
        assertEquals("多少钱一平", keyboard.view<TextView>(main, R.id.btnA).text.toString())
        assertEquals(listOf(R.id.speech_panel_layout), shown())
        keyboard.click(R.id.speech_panel_layout, R.id.back_button)
        keyboard.view<View>(main, R.id.btnA).performLongClick()
        assertEquals("+粘贴TA的话", keyboard.view<TextView>(main, R.id.btnA).text.toString())
    }

    @Test
    fun pasteWithAnEmptyOrNonTextClipboardStaysOnTheKeyboard() {
        keyboard.click(main, R.id.btnA)
        assertEquals("剪贴板为空", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(main), shown())
        ShadowToast.reset()
        keyboard.service.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newRawUri("", Uri.parse("content://media/1")))
        keyboard.click(main, R.id.btnA)
        assertEquals("剪贴板为空", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(main), shown())
    }

    private val views = listOf(main, R.id.speech_panel_layout, R.id.speech_panel_opening_layout, R.id.speech_panel_photo_layout, R.id.speech_panel_material_layout)

    private fun shown() = views.filter { keyboard.view<View>(it, it).isShown }

    @Test
    fun tabsAndBackButtonsShowOneViewAtATime() {
        val (speech, opening, photo, material) = views.drop(1)
        val steps = listOf(
            main to R.id.top_open_button to opening, opening to R.id.top_photo_button to photo,
            photo to R.id.top_material_button to material, material to R.id.top_open_button to opening,
            opening to R.id.top_material_button to material, material to R.id.top_photo_button to photo,
            photo to R.id.top_open_button to opening, opening to R.id.back_button to main,
            main to R.id.top_photo_button to photo, photo to R.id.back_button to main,
            main to R.id.top_material_button to material, material to R.id.back_button to main,
            main to R.id.btnSpecial to speech, speech to R.id.top_open_button to opening,
            opening to R.id.back_button to main, main to R.id.btnSpecial to speech,
            speech to R.id.top_photo_button to photo, photo to R.id.back_button to main,
            main to R.id.btnSpecial to speech, speech to R.id.top_material_button to material,
            material to R.id.back_button to main, main to R.id.btnSpecial to speech,
            speech to R.id.back_button to main,
        )
        for ((from, target) in steps) {
            keyboard.click(from.first, from.second)
            assertEquals(listOf(target), shown())
        }
    }

    @Test
    fun sendInputConnectionCommitsIntoTheStartedEditor() {
        SpeechKeyboardMainService.sendInputConnection("你好")
        assertEquals("你好", keyboard.text)
    }
}
