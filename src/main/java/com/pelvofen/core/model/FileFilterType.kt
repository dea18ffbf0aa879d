/*
 * File-list filter choices with integer codes, where codes 7 and 8 are unused. Each choice has a
 * label for display and a key for tracking. Both are computed in getters, so localized text is
 * resolved at the moment of the call.
 */
package com.pelvofen.core.model

import com.blankj.utilcode.util.StringUtils
import com.pelvofen.common.R
import com.pelvofen.framework.ext.getResourceString

// 文件过滤类型
enum class FileFilterType(val value: Int) {
    Star(0),
    FileType(1),
    Edit(2),
    UnEdit(3),
    Exported(4),
    UnExport(5),
    All(6),
    OTHER_FORMAT(9),
    All_FORMAT(10);

    /**
     * True only for Edit and UnEdit.
     */
    val editingRelated: Boolean
        get() {
            return this == Edit || this == UnEdit
        }

    val stringValue: String
        get() {
            return when (this) {
                // Only Star uses fixed English text; every other label comes from string
                // resources.
                Star -> "Rating"
                FileType -> StringUtils.getString(R.string.home_filter_file_type)
                Edit -> StringUtils.getString(R.string.home_filter_edited)
                UnEdit -> StringUtils.getString(R.string.home_filter_un_edit)
                Exported -> StringUtils.getString(R.string.home_filter_exported)
                UnExport -> StringUtils.getString(R.string.home_filter_un_export)
                All -> StringUtils.getString(R.string.home_filter_all)
                OTHER_FORMAT -> StringUtils.getString(R.string.home_filter_format_type_other)
                All_FORMAT -> R.string.home_filter_format_type_all.getResourceString()
            }
        }

    val trackValue: String
        get() {
            return when (this) {
                Star -> "rating"
                FileType -> "file_type"
                Edit -> "edited"
                UnEdit -> "unedited"
                Exported -> "exported"
                UnExport -> "unexported"
                All -> "all"
                // Unlike the fixed lowercase keys above, the two format entries return the same
                // localized text as stringValue, so their tracking value changes with locale.
                OTHER_FORMAT -> StringUtils.getString(R.string.home_filter_format_type_other)
                All_FORMAT -> R.string.home_filter_format_type_all.getResourceString()
            }
        }
}
