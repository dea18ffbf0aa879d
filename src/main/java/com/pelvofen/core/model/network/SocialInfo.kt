/*
 * Gson-mapped linked social account; getPlatformName turns its numeric platform code into a
 * display label.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class SocialInfo(
    @SerializedName("platform")
    var platform: Int? = null,
    @SerializedName("nick_name")
    var nickName: String? = null,
) {
    fun getPlatformName(): String {
        // Null or unlisted codes, such as 3, give Unknown.
        return when (platform) {
            1 -> "Google"
            2 -> "Facebook"
            4 -> "Apple"
            else -> "Unknown"
        }
    }
}
