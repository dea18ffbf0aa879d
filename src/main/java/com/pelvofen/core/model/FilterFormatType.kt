/*
 * Maps integer format codes to image format entries; the companion invoke turns a code back into
 * an entry, and getStringValue gives a label, localized only for OTHER.
 */
package com.pelvofen.core.model

import com.blankj.utilcode.util.StringUtils
import com.pelvofen.common.R

enum class FilterFormatType(val value: Int) {

    /**
     * Codes follow no declaration order and skip 6 to 10, so lookups must match on value, not
     * ordinal.
     */
    HEIC(5), JPEG(1), PNG(2), RAW(3), TIFF(4), OTHER(11);

    fun getStringValue(): String = when (this) {
        JPEG -> "JPEG"
        PNG -> "PNG"
        RAW -> "RAW"
        TIFF -> "TIFF"
        HEIC -> "HEIC"
        OTHER -> StringUtils.getString(R.string.home_filter_format_type_other)
    }

    companion object {
        // Falls back to JPEG when no entry has the given value
        operator fun invoke(int: Int): FilterFormatType =
            FilterFormatType.entries.find { it.value == int } ?: JPEG
    }

}
