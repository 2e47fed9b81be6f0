package com.renrito.speech

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.dashscope.utils.Constants
import com.renrito.speech.AgentServer.Companion.chunk
import com.renrito.speech.AgentServer.Companion.stream
import com.renrito.speech.utils.StringUtil
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AgentsTest {
    private val photos = """[{"photo_url":"http://127.0.0.1:1/a.png","name":"现代客厅"},{"photo_url":"http://127.0.0.1:1/b.png","name":"中式客厅"}]"""
    private val materials = """[{"material_title":"窗帘配色","material_image":"","material_link":"https://example.com/1"}]"""
    private val photoReplies = ArrayDeque(listOf(reply("为您找到：$photos")))
    private val materialReplies = ArrayDeque(listOf(reply("素材如下：$materials")))
    private var speechFails = false
    private val agents = AgentServer(mapOf(
        "YOUR_SPEECH_APP_ID" to {
            if (speechFails) MockResponse().setResponseCode(500)
            else stream(chunk("", """[{"action":"reasoning","response":"先回应<ref>[1]</ref>需求"}]"""), chunk("您好<ref>[1]</ref>，"), chunk("欢迎光临"))
        },
        "YOUR_OPENING_APP_ID" to { stream(chunk("早上好<ref>[2]</ref>，"), chunk("王先生")) },
        "YOUR_PHOTO_APP_ID" to { photoReplies.removeFirst() },
        "YOUR_MATERIAL_APP_ID" to { materialReplies.removeFirst() },
        "YOUR_APP_ID" to { stream(chunk("第一段"), chunk("第二段")) },
    ))
    private val keyboard = Keyboard()

    private fun reply(text: String) = MockResponse().setBody(
        """{"request_id":"1","output":{"text":${com.google.gson.Gson().toJson(text)},"finish_reason":"stop"}}""")

    private fun request() = agents.requests.poll(10, TimeUnit.SECONDS)!!

    @Test
    fun scriptKeyStreamsReasoningToThePanelAndReplyToTheEditor() {
        keyboard.editor.setText("旧的")
        keyboard.click(R.id.constraintLayout, R.id.btnSpecial)
        waitFor { keyboard.text == "您好，欢迎光临" }
        assertEquals("先回应需求", keyboard.view<EditText>(R.id.speech_panel_layout, R.id.illation_content_tv).text.toString())
        val sent = request()
        assertEquals("Bearer YOUR_SPEECH_APP_KEY", sent.getHeader("Authorization"))
        val body = sent.body.readUtf8()
        assertTrue(body, body.contains("\"prompt\":\"专业\"") && body.contains("\"has_thoughts\":true"))
        keyboard.click(R.id.speech_panel_layout, R.id.back_button)
        assertTrue(keyboard.view<View>(R.id.constraintLayout, R.id.btnA).isShown)
    }

    @Test
    fun aFailedSpeechRequestIsShownAsARequestError() {
        speechFails = true
        keyboard.click(R.id.constraintLayout, R.id.btnSpecial)
        waitFor { ShadowToast.getTextOfLatestToast() == "请求异常，请稍后重试" }
    }

    @Test
    fun pasteAsksTheSpeechAgentWithTheClipboardText() {
        keyboard.clip("能便宜点吗")
        keyboard.click(R.id.constraintLayout, R.id.btnA)
        waitFor { keyboard.text == "您好，欢迎光临" }
        assertTrue(request().body.readUtf8().contains("\"prompt\":\"能便宜点吗\""))
    }

    @Test
    fun openingLabelStreamsTheReplyIntoTheClearedEditor() {
        keyboard.editor.setText("旧的")
        keyboard.click(R.id.constraintLayout, R.id.top_open_button)
        val label = keyboard.view<TextView>(R.id.speech_panel_opening_layout, R.id.opening_label_a)
        keyboard.click(R.id.speech_panel_opening_layout, R.id.opening_label_a)
        val bar = keyboard.view<View>(R.id.speech_panel_opening_layout, R.id.openingProgressBar)
        waitFor { bar.visibility == View.GONE }
        assertEquals("早上好，王先生", keyboard.text)
        assertTrue(request().body.readUtf8().contains("\"prompt\":\"${label.text}\""))
        assertEquals(0, agents.requests.size)
    }

    @Test
    fun closeButtonBuffersOutputUntilPressedAgain() {
        keyboard.click(R.id.constraintLayout, R.id.top_open_button)
        keyboard.click(R.id.speech_panel_opening_layout, R.id.close_button)
        keyboard.service.processOutput("甲<ref>[1]</ref>")
        keyboard.service.processOutput("乙")
        assertEquals(listOf<String>(), keyboard.committed)
        keyboard.click(R.id.speech_panel_opening_layout, R.id.close_button)
        keyboard.service.processOutput("丙")
        assertEquals(listOf("甲乙", "丙"), keyboard.committed)
    }

    private fun rows(layout: Int, list: Int, text: Int): List<String> {
        val rv = keyboard.view<RecyclerView>(layout, list)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(text).text.toString() }
    }

    @Test
    fun photoTabListsTheAgentsPhotosForTheClipboardText() {
        keyboard.clip("客厅")
        keyboard.click(R.id.constraintLayout, R.id.top_photo_button)
        val bar = keyboard.view<View>(R.id.speech_panel_photo_layout, R.id.openingProgressBar)
        waitFor { bar.visibility == View.GONE }
        assertEquals(listOf("现代客厅", "中式客厅"), rows(R.id.speech_panel_photo_layout, R.id.panel_photo, R.id.photo_vi_title))
        assertTrue(request().body.readUtf8().contains("\"prompt\":\"客厅\""))
    }

    @Test
    fun photoProgressBarHidesOnAnHttpErrorAReplyWithoutArrayOrBodyAndAFailure() {
        photoReplies.clear()
        photoReplies.addAll(listOf(MockResponse().setResponseCode(500), reply("没有找到图片"), MockResponse().setResponseCode(204), MockResponse().setBody("{")))
        val bar = keyboard.view<View>(R.id.speech_panel_photo_layout, R.id.openingProgressBar)
        repeat(4) {
            keyboard.click(R.id.constraintLayout, R.id.top_photo_button)
            waitFor { bar.visibility == View.GONE }
            assertEquals(listOf<String>(), rows(R.id.speech_panel_photo_layout, R.id.panel_photo, R.id.photo_vi_title))
            // An empty clipboard asks for every photo.
            assertTrue(request().body.readUtf8().contains("\"prompt\":\"全部图片\""))
            keyboard.click(R.id.speech_panel_photo_layout, R.id.back_button)
        }
    }

    @Test
    fun materialTabListsRowsAndAClickedRowIsCommitted() {
        keyboard.click(R.id.constraintLayout, R.id.top_material_button)
        val bar = keyboard.view<View>(R.id.speech_panel_material_layout, R.id.openingProgressBar)
        waitFor { bar.visibility == View.GONE }
        val row = "窗帘配色https://example.com/1"
        assertEquals(listOf(row), rows(R.id.speech_panel_material_layout, R.id.panel_material, R.id.material_tv_content))
        assertTrue(request().body.readUtf8().contains("\"prompt\":\"全部\""))
        keyboard.view<RecyclerView>(R.id.speech_panel_material_layout, R.id.panel_material).getChildAt(0).performClick()
        assertEquals(listOf(row), keyboard.committed)
    }

    @Test
    fun materialProgressBarHidesOnAReplyWithoutTextOrBody() {
        materialReplies.clear()
        materialReplies.addAll(listOf(MockResponse().setBody("""{"output":{}}"""), MockResponse().setResponseCode(204)))
        val bar = keyboard.view<View>(R.id.speech_panel_material_layout, R.id.openingProgressBar)
        repeat(2) {
            keyboard.click(R.id.constraintLayout, R.id.top_material_button)
            waitFor { bar.visibility == View.GONE }
            keyboard.click(R.id.speech_panel_material_layout, R.id.back_button)
        }
    }

    @Test
    fun aBadServiceAddressHidesEachListsBarAndShowsARequestError() {
        Constants.baseHttpApiUrl = "127.0.0.1/api/v1"
        for ((tab, layout) in listOf(R.id.top_photo_button to R.id.speech_panel_photo_layout, R.id.top_material_button to R.id.speech_panel_material_layout)) {
            ShadowToast.reset()
            keyboard.click(R.id.constraintLayout, tab)
            assertEquals(View.GONE, keyboard.view<View>(layout, R.id.openingProgressBar).visibility)
            assertEquals("请求异常，请稍后重试", ShadowToast.getTextOfLatestToast())
            keyboard.click(layout, R.id.back_button)
        }
    }

    @Test
    fun speechStreamServicePrintsEachChunk() {
        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out, true, "UTF-8"))
        try {
            SpeechStreamService.getInstance().streamCall("你好")
        } finally {
            System.setOut(console)
        }
        assertEquals("第一段\n第二段\n", out.toString("UTF-8"))
    }

    @Test
    fun extractJsonArrayFindsTheArrayAfterCitations() {
        assertEquals(photos, StringUtil.extractJsonArray("见[1]：$photos。"))
        assertEquals("[]", StringUtil.extractJsonArray("没有[2]结果：[]"))
        assertNull(StringUtil.extractJsonArray("没有找到[1]"))
        assertNull(StringUtil.extractJsonArray(null))
    }
}
