/*
 * Response envelope whose meta field carries a second typed object alongside the data payload;
 * both may be null.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class PXRespMeta<T, M>(
    @SerializedName(value = "code")
    val code: Int,
    @SerializedName(value = "message")
    val message: String? = null,
    @SerializedName(value = "data")
    val data: T? = null,
    @SerializedName(value = "meta")
    val meta : M? = null,
)
