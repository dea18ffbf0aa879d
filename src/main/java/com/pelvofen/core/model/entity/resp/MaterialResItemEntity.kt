/*
 * Holds one material record as Gson reads it from the server, and converts it into a local
 * MaterialEntity row. Server values come from the item, with nulls replaced by fixed defaults.
 * Local-only fields are copied from an existing row when one is given, so refreshing from the
 * server keeps them.
 */
package com.pelvofen.core.model.entity.resp

import com.google.gson.annotations.SerializedName
import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.database.entity.DownloadState
import com.pelvofen.core.model.database.entity.MaterialEntity
import com.pelvofen.core.model.database.entity.MaterialFromType

data class MaterialResItemEntity(
    @SerializedName("entity_id")
    var entityId: Long? = null,
    @SerializedName("group_id")
    var groupId: Long = 0,
    @SerializedName("is_disable")
    var isDisable: Boolean? = null,
    @SerializedName("md5")
    var md5: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("org_id")
    var orgId: Int? = null,
    @SerializedName("path")
    var path: String? = null,
    @SerializedName("project_id")
    var projectId: Int? = null,
    @SerializedName("sha1")
    var sha1: String? = null,
    @SerializedName("sort")
    var sort: Int? = null,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("user_id")
    var userId: Long = 0,
    @SerializedName("icon_url")
    var iconUrl: String? = null,
    @SerializedName("target_audience")
    var targetAudience: Int = 0,
    @SerializedName("show_audience")
    var showAudience: Int = 0,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("deleted_at")
    var deletedAt: String? = null
) {
    companion object {
        fun convertToMaterialEntity(
            item: MaterialResItemEntity,
            existedRecord: MaterialEntity? = null
        ): MaterialEntity {
            // The local material type is derived from both the server type and the group id, not
            // from the type alone.
            val materialType =
                MaterialType.convertMaterialTypeFromServer(item.type, item.groupId)
            // Every converted row is marked ONLINE, even if the existing record had a different
            // origin.
            val materialFrom: Int = MaterialFromType.ONLINE.value
            // A missing entity_id becomes 0, so several items without ids would all map to id 0.
            val id = item.entityId ?: 0L
            val serverType = item.type
            val userId = item.userId
            val name = item.name
            val sort: Int = item.sort ?: 0
            val md5 = item.md5
            val sha1 = item.sha1
            // A null is_disable counts as enabled.
            val disable: Boolean = item.isDisable ?: false
            val path = item.path
            val groupId = item.groupId
            val iconUrl = item.iconUrl
            val targetAudience = item.targetAudience
            // These fields are never sent by the server. Without existedRecord they start as
            // INITIALIZED, false, "", 0.0 and "jpg"; with it, download progress and similar state
            // carry over unchanged.
            val downloadState = existedRecord?.downloadState ?: DownloadState.INITIALIZED.value
            val isNew = existedRecord?.isNew ?: false
            val color = existedRecord?.color ?: ""
            val defaultValue = existedRecord?.defaultValue ?: 0.0
            val imagePathExtension = existedRecord?.imagePathExtension ?: "jpg"
            // Sort defaults to 0 when null, while the nullable name, md5, sha1, path and iconUrl
            // pass through as null.
            return MaterialEntity(
                materialType = materialType,
                fromType = materialFrom,
                downloadState = downloadState,
                id = id,
                serverType = serverType,
                userId = userId,
                name = name,
                sort = sort,
                md5 = md5,
                sha1 = sha1,
                isDisable = disable,
                path = path,
                groupId = groupId,
                iconUrl = iconUrl,
                defaultValue = defaultValue,
                color = color,
                targetAudience = targetAudience,
                showAudience = item.showAudience,
                isNew = isNew,
                imagePathExtension = imagePathExtension
            )
        }
    }
}
