/*
 * Data holder wrapping one list of Model values, with value-based equality.
 */
package com.renrito.speech.utils

data class Usage(
    val models: List<Model>
)
