/*
 * Describes a panel material by title, image and link, and builds a list of them from a plain JSON
 * array with Gson.
 */
package com.renrito.speech.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class PanelMaterialBean : Serializable {
    var material_title: String? = null
    var material_image: String? = null
    var material_link: String? = null

    companion object {
        /**
         * 按值一一映射
         * jsonString 为普通数组
         */
        @JvmStatic
        fun fromJson(jsonString: String): List<PanelMaterialBean> {
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the List element type that erasure would
            // otherwise drop.
            val type = object : TypeToken<List<PanelMaterialBean>>() {}.type
            return gson.fromJson(jsonString, type)
        }
    }
}
