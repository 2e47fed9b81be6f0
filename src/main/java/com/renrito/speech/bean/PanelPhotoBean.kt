/*
 * Holds a photo URL and name, and turns a plain JSON array of such objects into a list through
 * Gson, keeping the element type with a TypeToken.
 */
package com.renrito.speech.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class PanelPhotoBean : Serializable {
    var photo_url: String? = null
    var name: String? = null

    companion object {
        /**
         * 按值一一映射
         * jsonString 为普通数组
         */
        fun fromJson(jsonString: String): List<PanelPhotoBean> {
            val gson = Gson()
            val type = object : TypeToken<List<PanelPhotoBean>>() {}.type
            return gson.fromJson(jsonString, type)
        }
    }
}
