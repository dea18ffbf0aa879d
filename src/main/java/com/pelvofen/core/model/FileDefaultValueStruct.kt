/*
 * Gson-mapped record pairing an integer flag with a float value and an optional type string.
 */
package com.pelvofen.core.model

import com.google.gson.annotations.SerializedName

data class FileDefaultValueStruct(
    @SerializedName("flag")
    val flag: Int,

    @SerializedName("value")
    val value: Float,

    @SerializedName("type")
    val type: String? = null,
)
