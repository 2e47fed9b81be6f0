package com.renrito.speech.utils

import com.alibaba.dashscope.utils.Constants
import com.renrito.speech.bean.MaterialBean
import com.renrito.speech.bean.PhotoBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The DashScope app completion call of the photo and material agents.
 */
interface AgentsApi {
    companion object {
        /**
         * The DashScope SDK's base URL (set by DASHSCOPE_HTTP_BASE_URL), with the trailing slash
         * Retrofit needs, so one setting points the SDK and these calls at the same server.
         */
        val base_url: String
            get() = Constants.baseHttpApiUrl.trimEnd('/') + "/"
    }

    data class RequestBody(val input: Input, val parameters: Map<String, String>, val debug: Map<String, String>)

    data class Input(val prompt: String)

    @POST("apps/{appId}/completion")
    fun getPhotoList(
        @Path("appId") appId: String,
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body body: RequestBody,
    ): Call<PhotoBean>

    @POST("apps/{appId}/completion")
    fun getMaterialList(
        @Path("appId") appId: String,
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body body: RequestBody,
    ): Call<MaterialBean>
}
