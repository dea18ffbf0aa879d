/*
 * Rebuilds PresetEntity lists by copying four fields into fresh instances in both directions, with
 * list extensions on top. A null list maps to an empty one.
 */
package com.pelvofen.core.model.database.entity.mapper

import com.pelvofen.core.model.database.entity.preset.PresetEntity

object PresetEntityMapper : EntityMapper<List<PresetEntity>, List<PresetEntity>> {
    override fun asDomain(entity: List<PresetEntity>): List<PresetEntity> {
        return entity.map {
            // Only these four fields carry over, so presetId becomes 0, the timestamps take the
            // current time, and the config paths, imageUrl and isNone return to their defaults.
            PresetEntity(
                presetSuitId = it.presetSuitId,
                presetName = it.presetName,
                cateId = it.cateId,
                sortIndex = it.sortIndex,
            )
        }
    }

    override fun asEntity(domain: List<PresetEntity>): List<PresetEntity> {
        return domain.map {
            PresetEntity(
                presetSuitId = it.presetSuitId,
                presetName = it.presetName,
                cateId = it.cateId,
                sortIndex = it.sortIndex
            )
        }
    }
}

fun List<PresetEntity>?.asDomain() = PresetEntityMapper.asDomain(this ?: emptyList())

fun List<PresetEntity>.asEntity() = PresetEntityMapper.asEntity(this)
