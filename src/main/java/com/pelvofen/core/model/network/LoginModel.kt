/*
 * Login payload read from JSON; every field is nullable, so a key missing from the response reads
 * as null.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class LoginModel(
    var token: String? = null,
    @SerializedName("user_id")
    var userId: Long? = null,
    var oid: Long? = null,
    @SerializedName("is_activated")
    var isRegister: Boolean? = null, //是否已激活
    @SerializedName("recover_token")
    var recoverToken: String? = null,
    @SerializedName("info")
    var info: UserModel? = null,
)
