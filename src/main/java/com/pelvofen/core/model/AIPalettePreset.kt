/*
 * Gson-mapped AI palette preset holding optional common, main-body and background parameter
 * groups; both lookups pick a group by EffectFlagType and return null for other types or an absent
 * group.
 */
package com.pelvofen.core.model

import com.google.gson.annotations.SerializedName
import com.pelvofen.core.model.effect.EffectFlagType

/**
 * AI调色数据
 */
data class AIPalettePreset(
        @SerializedName("Version") val version: String,
        @SerializedName("Common") val common: AIPaletteParams?,
        @SerializedName("MainBody") val mainBody: AIPaletteParams?,
        @SerializedName("Background") val background: AIPaletteParams?,
        var isRaw: Boolean = false
){
    /**
     * Returns that group's lazily built flag map, so repeated calls reuse the same map.
     */
    fun getParamMap(type: EffectFlagType) = when(type) {
        EffectFlagType.palette_common -> {
            common?.paramsMap
        }
        EffectFlagType.palette_main_body -> {
            mainBody?.paramsMap
        }
        EffectFlagType.palette_background -> {
            background?.paramsMap
        }
        else -> null
    }

    /**
     * Returns the whole group, with its mask name and type, unlike getParamMap.
     */
    fun getParams(type: EffectFlagType) = when(type) {
        EffectFlagType.palette_common -> {
            common
        }
        EffectFlagType.palette_main_body -> {
            mainBody
        }
        EffectFlagType.palette_background -> {
            background
        }
        else -> null
    }
}
