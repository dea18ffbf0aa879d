/*
 * Attaches extra data to EffectFlagModel instances through weak maps, so an entry goes away once
 * its model is no longer reachable. Lookups use the model's equals and hashCode. The file also
 * expands combine models into their member flag models, decides whether real-time mode is on, and
 * checks for positive numbers.
 */
package com.pelvofen.effect.service

import com.pelvofen.core.model.AIEffectParam
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectParamModel
import com.pelvofen.core.model.effect.RealTimeMode
import java.util.WeakHashMap

private val paramCache = WeakHashMap<EffectFlagModel, EffectParamModel>()

private val aiParamCache = WeakHashMap<EffectFlagModel, AIEffectParam>()

fun EffectFlagModel.getParamModel() = paramCache[this]

fun EffectFlagModel.setParamModel(effectParamModel: EffectParamModel?) {
    // The value is not stored.
}

val EffectFlagModel.aiParam: AIEffectParam?
    get() = aiParamCache[this]

fun EffectFlagModel.setAiParam(param: AIEffectParam?) {
    aiParamCache[this] = param
}

/**
 * A combine model becomes the flag models found for each of its combine types, and each found
 * model gets this model's trackData; types with no match are dropped. Any other model returns a
 * one-element list of itself.
 */
fun EffectFlagModel.expandCombine(): List<EffectFlagModel> = if (this.type == EffectFlagType.combine) {
    getCombineTypes().mapNotNull {
        EffectEngine.findFlagModel(this.flag.value, it)?.also { flagModel ->
            flagModel.trackData = trackData
        }
    }
} else {
    listOf(
        this,
    )
}

fun EffectFlagModel.getCombineTypes() =
    EffectEngine.getFlagTypesForCategory(type, this.categoryType, false)

fun EffectFlagModel.isRealTimeEnabled() = when (realTimeMode) {
    RealTimeMode.disable -> false
    // This depends on whether the engine is ready at the time of the call, so the answer can
    // change between calls.
    RealTimeMode.enableWhenOpenRealTime -> EffectEngine.isReady()
    RealTimeMode.enable -> true
}

/**
 * Null is treated as -1, so null and 0 both give false.
 */
fun Long?.isPositive() = (this ?: -1L) > 0L

/**
 * For example "12" gives true, while "0", "-3" and "abc" give false.
 */
fun String?.isPositiveNumber() = this?.toLongOrNull().isPositive()
