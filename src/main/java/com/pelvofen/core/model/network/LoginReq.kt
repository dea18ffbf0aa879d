/*
 * Login request body sent as JSON, with each property mapped to its snake_case key through
 * SerializedName.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

/**
 * recoverToken and loginMethod may be null, and Gson leaves null fields out of its output unless
 * serializeNulls is enabled.
 */
data class LoginReq(
    @SerializedName("phone_cc")
    val phoneCc: Int,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("verify_code")
    val verifyCode: String,
    @SerializedName("muuid")
    val muuid: String,
    @SerializedName("host_name")
    val hostName: String,
    @SerializedName("minfo")
    val minfo: String,
    @SerializedName("source_id")
    val sourceId: Int,
    @SerializedName("recover_token")
    val recoverToken: String?,
    @SerializedName("login_method")
    val loginMethod: Int?,
)
