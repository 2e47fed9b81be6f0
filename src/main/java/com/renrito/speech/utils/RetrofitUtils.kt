package com.renrito.speech.utils

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtils {
    /**
     * A Retrofit service of the given interface at baseUrl, with JSON bodies through Gson. Its
     * callbacks run on the main thread, as Retrofit gives them on Android.
     */
    @JvmStatic
    fun <T> getApi(baseUrl: String, service: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(Handler(Looper.getMainLooper())::post)
            .build()
            .create(service)
}
