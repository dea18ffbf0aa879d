/*
 * Holds a user's account record as Gson maps it from snake_case JSON keys.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

/**
 * isNew and isVip stay Ints rather than Booleans; an absent key leaves the nullable numbers at 0
 * and type at AccountType.PHONE's value, while an explicit JSON null makes them null.
 */
data class UserInfo(
    @SerializedName("id")
    var id: Long? = 0,

    @SerializedName("org_id")
    var orgId: Long? = 0,

    @SerializedName("role_id")
    var roleId: Long? = 0,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("phone")
    var phone: String? = null,

    @SerializedName("phone_cc")
    var phoneCc: String? = null,

    @SerializedName("is_new")
    var isNew: Int? = 0,

    @SerializedName("is_vip")
    var isVip: Int? = 0,

    @SerializedName("type")
    var type: Int = AccountType.PHONE.value
)
