/*
 * Look metadata; Gson maps the url_prefix key into urlPrefix.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class AILookMetaRes(
    @SerializedName("url_prefix")
    val urlPrefix: String,
)
