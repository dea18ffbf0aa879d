package com.pelvofen.core.model

import com.blankj.utilcode.util.StringUtils
import com.pelvofen.common.R

/**
 * JPG quality choices of the custom export. rawValue is what ExportCache stores; the export task
 * row stores the constant's name.
 */
enum class ExportQualityLevel(val rawValue: Int) {
    BEST(0),
    HIGH(1),
    MEDIUM(2),
    LOW(3);

    companion object {
        /**
         * Null when no constant has this raw value, such as the -1 written for "no choice".
         */
        fun fromRawValue(rawValue: Int): ExportQualityLevel? {
            return entries.firstOrNull { it.rawValue == rawValue }
        }
    }

    /**
     * The label comes from string resources, so it follows the device locale.
     */
    val stringValue: String
        get() {
            return when (this) {
                BEST -> StringUtils.getString(R.string.custom_export_jpg_quality_best)
                HIGH -> StringUtils.getString(R.string.custom_export_jpg_quality_high)
                MEDIUM -> StringUtils.getString(R.string.custom_export_jpg_quality_medium)
                LOW -> StringUtils.getString(R.string.custom_export_jpg_quality_low)
            }
        }

    val description: String
        get() {
            return when (this) {
                BEST -> StringUtils.getString(R.string.custom_export_jpg_quality_desc_best)
                HIGH -> StringUtils.getString(R.string.custom_export_jpg_quality_desc_high)
                MEDIUM -> StringUtils.getString(R.string.custom_export_jpg_quality_desc_medium)
                LOW -> StringUtils.getString(R.string.custom_export_jpg_quality_desc_low)
            }
        }
}
