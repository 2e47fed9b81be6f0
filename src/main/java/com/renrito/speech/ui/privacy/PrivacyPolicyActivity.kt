/*
 * Acts as the launch gate for the privacy policy. On creation it reads the agreed flag from the
 * preferences file whose names PrivacyPolicyDialog defines, then either starts SpeechToolActivity
 * or shows that dialog. Each dismissal of the dialog rereads the flag, so the dialog keeps coming
 * back until agreement is stored, and then the main screen starts. The dialog writes the flag;
 * this activity only reads it.
 */
package com.renrito.speech.ui.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.renrito.speech.R
import com.renrito.speech.SpeechToolActivity

class PrivacyPolicyActivity : AppCompatActivity() {
    private var isPrivacyPolicyDialogShowing = false
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_privacy_main)
        // Pads the root view by the system bar insets. Edge-to-edge drawing lets content run under
        // the status and navigation bars, and this padding keeps it clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        
        // 检查隐私政策同意状态
        checkPrivacyPolicyAgreement()
    }
    
    private fun checkPrivacyPolicyAgreement() {
        val sharedPreferences = getSharedPreferences(PrivacyPolicyDialog.PREFS_NAME, Context.MODE_PRIVATE)
        val agreed = sharedPreferences.getBoolean(PrivacyPolicyDialog.PRIVACY_POLICY_AGREED_KEY, false)
        
        if (!agreed) {
            showPrivacyPolicyDialog()
        } else {
            initializeApp()
        }
    }
    
    private fun showPrivacyPolicyDialog() {
        isPrivacyPolicyDialogShowing = true
        val dialog = PrivacyPolicyDialog(this)
        dialog.setOnDismissListener {
            isPrivacyPolicyDialogShowing = false
            // 对话框关闭后重新检查同意状态
            checkPrivacyPolicyAgreementAfterDismiss()
        }
        dialog.show()
    }
    
    /**
     * This activity is not finished here, so it stays on the back stack under SpeechToolActivity.
     */
    private fun initializeApp() {
        // 用户已同意隐私政策，进入主界面
        startActivity(Intent(this, SpeechToolActivity::class.java))
    }
    
    /**
     * 对话框关闭后重新检查同意状态
     */
    private fun checkPrivacyPolicyAgreementAfterDismiss() {
        val sharedPreferences = getSharedPreferences(PrivacyPolicyDialog.PREFS_NAME, Context.MODE_PRIVATE)
        val agreed = sharedPreferences.getBoolean(PrivacyPolicyDialog.PRIVACY_POLICY_AGREED_KEY, false)
        
        if (agreed) {
            initializeApp()
        } else {
            // 如果仍未同意，则再次显示对话框
            showPrivacyPolicyDialog()
        }
    }
}
