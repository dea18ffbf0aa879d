/*
 * Maps stored integer codes to preset kinds, falling back to TEMP for any unknown code.
 */
package com.pelvofen.core.model

enum class PresetType(val rawValue: Int) {
    TEMP_SYNC(-2),
    TEMP(-1),
    RECOMMEND(1),
    CUSTOM(2),
    ;

    companion object {
        operator fun invoke(rawValue: Int): PresetType {
            return entries.firstOrNull { it.rawValue == rawValue } ?: TEMP
        }
    }
}
