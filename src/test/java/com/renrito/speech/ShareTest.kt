package com.renrito.speech

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrito.speech.ui.activity.PermissionRequestActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy

/** WeChat is not installed here: the API that the OpenSDK hands out records what is sent to it. */
@Implements(WXAPIFactory::class)
class ShadowWXAPIFactory {
    companion object {
        val sent = java.util.concurrent.LinkedBlockingQueue<BaseReq>()

        @JvmStatic
        @Implementation
        fun createWXAPI(context: Context, appId: String): IWXAPI =
            Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
                if (method.name == "sendReq") sent.add(args[0] as BaseReq)
                if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            } as IWXAPI
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWXAPIFactory::class], instrumentedPackages = ["com.tencent.mm.opensdk"])
class ShareTest {
    private val png = Buffer().write(java.io.File("src/main/res/drawable/ic_back.png").readBytes())
    private val agents = AgentServer(mapOf(
        "YOUR_PHOTO_APP_ID" to { MockResponse().setBody("""{"output":{"text":"[{\"photo_url\":\"$photoUrl\",\"name\":\"客厅\"}]"}}""") },
        "image" to { MockResponse().setBody(png.clone()) },
    ))
    private var photoUrl: String = agents.server.url("/api/v1/apps/image/a.png").toString()
    private val keyboard = Keyboard()
    private val app = RuntimeEnvironment.getApplication()

    private fun photoRow(): View {
        keyboard.click(R.id.constraintLayout, R.id.top_photo_button)
        val list = keyboard.view<RecyclerView>(R.id.speech_panel_photo_layout, R.id.panel_photo)
        waitFor { list.childCount == 1 }
        return list.getChildAt(0)
    }

    @Test
    fun photoClickWithoutPermissionOpensThePermissionScreenBeforeAndroid13() {
        ShadowWXAPIFactory.sent.clear()
        val row = photoRow()
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S_V2)
        try {
            row.performClick()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PermissionRequestActivity::class.java.name, started.component!!.className)
        assertEquals(photoUrl, started.getStringExtra("photo_url"))
        assertEquals("客厅", started.getStringExtra("content"))
        assertTrue(ShadowWXAPIFactory.sent.isEmpty())
        // From Android 13 the permission is never granted, and the image needs none: it is shared.
        row.performClick()
        waitFor { ShadowWXAPIFactory.sent.isNotEmpty() }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    private fun answerPermission(granted: Boolean) {
        val intent = Intent(app, PermissionRequestActivity::class.java).putExtra("photo_url", photoUrl).putExtra("content", "客厅")
        val activity = Robolectric.buildActivity(PermissionRequestActivity::class.java, intent).setup().get()
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val answer = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(answer))
        assertTrue(activity.isFinishing)
        idle()
    }

    @Test
    fun grantedPermissionRetriesTheShareToAWeChatChat() {
        ShadowWXAPIFactory.sent.clear()
        answerPermission(granted = true)
        waitFor { ShadowWXAPIFactory.sent.isNotEmpty() }
        val req = ShadowWXAPIFactory.sent.single() as SendMessageToWX.Req
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        assertEquals("客厅", req.message.title)
        assertEquals("客厅", req.message.description)
        assertTrue((req.message.mediaObject as WXImageObject).imageData.isNotEmpty())
    }

    @Test
    fun refusedPermissionShowsWhyNothingIsShared() {
        answerPermission(granted = false)
        assertEquals("权限被拒绝，无法分享图片", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUrlServingNoImageShowsDownloadFailed() {
        photoUrl = agents.server.url("/api/v1/apps/none/a.png").toString()
        photoRow().performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "图片下载失败" }
    }
}
