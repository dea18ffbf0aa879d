/*
 * Turns a default flag into its stored select-type code: true gives 1, false gives 2.
 */
package com.pelvofen.core.model

enum class EffectLensSelectType(val rawValue: Int) {
    DEFAULT(1),
    MANUAL(2);

    companion object {
        fun getValue(isDefault: Boolean): Int =
            if (isDefault) DEFAULT.rawValue else MANUAL.rawValue
    }
}
