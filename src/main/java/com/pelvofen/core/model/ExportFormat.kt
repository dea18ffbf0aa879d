/*
 * Defines the image formats offered for export, each with a localized display label and a fixed
 * lowercase tracking name.
 */
package com.pelvofen.core.model

import com.blankj.utilcode.util.StringUtils
import com.pelvofen.common.R

enum class ExportFormat(val rawValue: Int) {
    ORIGINAL(0),
    JPG(1),
    TIFF(2),
    PNG(3);

    companion object {
        /**
         * Holds three of the four formats, leaving out PNG.
         */
        val all = listOf(ORIGINAL, JPG, TIFF)
    }

    val stringValue: String
        get() {
            return when (this) {
                ORIGINAL -> StringUtils.getString(R.string.custom_export_format_default)
                JPG -> StringUtils.getString(R.string.custom_export_format_jpg)
                TIFF -> StringUtils.getString(R.string.custom_export_format_tiff)
                PNG -> StringUtils.getString(R.string.custom_export_format_png)
            }
        }

    /**
     * Plain literals, unlike stringValue, so they stay the same across locales.
     */
    val trackValue : String
        get() {
            return when (this) {
                ORIGINAL -> "default"
                JPG -> "jpg"
                TIFF -> "tiff"
                PNG -> "png"
            }
        }
}
