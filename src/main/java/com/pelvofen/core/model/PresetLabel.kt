/*
 * Labels presets with distinct integer codes and maps each label to a tag color.
 */
package com.pelvofen.core.model

enum class PresetLabel(val value: Int) {
    PORTRAIT(1),
    PALETTE(2),
    MIX(4),
    AI_PALETTE(8),
    ;

    companion object {
        /**
         * MIX comes first here, unlike the declaration order.
         */
        val all = listOf(MIX, PORTRAIT, PALETTE, AI_PALETTE)

        /**
         * Unknown codes fall back to MIX; for example, PresetLabel(3) returns MIX.
         */
        operator fun invoke(value: Int) = entries.firstOrNull { it.value == value } ?: MIX
    }

    fun getTagColor(): Int =
        when (this) {
            MIX -> parseColor("#958777")
            PORTRAIT -> parseColor("#6E8E74")
            PALETTE -> parseColor("#5F809F")
            AI_PALETTE -> parseColor("#958777")
        }
}
