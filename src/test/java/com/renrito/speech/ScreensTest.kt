package com.renrito.speech

import android.content.Context
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.renrito.speech.ui.privacy.CustomWebViewDialog
import com.renrito.speech.ui.privacy.PrivacyPolicyActivity
import com.renrito.speech.ui.privacy.PrivacyPolicyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PrivacyPolicyPrefs", Context.MODE_PRIVATE)

    @Test
    fun firstStartAsksForConsentAndAgreeOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as PrivacyPolicyDialog
        assertFalse(shadowOf(dialog).isCancelable)
        assertFalse(prefs.getBoolean("privacy_policy_agreed", false))
        assertNull(shadowOf(activity).nextStartedActivity)
        dialog.findViewById<View>(R.id.agree_button).performClick()
        idle()
        assertTrue(prefs.getBoolean("privacy_policy_agreed", false))
        assertEquals(SpeechToolActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun laterStartOpensTheMainScreenWithoutTheDialog() {
        prefs.edit().putBoolean("privacy_policy_agreed", true).commit()
        val activity = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(SpeechToolActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun disagreeFinishesTheActivityAndExitsWithStatusZero() {
        val activity = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        var status: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(code: Int) {
                status = code
                throw SecurityException("exit")
            }
        })
        try {
            assertThrows(SecurityException::class.java) { ShadowDialog.getLatestDialog().findViewById<View>(R.id.disagree_button).performClick() }
        } finally {
            System.setSecurityManager(null)
        }
        assertTrue(activity.isFinishing)
        assertEquals(0, status)
    }

    @Test
    fun policyLinksOpenTheirPageInAWebViewDialog() {
        Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup()
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.content)
        val links = (content.text as Spanned).getSpans(0, content.text.length, URLSpan::class.java)
        assertEquals(listOf("file:///android_asset/privacy_policy.html", "file:///android_asset/user_agreement.html"), links.map { it.url })
        for ((link, title) in links.zip(listOf("隐私政策", "用户协议"))) {
            link.onClick(content)
            val page = ShadowDialog.getLatestDialog() as CustomWebViewDialog
            assertEquals(title, page.findViewById<TextView>(R.id.title_text).text.toString())
            assertTrue(shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data.contains("<h1>$title</h1>"))
            page.findViewById<Toolbar>(R.id.toolbar).children.first { it is ImageButton }.performClick()
            assertFalse(page.isShowing)
        }
    }

    @Test
    fun mainScreensShowTheSpeechTool() {
        for (screen in listOf(SpeechToolActivity::class.java, SpeechToolView::class.java)) {
            assertNotNull(Robolectric.buildActivity(screen).setup().get().findViewById(R.id.constraintLayout))
        }
    }
}
