/*
 * Holds one preset record in the server's field naming and turns it into a local PresetEntity
 * through toPresetEntity, which maps fields one by one and parses the three time strings into
 * timestamps.
 */
package com.pelvofen.core.model.network

import app.extension.parseIsoTimeMillis
import com.pelvofen.core.model.database.entity.preset.PresetEntity

data class PresetDto(
    val id: Int = 0,
    val user_id: Int = 0,
    var name: String,
    var class_id: Int = 0,
    var order: Int = 0,
    var min_version: Int = 1,
    var max_version: Int = 0,
    var icon_url: String? = null,
    var is_new: Int = 0,
    var CreatedAt: String = "", // 字符串
    var UpdatedAt: String = "", // 字符串
    var DeletedAt: String = "", // 字符串
    var tag: Int = 1,
    var info: String = "",
    var info1: String = "",
    var type: Int = 0,
    var org_id: Int = 0,
) {
    fun toPresetEntity(): PresetEntity {
        // The entity id is passed as 0L, the server id becomes a string presetSuitId, is_new
        // counts as new only when it equals 1 (so 2 gives false), and a tag of 0 or below becomes
        // label 4.
        return PresetEntity(
            0L,
            cateId = class_id,
            presetSuitId = id.toString(),
            presetName = name,
            false,
            "",
            "",
            sortIndex = order,
            minVersion = min_version,
            maxVersion = max_version,
            iconUrl = icon_url,
            isNew = is_new == 1,
            label = if (tag > 0) tag else 4
        ).apply {
            /* 把服务端时间字符串 → 毫秒 */
            createdTimestamp = CreatedAt.parseIsoTimeMillis()
            updatedTimestamp = UpdatedAt.parseIsoTimeMillis()
            deletedTimestamp = DeletedAt.parseIsoTimeMillis()
        }
    }
}
