package com.renrito.speech.utils

data class Model(
    val model_id: String,
    val input_tokens: Int,
    val output_tokens: Int
)
