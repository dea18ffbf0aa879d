/*
 * Gson request body wrapping MaterialItemUrlRequest items, with method defaulting to the string
 * GET.
 */
package com.pelvofen.core.model.entity.request

import com.google.gson.annotations.SerializedName

data class MaterialResUrlRequest(
    @SerializedName("items") val items: List<MaterialItemUrlRequest>,
    @SerializedName("method") val method: String = "GET"
)
