/*
 * Gson model whose properties are each bound to the identically named JSON key through
 * SerializedName.
 */
package com.renrito.speech.utils

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these by reflection, so JSON values must fit the declared types: arrays for the
 * lists, numbers for Int and Double.
 */
data class ThoughtsResponse(
    @SerializedName("content")
    val content: String,
    @SerializedName("dataId")
    val dataId: String,
    @SerializedName("dataName")
    val dataName: String,
    @SerializedName("display")
    val display: Boolean,
    @SerializedName("id")
    val id: String,
    @SerializedName("images")
    val images: List<String>,
    @SerializedName("pageNumber")
    val pageNumber: List<Int>,
    @SerializedName("referenceIndex")
    val referenceIndex: Int,
    @SerializedName("score")
    val score: Double,
    @SerializedName("title")
    val title: String,
    @SerializedName("webSearch")
    val webSearch: Boolean
)
