/*
 * Holds one look entry from the server, with Gson annotations mapping its JSON keys. Its amount is
 * kept as a raw JSON string in _info, and getInfo turns that string into an ItemInfo when asked.
 * The companion builder makes an instance from separate values.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName
import app.media.JsonUtil

data class AILookInfoRes(
    val id: Long,
    val name: String,
    @SerializedName("icon_uri_path")
    val iconURIPath: String,
    @SerializedName("phone_icon_uri_path")
    val phoneIconURIPath: String,
    val sort: Int,
    @SerializedName("is_new")
    val isNew: Int,
    val _info: String,
    @SerializedName("CreatedAt")
    val createdAt: String,
    @SerializedName("UpdatedAt")
    val updatedAt: String,
) {
    data class ItemInfo(
        val amount: Int,
    )

    /**
     * Parses _info again on every call, since nothing is cached, and the result may be null.
     */
    fun getInfo(): ItemInfo? {
        return JsonUtil.fromJson(_info, ItemInfo::class.java)
    }

    companion object {
        fun fromJson(
            id: Long,
            licenseType: Int?,
            name: String,
            iconURIPath : String,
            sort: Int,
            isNew: Int,
            info: String,
            createdAt: String,
            updatedAt: String
        ): AILookInfoRes {
            // The single iconURIPath argument fills both iconURIPath and phoneIconURIPath.
            return AILookInfoRes(
                id,
                name,
                iconURIPath,
                iconURIPath,
                sort,
                isNew,
                info,
                createdAt,
                updatedAt,
            )
        }
    }
}
