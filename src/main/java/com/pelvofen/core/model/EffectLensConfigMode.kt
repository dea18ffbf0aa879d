/*
 * Maps integer mode codes to effect-lens config modes; fromInt returns null for unknown codes such
 * as 4.
 */
package com.pelvofen.core.model

enum class EffectLensConfigMode(val rawValue: Int) {
    UNMATCH(0),
    BUILTIN(1),
    MATCH(2),
    PARTIAL_MATCH(3);

    companion object {
        fun fromInt(mode: Int): EffectLensConfigMode? =
            EffectLensConfigMode.values().firstOrNull { it.rawValue == mode }
    }
}
