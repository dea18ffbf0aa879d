/*
 * Gson-mapped palette parameters for one mask name and type; paramsMap groups the params by
 * integer flag, built lazily on first access.
 */
package com.pelvofen.core.model

import com.google.gson.annotations.SerializedName

class AIPaletteParams(
        @SerializedName("Params") val params: List<AIEffectParam> = emptyList(),
        @SerializedName("MaskName") val maskName: String = "Common",
        @SerializedName("Type") val type: Int = 0
) {
    val paramsMap by lazy {
        mapFlags(this.params)
    }
    companion object {
        fun mapFlags(params: List<AIEffectParam>): Map<Int, List<AIEffectParam>> {
            val map = mutableMapOf<Int, MutableList<AIEffectParam>>()
            params.forEach {
                // Params with a null pf are skipped; each group keeps input order, e.g. flags
                // 2,1,2 map 2 to [first, third].
                it.pf?.toInt()?.let { flag ->
                    map.getOrPut(flag) {
                        mutableListOf()
                    }.add(it)
                }
            }
            return map
        }
    }
}
