/*
 * Carries a preset category as the server sends it and converts it into the local entity, turning
 * ISO time strings into millisecond timestamps.
 */
package com.pelvofen.core.model.network

import app.extension.parseIsoTimeMillis
import com.pelvofen.core.model.entity.preset.PresetCategoryEntity

class PresetCategoryDto(
    val id: Int = 0,
    val user_id: Int = 0,
    var name: String = "",
    val type: Int = 2,
    val is_noname: Int = 0,
    val order: Int = 0,
    val CreatedAt: String = "",
    val UpdatedAt: String = "",
    val DeletedAt: String = "",
    val isRecommend : Boolean = false
) {
    /**
     * isRecommend is not passed to the entity; each of the three ISO strings goes through
     * parseIsoTimeMillis.
     */
    fun toPresetCategoryEntity(): PresetCategoryEntity = PresetCategoryEntity(
        cateID = id,
        userID = user_id,
        name = name,
        type = type,
        isNoname = is_noname,
        cateOrder = order,
        createdTimestamp = CreatedAt.parseIsoTimeMillis(),
        updatedTimestamp = UpdatedAt.parseIsoTimeMillis(),
        deletedTimestamp = DeletedAt.parseIsoTimeMillis(),
    )
}
