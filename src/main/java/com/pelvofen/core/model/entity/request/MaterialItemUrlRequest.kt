/*
 * Gson request body naming one material item by its md5, sha1 and numeric type.
 */
package com.pelvofen.core.model.entity.request

import com.google.gson.annotations.SerializedName

data class MaterialItemUrlRequest(
    @SerializedName("md5") val md5: String,
    @SerializedName("sha1") val sha1: String,
    @SerializedName("type") val type: Int
)
