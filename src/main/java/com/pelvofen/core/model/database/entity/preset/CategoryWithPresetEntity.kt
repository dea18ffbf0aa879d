/*
 * Room relation result that pairs one category row with every preset row whose cate_id equals that
 * category's id.
 */
package com.pelvofen.core.model.database.entity.preset

import androidx.room.Embedded
import androidx.room.Relation

import com.pelvofen.core.model.entity.preset.PresetCategoryEntity

data class CategoryWithPresetEntity(
    @Embedded val categoryEntity: PresetCategoryEntity,

    @Relation(
        parentColumn = "id",
        entityColumn = "cate_id"
    )
    var presets: List<PresetEntity>
)
