/*
 * Request body for asking for a verification code, with each property given its JSON key through
 * Gson.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class VerifyCodeReq(
    @SerializedName("phone_cc")
    val phoneCc: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("type")
    val type: Int,              //业务类型
    @SerializedName("platform")
    val platform: Int           //应用平台
)
