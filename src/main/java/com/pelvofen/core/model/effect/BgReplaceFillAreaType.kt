/*
 * Maps fill-area integer codes to enum values and display labels.
 */
package com.pelvofen.core.model.effect

/**
 * 填充区域
 */
enum class BgReplaceFillAreaType(val value: Int) {
    ORIGINAL(0),
    CROPPED(1);

    val stringValue: String
        get() = when (this) {
            ORIGINAL -> "原图"
            CROPPED -> "裁剪"
        }

    companion object {
        operator fun invoke(value: Int): BgReplaceFillAreaType {
            // Any code other than 0 or 1, such as 7, falls back to ORIGINAL.
            return BgReplaceFillAreaType.entries.firstOrNull { it.value == value } ?: ORIGINAL
        }
    }
}
