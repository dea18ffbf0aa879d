/*
 * Reports an import's result: failures sum three fail_info counts, and successes are the remainder
 * of setting_total_count.
 */
package com.pelvofen.core.model.entity.preset

import com.google.gson.annotations.SerializedName

data class ImportPresetEntity(
    val class_id: Int,
    val code: Int,
    val class_name: String,
    val fail_info: ImportPresetFailEntity?,
    val setting_total_count: Int,
    @SerializedName("used_preset_id")
    val usedPresetId: Int?,
    val settings: List<ImportPresetSettingEntity>,
) {
    fun failCount(): Int {
        // A null fail_info or list counts as zero, so 2 incompatible, 1 missing and 3 color
        // failures give 6.
        return (fail_info?.imcompatible_list?.size ?: 0) +
                (fail_info?.not_exist_count ?: 0) + (fail_info?.color_match_res?.failedCount ?: 0)
    }

    fun sucCount(): Int {
        return setting_total_count - failCount()
    }
}
