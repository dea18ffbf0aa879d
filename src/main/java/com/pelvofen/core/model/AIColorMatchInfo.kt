/*
 * Holds one AI color-match entry whose snake_case JSON keys map onto mutable fields through Gson,
 * and adds in-place copying and derived id, enabled and team checks.
 */
package com.pelvofen.core.model

import com.google.gson.annotations.SerializedName

data class AIColorMatchInfo(
    var name: String,
    var id: Long,
    @SerializedName("color_match_id")
    var colorMatchId: Long? = null,
    @SerializedName("group_id")
    var groupId: Long? = null,
    @SerializedName("org_id")
    var orgId: Long? = null,
    @SerializedName("created_at")
    var createdAt: String = "",
    @SerializedName("updated_at")
    var updatedAt: String = "",
    @SerializedName("deleted_at")
    var deletedAt: String = "",
    var sort: Int = 0,
    @SerializedName("is_disable")
    var isDisable: Boolean = false,
    @SerializedName("icon_uri")
    var iconUri: String? = null,
    @SerializedName("ref_img_uri_list")
    var refImgUriList: List<String>? = null
) {
    /**
     * Overwrites every field in place, so existing references to this object see the new values.
     * The list reference is shared, not copied.
     */
    fun copyFrom(info: AIColorMatchInfo) {
        name = info.name
        id = info.id
        colorMatchId = info.colorMatchId
        groupId = info.groupId
        orgId = info.orgId
        createdAt = info.createdAt
        updatedAt = info.updatedAt
        deletedAt = info.deletedAt
        sort = info.sort
        isDisable = info.isDisable
        iconUri = info.iconUri
        refImgUriList = info.refImgUriList
    }

    /**
     * Uses colorMatchId and falls back to id when it is null. For example, a null colorMatchId
     * with id 7 gives 7.
     */
    fun getEffectId(): Long = colorMatchId ?: id

    fun isEnabled(): Boolean = isDisable.not()

    /**
     * A null orgId counts as 0, so only a positive orgId marks a team entry.
     */
    fun isTeamColorMatch(): Boolean = (orgId ?: 0L) > 0L
}
