/*
 * Holds one optional url string that Gson reads from the "url" key.
 */
package com.pelvofen.core.model

import com.google.gson.annotations.SerializedName

data class ContentModel(
    @SerializedName(value = "url")
    val url: String? = null
)
