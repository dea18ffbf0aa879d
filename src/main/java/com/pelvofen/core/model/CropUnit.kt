/*
 * Defines two crop units, each with a display string and an integer code taken from CropUnitType.
 * It also converts a stored code back into a unit.
 */
package com.pelvofen.core.model

import com.pelvofen.core.model.jni.CropUnitType

enum class CropUnit(val stringValue: String) {
    PX("px"),
    CM("cm");

    val intValue: Int
        get() {
            return when (this) {
                PX -> CropUnitType.kCropUnitTypePx.value
                CM -> CropUnitType.kCropUnitTypeCm.value
            }
        }

    companion object {
        val defaultValue: CropUnit
            get() {
                return PX
            }

        /**
         * Checks PX first and then CM. A null code, or a code matching neither unit, falls back to
         * PX.
         */
        fun initValue(integer: Int?): CropUnit {
            var typeUnit = PX
            var typeValue = typeUnit.intValue
            if (integer != null && integer == typeValue) {
                return typeUnit
            }
            typeUnit = CM
            typeValue = typeUnit.intValue
            if (integer != null && integer == typeValue) {
                return typeUnit
            }
            return defaultValue
        }
    }
}
