/*
 * Turns loosely typed values in flagExtMap into Int effect options with defaults. Each getter
 * reads the map again on every access, so later map changes show up at once.
 */
package com.pelvofen.effect.model

import com.pelvofen.core.model.database.entity.LiquifyPinEdge
import com.pelvofen.core.model.effect.EffectFlag
import app.extension.toIntegerOrNull

class EffectTempModel {
    var flagExtMap: MutableMap<EffectFlag, Any?> = mutableMapOf()

    /**
     * Any Number above zero, such as 0.5, gives FIXED, while zero or a negative value gives NONE.
     * A missing key or a value that is not a Number gives DEFAULT.
     */
    private fun getLiquifyPinEdgeInternal(): Int =
        (flagExtMap[EffectFlag.liquify_pinedge] as? Number)?.let { liquifyPinEdge ->
            (if (liquifyPinEdge.toFloat() > 0f) LiquifyPinEdge.FIXED else LiquifyPinEdge.NONE).getValue()
        } ?: LiquifyPinEdge.DEFAULT.getValue()

    val blemishOption: Int
        get() = flagExtMap[EffectFlag.picture_bgrecognition_blemish].toIntegerOrNull() ?: 0

    val liquifyPinEdge: Int
        get() = getLiquifyPinEdgeInternal()

    val mistakeOption: Int
        get() = flagExtMap[EffectFlag.picture_bgrecognition_mistake].toIntegerOrNull() ?: 0

    val mooreOption: Int
        get() = flagExtMap[EffectFlag.picture_bgrecognition_moore].toIntegerOrNull() ?: 0
}
