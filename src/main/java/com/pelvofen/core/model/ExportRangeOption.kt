/*
 * Says whether an export covers the selected images or all of them, with a display title and a
 * tracking name for each.
 */
package com.pelvofen.core.model

enum class ExportRangeOption(val rawValue: Int) {
    SELECTED(0),
    ALL(1);

    companion object {
        val allOptions = listOf(SELECTED, ALL)

        /**
         * Unknown raw values fall back to SELECTED, so 7 gives SELECTED.
         */
        fun fromRawValue(rawValue: Int): ExportRangeOption {
            return ExportRangeOption.values().find { it.rawValue == rawValue } ?: SELECTED
        }
    }

    val title: String
        get() {
            return when (this) {
                SELECTED -> "选中图片"
                ALL -> "所有图片"
            }
        }

    val trackValue: String
        get() {
            return when (this) {
                SELECTED -> "selected_images"
                ALL -> "all_images"
            }
        }
}
