/*
 * Shows an HTML document, read whole from an InputStream, in a full-screen WebView dialog whose
 * toolbar back icon dismisses it.
 */
package com.renrito.speech.ui.privacy

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.renrito.speech.R
import java.io.InputStream

class CustomWebViewDialog(context: Context, private val inputStream: InputStream) : Dialog(context, R.style.TransparentPrivacyPolicyTheme) {

    private lateinit var webView: WebView
    private lateinit var toolbar: Toolbar
    private lateinit var titleText: AppCompatTextView
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_webview)

        webView = findViewById(R.id.web_view)
        toolbar = findViewById(R.id.toolbar)
        titleText = findViewById(R.id.title_text)

        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener {
            dismiss()
        }

    // 读取InputStream内容并加载到WebView
    val content = inputStream.bufferedReader().use { it.readText() }
    // readText pulls the whole stream into memory, and use closes it afterwards. With a null base
    // URL the page loads as about:blank.
    webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)

    // 设置对话框尺寸为全屏
    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Only valid after show(). titleText is lateinit and is bound in onCreate, which show() runs
     * on first display, so an earlier call throws.
     */
    fun setTitle(title: String) {
        titleText.text = title
    }
}
