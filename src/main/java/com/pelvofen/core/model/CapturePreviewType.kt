/*
 * Lists the choices for which photo the preview shows after a capture, each with a storage
 * integer, a Gson name, a display label, a tracking key and a menu item. fromInt turns any
 * unmatched integer into MOVE_TO_LATEST.
 */
package com.pelvofen.core.model

import com.google.gson.annotations.SerializedName

enum class CapturePreviewType(val value: Int) {
    @SerializedName("moveToLatest")
    MOVE_TO_LATEST(0),

    @SerializedName("keepCurrent")
    KEEP_CURRENT(1);

    companion object {
        val types: List<CapturePreviewType>
            get() = entries

        fun fromInt(value: Int): CapturePreviewType {
            return entries.find { it.value == value } ?: MOVE_TO_LATEST
        }
    }

    val stringValue: String
        get() = when (this) {
            MOVE_TO_LATEST -> "Show Newest Capture Photo"
            KEEP_CURRENT -> "Keep Current Selection"
        }

    val trackValue: String
        get() = when (this) {
            MOVE_TO_LATEST -> "show_newest_capture_photo"
            KEEP_CURRENT -> "keep_current_selection"
        }

    /**
     * The list holds an icon name, the number 4 and the display label, and no selection state is
     * set here.
     */
    fun menuItem(): AlerterMenuItem {
        return AlerterMenuItem(
            listOf(
                "icon_state_selected_white_20",
                4,
                stringValue
            ),
            null
        )
    }

    /**
     * Uses only its arguments, not the receiver, and marks every entry equal to selected, so
     * duplicates in sections are all marked.
     */
    fun menuItems(sections: List<CapturePreviewType>, selected: CapturePreviewType): List<AlerterMenuItem> {
        return sections.map { type ->
            type.menuItem().apply {
                this.isSelected = type == selected
            }
        }
    }
}
