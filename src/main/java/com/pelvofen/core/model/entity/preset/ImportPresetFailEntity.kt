/*
 * Groups the three failure sources that ImportPresetEntity.failCount adds together.
 */
package com.pelvofen.core.model.entity.preset

data class ImportPresetFailEntity(
    val color_match_res: ColorMatchResEntity,
    val imcompatible_list: List<String>?,
    val not_exist_count: Int,
)
