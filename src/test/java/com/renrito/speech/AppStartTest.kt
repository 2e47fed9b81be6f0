package com.renrito.speech

import android.content.Intent
import android.view.View
import com.renrito.speech.application.ImeSdkApplication
import com.renrito.speech.ui.privacy.PrivacyPolicyActivity
import com.renrito.speech.ui.privacy.PrivacyPolicyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun launcherActivityStartsFromManifest() {
        assertTrue(app is ImeSdkApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(PrivacyPolicyActivity::class.java.name, launch.component!!.className)
        Robolectric.buildActivity(PrivacyPolicyActivity::class.java, launch).setup()
        assertTrue(ShadowDialog.getLatestDialog() is PrivacyPolicyDialog)
    }

    @Test
    fun imeServiceBuildsKeyboardAndPanels() {
        val ime = app.packageManager.queryIntentServices(Intent("android.view.InputMethod").setPackage(app.packageName), 0)
        assertEquals(SpeechKeyboardMainService::class.java.name, ime.single().serviceInfo.name)
        val keyboard = Keyboard()
        assertTrue(keyboard.view<View>(R.id.constraintLayout, R.id.btnA).isShown)
        for (panel in listOf(R.id.speech_panel_layout, R.id.speech_panel_opening_layout, R.id.speech_panel_photo_layout, R.id.speech_panel_material_layout)) {
            assertFalse(keyboard.view<View>(panel, R.id.back_button).isShown)
        }
    }
}
