/*
 * Runs an Android input method whose keyboard switches among four stacked panels: a reasoning
 * panel, an "opening" panel, a photo panel and a material panel. Key presses and pasted clipboard
 * text become prompts for a DashScope application stream. Streamed reasoning goes to the reasoning
 * panel's text field, and final text is committed into the focused editor. The photo and material
 * panels load their lists in coroutines held in mainJob, which back, close and new requests
 * cancel. Tapping a photo shares it to a WeChat chat, first detouring through a permission
 * activity and a broadcast receiver on older Android versions.
 */
package com.renrito.speech

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.dashscope.app.Application
import com.alibaba.dashscope.app.ApplicationParam
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renrito.speech.adapter.PanelMaterialAdapter
import com.renrito.speech.adapter.PanelPhotoAdapter
import com.renrito.speech.bean.PanelMaterialBean
import com.renrito.speech.bean.PanelPhotoBean
import com.renrito.speech.ui.activity.PermissionRequestActivity
import com.renrito.speech.utils.ConfigureEnum
import com.renrito.speech.utils.ThoughtsResponse
import com.renrito.speech.view.SpeechKeyboardView
import com.renrito.speech.view.SpeechPanelMaterialView
import com.renrito.speech.view.SpeechPanelOpeningView
import com.renrito.speech.view.SpeechPanelPhotoView
import com.renrito.speech.view.SpeechPanelView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.lang.reflect.Type
import java.net.URL
import java.util.concurrent.CancellationException

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class SpeechKeyboardMainService : InputMethodService() {

    companion object {
        /**
         * Shared by every instance through the companion, so the static sendInputConnection can
         * reach the editor; written only through the lastInputConnection delegate in
         * onStartInputView.
         */
        private var _currentInputConnection: InputConnection? = null

        /**
         * Commits text so the cursor ends just after it; does nothing while no input view has
         * started yet.
         */
        @JvmStatic
        fun sendInputConnection(text: String) {
            _currentInputConnection?.apply {
                commitText(text, 1)
            }
        }
    }

    /**
     * Root container holding the keyboard and all four panels stacked; visibility alone decides
     * which one shows.
     */
    private lateinit var root: FrameLayout
    private lateinit var keyboardView: SpeechKeyboardView
    private lateinit var speechPanelView: SpeechPanelView
    private lateinit var speechPanelOpeningView: SpeechPanelOpeningView
    private lateinit var speechPanelPhotoView: SpeechPanelPhotoView
    private lateinit var speechPanelMaterialView: SpeechPanelMaterialView
    /**
     * The three bars share one view id, but each is looked up inside its own panel, so they are
     * distinct views.
     */
    lateinit var openingProgressBar: ProgressBar
    lateinit var photoProgressBar: ProgressBar
    lateinit var materialProgressBar: ProgressBar
    /**
     * Delegates to the companion property, so reading or writing this field reads or writes the
     * one static connection.
     */
    private var lastInputConnection: InputConnection? by Companion::_currentInputConnection
    /**
     * Toggled by onCloseButtonClick; while true, processOutput buffers text instead of committing
     * it.
     */
    private var isPaused = false
    /**
     * Holds output held back during a pause; resumeCommitText flushes it in one commit and empties
     * it.
     */
    private val cachedOutput = StringBuilder()
    /**
     * Recreated on each visit to the photo panel, so each visit starts from an empty list.
     */
    lateinit var photoAdapter: PanelPhotoAdapter
    lateinit var materialAdapter: PanelMaterialAdapter
    /**
     * The single tracked background job; each new assignment replaces the reference, and only the
     * most recent job can be cancelled through it.
     */
    var mainJob: Job? = null
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private lateinit var permissionReceiver: BroadcastReceiver

    /**
     * Builds all five views once, hides every panel but the keyboard, and wires the navigation
     * buttons. Each panel's top buttons jump straight to a sibling panel, and entering the photo
     * or material panel always reloads its list.
     */
    override fun onCreateInputView(): View {
        // 创建一个包含键盘视图的容器
        root = FrameLayout(this)
        keyboardView = SpeechKeyboardView(this, null)
        root.addView(keyboardView)

        // Added after the keyboard, so in the FrameLayout it would draw on top of it if both were
        // visible; hiding one while showing the other keeps them apart.
        speechPanelView = SpeechPanelView(this, null)
        root.addView(speechPanelView)
        speechPanelView.visibility = View.GONE

        speechPanelOpeningView = SpeechPanelOpeningView(this, null)
        root.addView(speechPanelOpeningView)
        speechPanelOpeningView.visibility = View.GONE
        openingProgressBar =
            speechPanelOpeningView.findViewById(R.id.openingProgressBar)

        speechPanelPhotoView = SpeechPanelPhotoView(this, null)
        root.addView(speechPanelPhotoView)
        speechPanelPhotoView.visibility = View.GONE
        photoProgressBar =
            speechPanelPhotoView.findViewById(R.id.openingProgressBar)

        speechPanelMaterialView = SpeechPanelMaterialView(this, null)
        root.addView(speechPanelMaterialView)
        speechPanelMaterialView.visibility = View.GONE
        materialProgressBar =
            speechPanelMaterialView.findViewById(R.id.openingProgressBar)

        // 为返回按钮添加点击事件监听器
        val backBtn: ImageView = speechPanelView.findViewById(R.id.back_button)
        backBtn.setOnClickListener {
            switchKeyboardView()
        }
        keyboardView.findViewById<TextView>(R.id.top_open_button)
            .setOnClickListener {
                switchOpeningKeyboardView()
            }
        keyboardView.findViewById<TextView>(R.id.top_photo_button)
            .setOnClickListener {
                switchPhotoKeyboardView()
            }
        keyboardView.findViewById<TextView>(R.id.top_material_button)
            .setOnClickListener {
                switchMaterialKeyboardView()
            }
        // The opening, photo and material panels return to the keyboard by visibility alone and
        // leave mainJob running; only the reasoning panel's back button cancels it.
        speechPanelOpeningView.findViewById<ImageView>(R.id.back_button)
            .setOnClickListener {
                keyboardView.visibility = View.VISIBLE
                speechPanelOpeningView.visibility = View.GONE
            }
        // The close button toggles pause and resume of output and cancels the current job on every
        // click.
        speechPanelOpeningView.findViewById<ImageView>(R.id.close_button)
            .setOnClickListener {
                onCloseButtonClick()
            }
        speechPanelPhotoView.findViewById<ImageView>(R.id.back_button)
            .setOnClickListener {
                keyboardView.visibility = View.VISIBLE
                speechPanelPhotoView.visibility = View.GONE
            }
        speechPanelMaterialView.findViewById<ImageView>(R.id.back_button)
            .setOnClickListener {
                keyboardView.visibility = View.VISIBLE
                speechPanelMaterialView.visibility = View.GONE
            }
        speechPanelView.findViewById<TextView>(R.id.top_photo_button)
            .setOnClickListener {
                speechPanelPhotoView.visibility = View.VISIBLE
                speechPanelView.visibility = View.GONE
                panelPhotoCallAdapter()
            }
        speechPanelView.findViewById<TextView>(R.id.top_material_button)
            .setOnClickListener {
                speechPanelMaterialView.visibility = View.VISIBLE
                speechPanelView.visibility = View.GONE
                panelMaterialCallAdapter()
            }
        speechPanelView.findViewById<TextView>(R.id.top_open_button)
            .setOnClickListener {
                speechPanelView.visibility = View.GONE
                speechPanelOpeningView.visibility = View.VISIBLE
            }
        speechPanelOpeningView.findViewById<TextView>(R.id.top_photo_button)
            .setOnClickListener {
                speechPanelPhotoView.visibility = View.VISIBLE
                speechPanelOpeningView.visibility = View.GONE
                panelPhotoCallAdapter()
            }
        speechPanelOpeningView.findViewById<TextView>(R.id.top_material_button)
            .setOnClickListener {
                speechPanelMaterialView.visibility = View.VISIBLE
                speechPanelOpeningView.visibility = View.GONE
                panelMaterialCallAdapter()
            }
        speechPanelPhotoView.findViewById<TextView>(R.id.top_open_button)
            .setOnClickListener {
                speechPanelPhotoView.visibility = View.GONE
                speechPanelOpeningView.visibility = View.VISIBLE
            }
        speechPanelPhotoView.findViewById<TextView>(R.id.top_material_button)
            .setOnClickListener {
                speechPanelPhotoView.visibility = View.GONE
                speechPanelMaterialView.visibility = View.VISIBLE
                panelMaterialCallAdapter()
            }
        speechPanelMaterialView.findViewById<TextView>(R.id.top_open_button)
            .setOnClickListener {
                speechPanelMaterialView.visibility = View.GONE
                speechPanelOpeningView.visibility = View.VISIBLE
            }
        speechPanelMaterialView.findViewById<TextView>(R.id.top_photo_button)
            .setOnClickListener {
                speechPanelPhotoView.visibility = View.VISIBLE
                speechPanelMaterialView.visibility = View.GONE
                panelPhotoCallAdapter()
            }

        return root
    }

    override fun onCreate() {
        super.onCreate()
        // Completes a share that was deferred for a storage permission: if the grant flag is true
        // and both extras are present, shareToSession runs again with the same URL and content.
        permissionReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    "com.renrito.speech.permission_result" -> {
                        val isGranted = intent.getBooleanExtra("permission_granted", false)
                        if (isGranted) {
                            // 获取共享数据
                            val photoUrl = intent.getStringExtra("photo_url")
                            val content = intent.getStringExtra("content")
                            if (photoUrl != null && content != null) {
                                // 重新调用分享逻辑
                                shareToSession(photoUrl, content)
                            } else {
                                Toast.makeText(this@SpeechKeyboardMainService, "图片URL或内容为空", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this@SpeechKeyboardMainService, "权限被拒绝，无法分享图片", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
        // 注册广播接收器
        ContextCompat.registerReceiver(
            this,
            permissionReceiver,
            IntentFilter("com.renrito.speech.permission_result"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any list load or reasoning append still running before the service goes away.
        mainJob?.cancel()
        // 注销广播接收器
        unregisterReceiver(permissionReceiver)
    }

    /**
     * Alternates between pausing and resuming. For example, the first click pauses, and the second
     * resumes and commits everything cached in between. Either way mainJob is cancelled.
     */
    fun onCloseButtonClick() {
        Log.d("手动关闭", "关闭1")
        if (!isPaused) {
            pauseCommitText()
        } else {
            resumeCommitText()
        }
        mainJob?.cancel()

    }

    /**
     * Also cancels mainJob, which stops a reasoning append started by streamCallAgents.
     */
    fun switchKeyboardView() {
        keyboardView.visibility = View.VISIBLE
        speechPanelView.visibility = View.GONE
        mainJob?.cancel()
    }

    fun switchOpeningKeyboardView() {
        keyboardView.visibility = View.GONE
        speechPanelOpeningView.visibility = View.VISIBLE
    }

    fun switchPhotoKeyboardView() {
        keyboardView.visibility = View.GONE
        speechPanelPhotoView.visibility = View.VISIBLE
        panelPhotoCallAdapter()
    }

    /**
     * Shows the spinner, binds a fresh adapter over an empty list, and starts loading on the main
     * dispatcher. The clipboard text is the query; with an empty clipboard, agent type 1 makes it
     * "全部图片".
     */
    private fun panelPhotoCallAdapter() {
        photoProgressBar.visibility = View.VISIBLE
        val rv: RecyclerView = speechPanelPhotoView.findViewById(R.id.panel_photo)
        val photoBeans = mutableListOf<PanelPhotoBean>()
        // A tapped photo is shared using its own URL, with its name as the share text.
        photoAdapter = PanelPhotoAdapter(baseContext, photoBeans) { photoInfo ->
            shareToSession(photoInfo.photo_url!!, photoInfo.name!!)
        }
        rv.adapter = photoAdapter
        val inputContent = getClipboardManagerText(1)
        mainJob = CoroutineScope(Dispatchers.Main).launch {
            loadPhotoCallAdapter(inputContent)
        }
    }

    /**
     * Same flow as the photo panel, but any still-active mainJob is cancelled first so only one
     * material load updates the list. The empty-clipboard query is "全部".
     */
    private fun panelMaterialCallAdapter() {
        materialProgressBar.visibility = View.VISIBLE
        val rv: RecyclerView = speechPanelMaterialView.findViewById(R.id.panel_material)
        val materialBeans = mutableListOf<PanelMaterialBean>()
        // Tapping an entry commits its text into the editor through sendText.
        materialAdapter = PanelMaterialAdapter(baseContext, materialBeans) { materialText ->
            sendText(materialText)
        }
        rv.adapter = materialAdapter
        mainJob?.let {
            if (it.isActive) {
                it.cancel()
                Log.d("取消之前的协程", "Previous mainJob was active and has been cancelled.")
            }
        }
        val inputContent = getClipboardManagerText(2)
        mainJob = CoroutineScope(Dispatchers.Main).launch {
            loadMaterialCallAdapter(inputContent)
        }
    }

    fun switchMaterialKeyboardView() {
        keyboardView.visibility = View.GONE
        speechPanelMaterialView.visibility = View.VISIBLE
        panelMaterialCallAdapter()
    }

    fun switchSpeechView() {
        // Prepares the reasoning panel before it is shown; called on each switch into it.
        speechPanelView.setData(1)
        speechPanelView.visibility = View.VISIBLE
        keyboardView.visibility = View.GONE
    }

    override fun onStartInputView(editorInfo: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(editorInfo, restarting)
        // Records the connection for the newly focused field, which getInputText, clearInputText
        // and the static sendInputConnection all use.
        lastInputConnection = currentInputConnection
    }


    /**
     * Maps fixed key labels to editor actions, and any other label is treated as a prompt. For
     * example, "退格" deletes one character before the cursor, while a label such as "你好" opens the
     * reasoning panel and streams it. Nothing happens when no editor is connected.
     */
    fun onKeyClick(text: String) {
        currentInputConnection?.apply {
            when (text) {
                "发送" -> onSendButtonClick()
                "换行" -> commitText("\n", 1)
                "清空" -> clearInputText()
                "空格" -> commitText(" ", 1)
                "粘贴" -> onPasteButtonClick()
                "退格" -> deleteSurroundingText(1, 0)
                "视频号" -> commitText("https://weixin.qq.com/sph/CHANNEL_ID", 1)
                "小红书" -> commitText("小红书链接：73 【配色怎么选⁉超好搭的窗帘➕艺术涂料都在这！ - 示例品牌 | 小红书 - 你的生活指南】 😆 SHARE_CODE 😆 https://www.xiaohongshu.com/discovery/item/ITEM_ID?source=webshare&xhsshare=pc_web&xsec_token=XSEC_TOKEN&xsec_source=pc_share", 1)
                else -> switchToContainer(text)
            }
        }
    }

    /**
     * Starts the opening request only while an editor is connected.
     */
    fun openingOnClick(text: String) {
        currentInputConnection?.apply {
            openingStreamCallAgents(text)
        }
    }

    private fun switchToContainer(inputContent: String) {
        switchSpeechView()
        streamCallAgents(inputContent)
    }

    /**
     * Clears the editor and the reasoning field, then streams the prompt with reasoning and
     * incremental output on. Each message's text is committed as received, so the pieces appear in
     * stream order without comparing them to earlier messages.
     */
    fun streamCallAgents(inputContent: String) {
        clearInputText()
        val illationContentEt = speechPanelView.findViewById<EditText>(R.id.illation_content_tv)
        illationContentEt.setText("")

        // Initialize parameters
        val param = ApplicationParam.builder()
            .apiKey(ConfigureEnum.SPEECH_APP_KEY.getDefaultValue())
            .appId(ConfigureEnum.SPEECH_APP_ID.getDefaultValue())
            .prompt(inputContent)
            .hasThoughts(true) // Set to true for reasoning
            .incrementalOutput(true) // Set to true for incremental output
            .build()

        // Call the stream service
        val result = Application().streamCall(param)

        try {
            // Reasoning and final text are handled per message, in stream order. Reasoning goes to
            // the panel's text field and final text goes straight into the editor. A failed
            // request is shown, not left to crash the keyboard.
            result.subscribe({ message ->
                // Process reasoning
                message.output.thoughts.forEach { thought ->
                    if (thought.action == "reasoning") {
                        // Strips reference markers before display, and skips reasoning that is
                        // empty after stripping.
                        val input = removeRefPlaceholders(thought.response.toString())
                        if (input.isNotEmpty()) {
                            // Start a new coroutine to handle the reasoning input
                            try {
                                // Each reasoning chunk gets its own main-thread coroutine, and
                                // mainJob points to the latest one so back or close can cancel it.
                                mainJob = CoroutineScope(Dispatchers.Main).launch {
                                    ThoughtAppender(illationContentEt, input).append()
                                }
                            } catch (e: IndexOutOfBoundsException) {
                                // Log the exception and continue processing
                                Log.e("SpeechKeyboardMainService", "Failed to append text: ${e.message}")
                            }
                        }
                    }
                }

                // Process final output
                val inputContext = message.output.text?.let { removeRefPlaceholders(it) }
                // Messages without final text commit nothing.
                if (inputContext != null) {
                    currentInputConnection?.commitText(inputContext, 1)
                }
            }, { e ->
                Log.e("SpeechKeyboardMainService", "streamCallAgents failed", e)
                // The error callback can run off the main thread, and a Toast needs a looper
                // thread, so the toast is posted through the main dispatcher.
                CoroutineScope(Dispatchers.Main).launch { showToast("请求异常，请稍后重试") }
            })
        } catch (e: CancellationException) {
            // Handle the cancellation exception
            Log.d("SpeechKeyboardMainService", "streamCallAgents was cancelled manually")
            showToast("请求异常，请稍后重试")
        }
    }

    /**
     * Cancels any active job, then runs the opening request with a 15-second limit. A null result
     * from withTimeoutOrNull hides the spinner and shows a timeout toast. Cancellation, for
     * example from the close button, is caught inside the coroutine and also hides the spinner.
     */
    fun openingStreamCallAgents(inputContent: String) {
        openingProgressBar.visibility = View.VISIBLE
        mainJob?.let {
            if (it.isActive) {
                it.cancel()
                Log.d("取消之前的协程", "Previous mainJob was active and has been cancelled.")
            }
        }
        mainJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val result = withTimeoutOrNull(15000) { // 设置超时时间为15秒
                    openingStreamCall(inputContent)
                }
                if (result == null) {
                    // 超时处理逻辑
                    openingProgressBar.visibility = View.GONE
                    showToast("请求超时，请稍后重试")
                }
            } catch (e: CancellationException) {
                // 捕获协程取消异常
                openingProgressBar.visibility = View.GONE
                showToast("请求异常，请稍后重试")
            }
        }
    }


    /**
     * Strips reference markers, then either commits the text or, while paused, appends it to
     * cachedOutput for resumeCommitText to flush.
     */
    fun processOutput(outputContext: String) {
        val text = removeRefPlaceholders(outputContext)
        if (isPaused) {
            cachedOutput.append(text)
        } else {
            currentInputConnection?.commitText(text, 1)
        }
    }

    /** 暂停输出文本 */
    fun pauseCommitText() {
        isPaused = true
    }

    /** 恢复输出文本 */
    fun resumeCommitText() {
        // The flush commits all buffered text in one piece. An empty buffer commits nothing.
        isPaused = false
        if (cachedOutput.isNotEmpty()) {
            currentInputConnection?.commitText(cachedOutput.toString(), 1)
            cachedOutput.clear()
        }
    }

    /**
     * The match is non-greedy, so "a<ref>1</ref>b<ref>2</ref>" becomes "ab" rather than losing
     * "b". Because "." does not cross line breaks, a marker split over lines is kept.
     */
    private fun removeRefPlaceholders(inputContext: String): String {
        val regex = "<ref>.*?</ref>".toRegex()
        return inputContext.replace(regex, "")
    }

    /**
     * Joins the text on both sides of the cursor, asking for as much as the editor will return.
     * With no connection the result is "".
     */
    private fun getInputText(): String {
        val beforeCursorText =
            lastInputConnection?.getTextBeforeCursor(Int.MAX_VALUE, 0)?.toString() ?: ""
        val afterCursorText =
            lastInputConnection?.getTextAfterCursor(Int.MAX_VALUE, 0)?.toString() ?: ""
        return beforeCursorText + afterCursorText
    }

    /**
     * Empty text is logged, not committed, and any exception from the connection is logged instead
     * of being thrown.
     */
    private fun sendText(text: String) {
        try {
            if (currentInputConnection != null && text.isNotEmpty()) {
                currentInputConnection.commitText(text, 1)
            } else {
                Log.e("SpeechKeyboardMainService", "currentInputConnection is null or text is empty")
            }
        } catch (e: Exception) {
            Log.e("SpeechKeyboardMainService", "Failed to send text", e)
        }
    }

    /**
     * Asks the editor to delete as much as possible on both sides of the cursor, which empties the
     * field. It does nothing when no connection was recorded.
     */
    fun clearInputText() {
        lastInputConnection?.deleteSurroundingText(
            Int.MAX_VALUE,
            Int.MAX_VALUE
        ) // Cursor delete
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The send action runs before the clear, so the editor still holds the text when it handles
     * the action.
     */
    fun onSendButtonClick() {
        val inputText = getInputText()
        // An empty field shows a toast and sends nothing.
        if (inputText.isNotEmpty()) {
            currentInputConnection?.performEditorAction(EditorInfo.IME_ACTION_SEND)
            clearInputText()
        } else {
            showToast("请输入要发送的内容")
        }
    }

    /**
     * Uses only the first clip item. Its text is copied onto the btnA label and then streamed as a
     * prompt. A missing clip or non-text item shows a toast instead.
     */
    private fun onPasteButtonClick() {
        val clipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboardManager.primaryClip
        if (clipData != null && clipData.itemCount > 0 && clipData.getItemAt(0).text != null) {
            val pastedText = clipData.getItemAt(0).text.toString()
            keyboardView.findViewById<TextView>(R.id.btnA).text = pastedText
            //Call Agents
            switchSpeechView()
            streamCallAgents(pastedText)
        } else {
            showToast("剪贴板为空")
        }
    }

    // 剪贴板没有文本时返回对应类型的默认文本
    private fun getClipboardManagerText(agentType: Int = 0): String {
        val clipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboardManager.primaryClip
        return if (clipData != null && clipData.itemCount > 0) {
            val pastedText = clipData.getItemAt(0).text?.toString() ?: ""
            if (pastedText.isEmpty()) {
                getDefaultText(agentType)
            } else {
                pastedText
            }
        } else {
            getDefaultText(agentType)
        }
    }

    private fun getDefaultText(agentType: Int): String {
        return when (agentType) {
            1 -> "全部图片"
            2 -> "全部"
            else -> ""
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the generic type, so Gson builds ThoughtsResponse
     * objects and not untyped maps.
     */
    fun convertJsonStringToList(jsonString: String): List<ThoughtsResponse> {
        val gson = Gson()
        val type: Type = object : TypeToken<List<ThoughtsResponse>>() {}.type
        return gson.fromJson(jsonString, type)
    }

    /**
     * Does network I/O, so it must run off the main thread; shareToSession calls it on the IO
     * dispatcher. Any exception gives null, and the stream is closed by use.
     */
    private fun downloadBitmap(url: String): Bitmap? {
        return try {
            URL(url).openConnection().getInputStream().use { input -> BitmapFactory.decodeStream(input) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Prefixes the type with the current millisecond count, so "img" gives something like
     * "12345img". Two calls in the same millisecond give the same id.
     */
    private fun buildTransaction(type: String): String {
        return System.currentTimeMillis().toString() + type
    }

    /**
     * Below Android 13 without storage permission, the share is handed to a permission activity
     * and this call ends. The receiver from onCreate later calls it again. Otherwise the photo is
     * downloaded on IO, wrapped as an image message with the content as title and description, and
     * sent to a chat on the main thread.
     */
    fun shareToSession(photoUrl: String , content: String) {
        Log.d("分享shareToSession====", "shareToSession: $photoUrl, $content")

        // 检查权限: the image is only held in memory; from Android 13 this permission is never granted
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
            // 启动权限请求Activity
            val intent = Intent(this, PermissionRequestActivity::class.java).apply {
                putExtra("photo_url", photoUrl)
                putExtra("content", content)
                // The service has no task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
            return
        }

        // The API object is created and registered with the same app id on every share.
        val api = WXAPIFactory.createWXAPI(this, ConfigureEnum.OPEN_APPID_KEY.getDefaultValue())
        api.registerApp(ConfigureEnum.OPEN_APPID_KEY.getDefaultValue())

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Download the photo from the URL
                val bitmap = downloadBitmap(photoUrl)
                if (bitmap != null) {
                    // Create a WXImageObject with the Bitmap
                    val imgObj = WXImageObject(bitmap)
                    val msg = WXMediaMessage(imgObj).apply {
                        title = content
                        description = content
                    }
                    val req = SendMessageToWX.Req().apply {
                        transaction = buildTransaction("img")
                        message = msg
                        scene = SendMessageToWX.Req.WXSceneSession // Share to chat session
                    }

                    // Switch to the main thread to send the message
                    withContext(Dispatchers.Main) {
                        api.sendWeChatImage(req)
                    }
                } else {
                    // A null bitmap means the download or decode failed, and it is reported on the
                    // main thread rather than sent.
                    withContext(Dispatchers.Main) {
                        showBitmapMissing()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Handle the exception and switch to the main thread to show an error Toast
                withContext(Dispatchers.Main) {
                    reportShareFailure(e)
                }
            }
        }
    }
}
