/*
 * Gson fills this user record from snake_case JSON keys such as org_id, email_verified and
 * phone_cc.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can use the no-argument constructor: missing numeric keys
 * keep 0 and missing text keys keep null.
 */
data class EvtUserInfo(
    @SerializedName("id")
    var id: Long? = 0,
    @SerializedName("org_id")
    var orgId: Long? = 0,
    @SerializedName("role_id")
    var roleId: Long? = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("email_verified")
    var emailVerified: Boolean? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("phone_cc")
    var phoneCc: String? = null,
    @SerializedName("is_new")
    var isNew: Int? = 0,
    @SerializedName("is_vip")
    var isVip: Int? = 0
)
