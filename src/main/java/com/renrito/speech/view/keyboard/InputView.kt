package com.renrito.speech.view.keyboard

import android.content.Context
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.renrito.speech.R
import com.renrito.speech.SpeechKeyboardMainService
import com.renrito.speech.callback.ImeResponseKeyEvent
import com.renrito.speech.view.keyboard.widget.LifecycleRelativeLayout

/**
 * 输入法主视图
 */
class InputView(context: Context, private val service: SpeechKeyboardMainService
) : LifecycleRelativeLayout(context), ImeResponseKeyEvent {

    /**
     * 当前键盘模式
     */
    private var mImeState: ImeState = ImeState.STATE_IDLE

    /**
     * 短语词条录入模式
     */
    var isAddPhrases = false

    lateinit var mSkbRoot: ViewGroup

    /**
     * Runs after the primary constructor, so service is already set when the layout is built.
     */
    init {
        initView(context)
    }

    fun initView(context: Context) {
        mSkbRoot = LayoutInflater.from(context)
            .inflate(R.layout.speech_main, this, false) as ViewGroup

        addView(mSkbRoot)
    }

    private fun commitText(text: String) {
        // There is no connection while no editor is bound; then the text is dropped. Cursor
        // position 1 places the cursor after the new text.
        service.currentInputConnection?.commitText(text, 1)
    }

    private fun moveCursorPosition(keyCode: Int) {
        val inputConnection: InputConnection = service.currentInputConnection
        // The batch makes the editor handle the down and up events as one update.
        inputConnection.beginBatchEdit()
        val eventTime = SystemClock.uptimeMillis()
        // Down and up share a down time so they form one press; the virtual keyboard's device id
        // marks a virtual key, the soft keyboard flag marks it as coming from the IME, and keeping
        // touch mode stops the key from switching the view out of it.
        inputConnection.sendKeyEvent(
            KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, keyCode, 0, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE, InputDevice.SOURCE_KEYBOARD)
        )
        inputConnection.sendKeyEvent(
            KeyEvent(eventTime, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE, InputDevice.SOURCE_KEYBOARD)
        )
        inputConnection.endBatchEdit()
    }

    fun onWindowShown() {

    }

    /**
     * Phrase entry mode is left first by rebinding the layout; the state is reset only when not
     * already idle.
     */
    fun onWindowHidden() {
        // 退出编辑词条模式
        if (isAddPhrases) {
            // 重新绑定布局, in place of the current one
            isAddPhrases = false
            removeView(mSkbRoot)
            initView(context)
        }
        // 重置键盘状态到 idle
        if (mImeState != ImeState.STATE_IDLE) {
            resetToIdleState()
        }
    }

    /**
     * 重置到空闲状态
     */
    fun resetToIdleState() {
        // Candidates are cleared before the state becomes idle.
        resetCandidateWindow()
        mImeState = ImeState.STATE_IDLE
    }

    /**
     * 重置候选栏状态
     */
    private fun resetCandidateWindow() {
    }

    /**键盘状态
     */
    enum class ImeState {
        // 等待状态
        STATE_IDLE,

        // 输入状态
        STATE_INPUT,

        // 联想输入状态
        STATE_PREDICT
    }
    fun onStartInputView(editorInfo: EditorInfo, restarting: Boolean) {
    }


}
