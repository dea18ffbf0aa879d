/*
 * Mutable entry-point display settings whose defaults are hidden, group 0 and an empty uuid.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class ActivityEntranceInfo(
    @SerializedName("is_show")
    var isShow: Boolean = false,
    @SerializedName("group")
    var group: Int = 0,
    @SerializedName("uuid")
    var uuid: String = "",
)
