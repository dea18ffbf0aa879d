package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

/**
 * One VIP package of the user: how many uses it grants, how many are left, and when it ends.
 */
data class VipInfo(
    @SerializedName("total_count")
    var totalCount: Long = 0,
    @SerializedName("left_count")
    var leftCount: Long = 0,
    /**
     * End of the package in milliseconds since the epoch; 0 means it has no end date.
     */
    @SerializedName("expire_time")
    var expireTime: Long = 0,
) {
    /**
     * True once currentTime has reached the end of the package. A package without an end date
     * never expires.
     */
    fun isExpired(currentTime: Long): Boolean {
        return expireTime > 0 && currentTime >= expireTime
    }
}
