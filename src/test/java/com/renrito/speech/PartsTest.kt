package com.renrito.speech

import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import com.google.gson.Gson
import com.renrito.speech.bean.MaterialBean
import com.renrito.speech.bean.PanelMaterialBean
import com.renrito.speech.bean.PanelPhotoBean
import com.renrito.speech.bean.PhotoBean
import com.renrito.speech.databinding.*
import com.renrito.speech.prefs.AppPrefs
import com.renrito.speech.prefs.ManagedPreference
import com.renrito.speech.prefs.ManagedPreferenceProvider
import com.renrito.speech.prefs.restore
import com.renrito.speech.utils.Model
import com.renrito.speech.utils.ThoughtsResponse
import com.renrito.speech.utils.Usage
import com.renrito.speech.utils.audioManager
import com.renrito.speech.utils.clipboardManager
import com.renrito.speech.utils.getSecureSettings
import com.renrito.speech.utils.inputMethodManager
import com.renrito.speech.utils.notificationManager
import com.renrito.speech.utils.thread.NamingThreadFactory
import com.renrito.speech.utils.vibrator
import com.renrito.speech.view.keyboard.InputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
class PartsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun applicationStartsAppPrefsWhichFiresTheChangedKey() {
        // App statics outlive Robolectric's per-test application: start this one as a new process would.
        ReflectionHelpers.setStaticField(AppPrefs::class.java, "instance", null)
        app.onCreate()
        assertEquals(R.string.setting_ime_input, AppPrefs.getInstance().input.title)
        var fired = 0
        val provider = AppPrefs.getInstance().registerProvider { object : ManagedPreferenceProvider() {} }
        provider.managedPreferences["vibrate"] = ManagedPreference { fired++ }
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putBoolean("vibrate", true).commit()
        prefs.edit().putBoolean("sound", true).commit()
        assertEquals(1, fired)
    }

    @Test
    fun restoreResetsASwitchOnlyWhenItsListenerAllows() {
        val switch = SwitchPreference(app).apply { setDefaultValue(true) }
        switch.setOnPreferenceChangeListener { _, _ -> false }
        switch.restore()
        assertFalse(switch.isChecked)
        switch.setOnPreferenceChangeListener { _, _ -> true }
        switch.restore()
        assertTrue(switch.isChecked)
    }

    @Test
    fun secureSettingsServicesAndNamedThreads() {
        Settings.Secure.putString(app.contentResolver, "default_input_method", "com.renrito.speech/.SpeechKeyboardMainService")
        assertEquals("com.renrito.speech/.SpeechKeyboardMainService", getSecureSettings("default_input_method"))
        listOf(app.audioManager, app.clipboardManager, app.inputMethodManager, app.notificationManager, app.vibrator)
        val factory = NamingThreadFactory("agents")
        assertEquals(listOf("agents-thread-1", "agents-thread-2"), List(2) { factory.newThread {}.name })
        assertTrue(NamingThreadFactory("io", true).newThread {}.isDaemon)
    }

    @Test
    fun repliesAndListsParse() {
        val thoughts = """[{"content":"正文","dataId":"d1","dataName":"案例库","display":true,"id":"1","images":["a.png"],"pageNumber":[3],"referenceIndex":1,"score":0.8,"title":"窗帘","webSearch":false}]"""
        val parsed = Robolectric.setupService(SpeechKeyboardMainService::class.java).convertJsonStringToList(thoughts)
        assertEquals(listOf(3), parsed.single().pageNumber)
        assertEquals(parsed, Gson().fromJson<List<ThoughtsResponse>>(thoughts, ThoughtsListType().type))
        assertEquals("客厅", PanelPhotoBean.fromJson("""[{"photo_url":"u","name":"客厅"}]""").single().name)
        assertEquals("l", PanelMaterialBean.fromJson("""[{"material_title":"t","material_image":"i","material_link":"l"}]""").single().material_link)
        val reply = """{"request_id":"r","output":{"text":"[]","finish_reason":"stop","session_id":"s"},"usage":{"models":[{"output_tokens":23,"model_id":"qwen-max","input_tokens":355}]}}"""
        assertEquals(23, Gson().fromJson(reply, PhotoBean::class.java).usage!!.models!!.single().output_tokens)
        assertEquals("[]", Gson().fromJson(reply, MaterialBean::class.java).output!!.text)
        // A whole reply can be put in an intent or bundle.
        for (bean in listOf(Gson().fromJson(reply, PhotoBean::class.java), Gson().fromJson(reply, MaterialBean::class.java))) {
            ObjectOutputStream(ByteArrayOutputStream()).writeObject(bean)
        }
        assertEquals(Usage(listOf(Model("qwen-max", 355, 23))), Gson().fromJson(reply.substringAfter("\"usage\":").dropLast(1), Usage::class.java))
    }

    @Test
    fun eachBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        SpeechMainBinding.inflate(inflater)
        SpeechPanelBinding.inflate(inflater)
        SpeechPanelCardBinding.inflate(inflater)
        SpeechPanelOpeningBinding.inflate(inflater)
        SpeechPanelPhotoBinding.inflate(inflater)
        SpeechPanelPhotoListBinding.inflate(inflater)
        SpeechPanelMaterialBinding.inflate(inflater)
        SpeechPanelMaterialListBinding.inflate(inflater)
        SpeechToolBinding.inflate(inflater)
        ToolbarBinding.inflate(inflater)
    }

    @Test
    fun inputViewHoldsOneKeyboardLayoutAfterLeavingPhraseEntry() {
        val service = Robolectric.setupService(SpeechKeyboardMainService::class.java)
        val view = InputView(ContextThemeWrapper(app, R.style.AppTheme), service)
        assertEquals(listOf<View>(view.mSkbRoot), List(view.childCount, view::getChildAt))
        assertEquals(R.id.constraintLayout, view.mSkbRoot.id)
        view.isAddPhrases = true
        view.onWindowHidden()
        assertEquals(listOf<View>(view.mSkbRoot), List(view.childCount, view::getChildAt))
    }
}
