/*
 * Pairs the unpure and pure modes with codes 0 and 1; decoding any other code, such as 2, yields
 * UNPURE.
 */
package com.pelvofen.core.model.database.entity

enum class EffectBgPureMode(val value:Int) {

    UNPURE(0),


    PURE(1);

    companion object {

        fun fromFundamentalValue(value: Int): EffectBgPureMode {
            return entries.firstOrNull { it.value == value } ?: UNPURE
        }
    }
}
