/*
 * Shows a material list whose adapter starts empty, and offers a static request for material to a
 * remote agent. That request parses the JSON array in the agent's text reply and appends the items
 * to a given adapter. A finish callback runs on every way the request ends, so the caller can
 * clear its waiting state.
 */
package com.renrito.speech.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.renrito.speech.R
import com.renrito.speech.adapter.PanelMaterialAdapter
import com.renrito.speech.bean.MaterialBean
import com.renrito.speech.bean.PanelMaterialBean
import com.renrito.speech.utils.AgentsApi
import com.renrito.speech.utils.ConfigureEnum
import com.renrito.speech.utils.RetrofitUtils
import com.renrito.speech.utils.StringUtil
import java.util.concurrent.CancellationException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 素材面板
 * */
class SpeechPanelMaterialView : RelativeLayout {

    /**
     * Assigned in initView from the inflated layout; reading it before then would throw.
     */
    private lateinit var progressBar: ProgressBar

    constructor(context: Context, attributeSet: AttributeSet?)
            : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.speech_panel_material, this, true)
        initView()
    }

    /**
     * Holds the adapter made in initView; the static request below takes its adapter as a
     * parameter instead of reading this field.
     */
    private var materialAdapter: PanelMaterialAdapter? = null

    private fun initView() {
        // 完成RecyclerView的初始数据
        findViewById<RecyclerView>(R.id.panel_material).apply {
            // Uses the outer view for the lookup, since inside apply the receiver is the
            // RecyclerView.
            progressBar = this@SpeechPanelMaterialView.findViewById(R.id.openingProgressBar)
            // Starts empty; panelMaterialCallAgents adds to an adapter through addMaterialData.
            val inputContextList = mutableListOf<PanelMaterialBean>()
            // 关键点：调用自定义适配器
            materialAdapter = PanelMaterialAdapter(this@SpeechPanelMaterialView.context, inputContextList).also {
                adapter = it
            }
        }
    }

    companion object {
        // 请求素材智能体，结果写入适配器
        @JvmStatic
        fun panelMaterialCallAgents(
            inputContent: String,
            materialAdapter: PanelMaterialAdapter,
            finish: () -> Unit
        ) {
            Log.d("素材AI智能体输出", "panelMaterialCallAgents: $inputContent")

            // 构造请求体
            val requestBody: AgentsApi.RequestBody = AgentsApi.RequestBody(
                AgentsApi.Input(inputContent),
                mapOf(Pair("parameters", "{}")),
                mapOf(Pair("debug", "{}")),
            )
            // Sends the material app id and a Bearer token built from the material key, both taken
            // from ConfigureEnum defaults.
            val call = RetrofitUtils.getApi(AgentsApi.base_url, AgentsApi::class.java)
                .getMaterialList(
                    ConfigureEnum.MATERIAL_APP_ID.getDefaultValue(),
                    "Bearer ${ConfigureEnum.MATERIAL_APP_KEY.getDefaultValue()}",
                    "application/json",
                    requestBody,
                )
            try {
                // enqueue returns at once and the callback runs later, so finish is never called
                // on this method's normal return.
                call.enqueue(object : Callback<MaterialBean> {
                    override fun onResponse(
                        call: Call<MaterialBean>,
                        response: Response<MaterialBean>
                    ) {
                        if (response.isSuccessful) {
                            response.body()?.apply {

                                // A successful response with no body or no output text adds
                                // nothing.
                                if (output?.text != null) {
                                    // 提取JSON数据并更新适配器
                                    val jsonArray = StringUtil.extractJsonArray(output?.text)
                                    // When extractJsonArray returns null, only an error is logged
                                    // and the adapter keeps its items.
                                    if (jsonArray != null) {
                                        materialAdapter.addMaterialData(PanelMaterialBean.fromJson(jsonArray))
                                    } else {
                                        Log.e(
                                            "SpeechKeyboardMainService",
                                            "Failed to extract JSON array from output context"
                                        )
                                    }
                                }
                            }
                            // Runs whether or not a body, its text or an array came, so the caller
                            // can hide its progress state either way.
                            finish()
                        } else {
                            // 处理请求失败
                            Log.e("SpeechKeyboardMainService", "Request failed with code: ${response.code()}")

                            // A non-2xx status, say 500, logs its code and still ends the caller's
                            // waiting state.
                            finish()
                        }
                    }

                    // Transport errors land here; a null message logs nothing, but finish still
                    // runs.
                    override fun onFailure(call: Call<MaterialBean>, t: Throwable) {
                        // 处理请求异常
                        t.message?.let { Log.e("SpeechKeyboardMainService", it) }
                        finish()
                    }
                })
            } catch (e: CancellationException) {
                // 请求被取消，记录日志并结束
                e.message?.let { Log.e("SpeechKeyboardMainService", it) }
                // Covers a CancellationException thrown by enqueue itself, so the caller's finish
                // still runs.
                finish()
            }
        }

    }
}
