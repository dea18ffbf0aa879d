/*
 * Converts integer codes to AUTO or MANUAL, with unknown codes such as 5 becoming AUTO.
 */
package com.pelvofen.core.model

enum class FaceAddOption(val rawValue: Int) {
    AUTO(0),// 自动
    MANUAL(1); // 手动

    companion object {
        operator fun invoke(rawValue: Int) =
            FaceAddOption.entries.firstOrNull { it.rawValue == rawValue } ?: AUTO
    }
}
