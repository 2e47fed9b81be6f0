/*
 * Shows photo results in a RecyclerView and fetches them from a photo agent service. The
 * constructor inflates the layout and binds the list to an initially empty PanelPhotoAdapter.
 * Separately, the static panelPhotoCallAgents sends the input text through Retrofit without
 * blocking. Its callback pulls a JSON array out of the reply's output text, converts it with
 * PanelPhotoBean.fromJson and appends it to the adapter the caller supplies. finish is called
 * after a success, an HTTP error status or a network failure.
 */
package com.renrito.speech.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.renrito.speech.R
import com.renrito.speech.adapter.PanelPhotoAdapter
import com.renrito.speech.bean.PanelPhotoBean
import com.renrito.speech.bean.PhotoBean
import com.renrito.speech.utils.AgentsApi
import com.renrito.speech.utils.ConfigureEnum
import com.renrito.speech.utils.RetrofitUtils
import com.renrito.speech.utils.StringUtil
import java.util.ArrayList
import java.util.concurrent.CancellationException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 图片智能体结果面板
 */
class SpeechPanelPhotoView : RelativeLayout {
    /**
     * Created in initView; the companion function never uses it and writes to its own adapter
     * argument.
     */
    private var photoAdapter: PanelPhotoAdapter? = null
    /**
     * Inflation attaches the layout's views to this view first, so the lookup of panel_photo in
     * initView can find the RecyclerView.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.speech_panel_photo, this, true)
        initView()
    }

    private fun initView() {
        val photoRecyclerView = findViewById<RecyclerView>(R.id.panel_photo)
        photoAdapter = PanelPhotoAdapter(context, ArrayList())
        photoRecyclerView.adapter = photoAdapter
    }
    companion object {
        @JvmStatic
        fun panelPhotoCallAgents(inputContent: String, photoAdapter: PanelPhotoAdapter, finish: () -> Unit) {
            Log.d("图片AI智能体输出", "panelPhotoCallAgents-111: $inputContent")

            // Both parameters and debug carry one key mapped to the literal string "{}".
            val requestBody = AgentsApi.RequestBody(
                input = AgentsApi.Input(inputContent),
                parameters = mapOf("parameters" to "{}"),
                debug = mapOf("debug" to "{}")
            )
            // The key goes in the Authorization value as "Bearer " plus the configured key, and
            // the app id is passed as its own argument.
            val call = RetrofitUtils.getApi(
                AgentsApi.base_url,
                AgentsApi::class.java
            ).getPhotoList(
                ConfigureEnum.PHOTO_APP_ID.defaultValue,
                "Bearer ${ConfigureEnum.PHOTO_APP_KEY.defaultValue}",
                "application/json",
                requestBody
            )
            try {
                // enqueue returns at once and the callback runs later, so the adapter may still be
                // empty when this function returns; finish marks completion.
                call.enqueue(object : Callback<PhotoBean> {
                    override fun onResponse(call: Call<PhotoBean?>, response: Response<PhotoBean?>) {
                        if (response.isSuccessful) {
                            val responseBody = response.body()
                            // finish runs after parsing, and also when a successful response has
                            // no body.
                            responseBody?.let { photoBean ->
                                val photoData = photoBean.output?.text
                                // A reply whose output text is null leaves the adapter unchanged,
                                // but finish still runs below.
                                if (photoBean.output?.text != null) {
                                    StringUtil.extractJsonArray(photoData)?.let {
                                        val photoList = PanelPhotoBean.fromJson(it)
                                        // Results go to the adapter passed in, not to this view's
                                        // own one.
                                        photoAdapter.addPhotoData(photoList)
                                    } ?: Log.e("SpeechKeyboardMainService", "Failed to extract JSON array from output context")
                                }
                            }
                            finish()
                        } else {
                            // A non-2xx reply, such as 401, is only logged with its status code
                            // and adds nothing.
                            Log.e("SpeechKeyboardMainService", "Request failed with code: ${response.code()}")
                            finish()
                        }
                    }
                    override fun onFailure(call: Call<PhotoBean?>, t: Throwable) {
                        t.message?.let { Log.e("SpeechKeyboardMainService", it) }
                        finish()
                    }


                })
            } catch (e: CancellationException) {
                // This catch covers only a CancellationException thrown while enqueueing, not
                // exceptions raised later inside the callback.
                e.message?.let { Log.e("SpeechKeyboardMainService", it) }
                finish()
            }
        }
    }
}
