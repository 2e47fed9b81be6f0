package com.renrito.speech.utils

object StringUtil {
    // An array of objects, or an empty one; a citation such as [1] is not one.
    private val jsonArray = Regex("""\[\s*(\{[\s\S]*\}\s*)?]""")

    /**
     * The JSON array in an agent's reply text, or null when the text holds none.
     */
    @JvmStatic
    fun extractJsonArray(text: String?): String? =
        text?.let { jsonArray.find(it)?.value }
}
