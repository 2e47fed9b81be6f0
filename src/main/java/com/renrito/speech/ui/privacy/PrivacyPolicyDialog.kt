package com.renrito.speech.ui.privacy

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renrito.speech.R

class PrivacyPolicyDialog(context: Context) : Dialog(context, R.style.TransparentPrivacyPolicyTheme) {
    
    private lateinit var agreeButton: TextView
    private lateinit var disagreeButton: TextView
    
    private lateinit var contentTextView: TextView
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy_policy_dialog)
        
        // 如果未同意则设置对话框不可关闭
        if (!checkAgreementStatus()) {
            // Before agreement, back presses and outside taps cannot close the dialog, which
            // leaves the two buttons as the way out.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        
        // 初始化视图
        disagreeButton = findViewById(R.id.disagree_button)
        agreeButton = findViewById(R.id.agree_button)
        contentTextView = findViewById(R.id.content)
        // 设置内容文本视图以支持链接点击
        contentTextView.movementMethod = LinkMovementMethod.getInstance()
        contentTextView.setLinksClickable(true)

        // 自定义点击事件监听器，阻止默认行为
        val content = contentTextView.text
    // Only URLSpans already present in the layout text are found. Text without them leaves the
    // loop empty and the text unchanged.
    val spannableContent = SpannableString(content)
    // 使用URLSpan来查找链接
    val urlSpans = spannableContent.getSpans(0, spannableContent.length, URLSpan::class.java)

    for (span in urlSpans) {
        val start = spannableContent.getSpanStart(span)
        val end = spannableContent.getSpanEnd(span)
        // 移除原始URLSpan
        spannableContent.removeSpan(span)
        val url = span.url

    // 创建自定义的URLSpan而不是ClickableSpan
        val customSpan = object : URLSpan(url) {
            override fun onClick(widget: View) {
            // 检查URL是否为本地资源文件
            val uri = Uri.parse(getURL())
            if (uri.scheme == "file" && uri.path != null && uri.path!!.startsWith("/android_asset/")) {
            // 从URL中提取HTML文件名
                val htmlFileName = uri.path?.replace("/android_asset/", "")
                val inputStream = try {
                    context.assets.open(htmlFileName!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                
                if (inputStream != null) {
                    val dialog = CustomWebViewDialog(context, inputStream)
                    // The title is set after show() because CustomWebViewDialog binds its title
                    // view in onCreate.
                    dialog.show()
                    if (htmlFileName == "privacy_policy.html") {
                        dialog.setTitle("隐私政策")
                    } else if (htmlFileName == "user_agreement.html") {
                        dialog.setTitle("用户协议")
                    } else {
                        dialog.setTitle("隐私协议")
                    }
                }
                    // 不调用super.onClick(widget)，防止默认行为
                    return
                }
                // 对于其他链接，正常处理
                super.onClick(widget)
            }
        }

        // 应用自定义Span
        spannableContent.setSpan(customSpan, start, end, 0)
    }

    // 设置修改后的文本到TextView
    contentTextView.text = spannableContent
        
        // Declining closes the activity that opened this dialog: Dialog wraps the context that it
        // is given in a ContextThemeWrapper, whose base context is that activity.
        disagreeButton.setOnClickListener {
            // 先关闭对话框
            dismiss()
            // 处理用户拒绝隐私协议
            handleDisagreement()
        }
        
        // The flag is written before dismiss() so that PrivacyPolicyActivity's dismiss listener
        // reads true. apply() updates the in-memory preferences at once and writes to disk later.
        agreeButton.setOnClickListener {
            // 保存用户同意隐私政策状态
            saveAgreement()
            // 关闭对话框
            dismiss()
        }

        contentTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Makes the dialog cancelable again once it stops. The non-cancelable state is set only in
     * onCreate, and only while no agreement is stored.
     */
    override fun onStop() {
        super.onStop()
        // 在对话框关闭时重置可取消状态
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }
    
    
    
    /**
     * 保存用户同意隐私政策状态
     */
    private fun saveAgreement() {
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean(PRIVACY_POLICY_AGREED_KEY, true)
        editor.apply()
    }
    
    
    /**
     * 处理用户拒绝隐私协议的情况
     */
    private fun handleDisagreement() {
        // 关闭所有页面并退出应用
        ((context as ContextWrapper).baseContext as AppCompatActivity).finishAffinity()
        // finishAffinity finishes the calling activity and those below it in the task with the
        // same affinity; System.exit(0) then ends the process.
        System.exit(0)
    }
    
    /**
     * 检查用户是否已经同意隐私政策
     */
    private fun checkAgreementStatus(): Boolean {
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Defaults to false when the key has never been written, so a fresh install counts as not
        // agreed.
        return sharedPreferences.getBoolean(PRIVACY_POLICY_AGREED_KEY, false)
    }
    
    companion object {
        const val PREFS_NAME = "PrivacyPolicyPrefs"
        const val PRIVACY_POLICY_AGREED_KEY = "privacy_policy_agreed"
    }
}
