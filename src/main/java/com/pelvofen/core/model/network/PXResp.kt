/*
 * Generic envelope with a status code, an optional message and a typed payload.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class PXResp<T>(
    @SerializedName(value = "code")
    val code: Int,
    @SerializedName(value = "message")
    val message: String? = null,
    @SerializedName(value = "data")
    val data: T? = null,
){
    /**
     * Only code 0 counts as success.
     */
    fun isSuccess() = code == 0
}
