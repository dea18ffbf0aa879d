/*
 * Holds one material group as Gson parses it from a server response and maps it into a
 * MaterialGroupEntity for storage. Gson fills the serialized fields, while childList and isHot are
 * @Transient, so Gson skips them and callers must set them before conversion. Otherwise the stored
 * entity gets an empty item list and the regular group type.
 */
package com.pelvofen.core.model.entity.resp

import com.google.gson.annotations.SerializedName
import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.database.entity.MaterialFromType
import com.pelvofen.core.model.database.entity.MaterialGroupEntity
import com.pelvofen.core.model.database.entity.MaterialGroupType

data class MaterialGroupResEntity(
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("deleted_at") var deletedAt: String? = null,
    @SerializedName("id") var id: Long = 0,
    @SerializedName("is_default") var isDefault: Boolean = false,
    @SerializedName("is_disable") var isDisable: Boolean = false,
    @SerializedName("name") var name: String? = null,
    @SerializedName("sort") var sort: Int = 0,
    @SerializedName("type") var type: Int = 0,
    @SerializedName("updated_at") var updatedAt: String? = null,
    @SerializedName("user_id") var userId: Long = 0
) {
    @Transient
    var childList: List<Long>? = null

    @Transient
    var isHot: Boolean = false

    companion object {
        /**
         * A null name becomes an empty string, and the timestamp strings pass through unchanged,
         * nulls included.
         */
        fun convertToMaterialGroupEntity(groupItem: MaterialGroupResEntity): MaterialGroupEntity {
            return MaterialGroupEntity(
                materialType = MaterialType.convertMaterialTypeFromServer(groupItem.type, groupItem.id),
                groupType = if (groupItem.isHot) {
                    MaterialGroupType.HOT.value
                } else {
                    MaterialGroupType.REGULAR.value
                },
                fromType = MaterialFromType.ONLINE.value,
                itemIds = groupItem.childList?.joinToString(prefix = "[", postfix = "]", separator = ",") ?: "[]",
                id = groupItem.id,
                serverType = groupItem.type,
                name = groupItem.name ?: "",
                userId = groupItem.userId,
                isDisable = groupItem.isDisable,
                sort = groupItem.sort,
                createdAt = groupItem.createdAt,
                updatedAt = groupItem.updatedAt,
                deletedAt = groupItem.deletedAt
            )
        }
    }
}
