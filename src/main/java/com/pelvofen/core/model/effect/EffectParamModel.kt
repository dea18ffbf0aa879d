/*
 * Holds one effect parameter keyed by pf, with its payload in one of fe, se, ie or ae and a dt
 * flag for finality, serialised by Gson under the short field names.
 */
package com.pelvofen.core.model.effect

import com.google.gson.annotations.SerializedName
import x7.Logger2

/**
 * 特效参数模型
 */
data class EffectParamModel(
    @SerializedName("pf") val pf: Int, @SerializedName("dt") var dt: Int = 0,
    @SerializedName("fe") var fe: Float? = null,
    @SerializedName("ie") var ie: Int? = null,
    @SerializedName("ae") var ae: List<Int>? = null,
    @SerializedName("se") var se: String? = null,
) {

    /**
     * Any dt other than 2 counts as final, so the default 0 and setFinal(true) both give true.
     */
    val isFinal: Boolean
        get() = dt != 2

    /**
     * A null fe reads as 0, so isOn is false; 0.5 itself is off and 0.6 is on.
     */
    val isOn: Boolean
        get() = (fe ?: 0.0f) > 0.5f

    val value: Any?
        get() {
            // Reads the payload in the order fe, se, ie, ae and returns the first non-null one.
            return fe ?: se ?: ie ?: ae
        }

    fun setFinal(value: Boolean) {
        dt = if (value) 0 else 2
    }

    companion object {
        fun makeCustomParamModel(pf: Int, v: Any): EffectParamModel? {
            val customParam = EffectParamModel(pf)

            // Int is matched before Number, so 3 goes to ie while 3.0 or 3L go to fe. A list with
            // any non-Int element, or an unsupported type, leaves every payload field null, and
            // the model is still returned.
            when (v) {
                is String -> {
                    customParam.se = v
                }

                is Int -> {
                    customParam.ie = v
                }

                is List<*> -> {
                    if (v.all { it is Int }) {
                        customParam.ae = v.filterIsInstance<Int>()
                    }
                }

                is Number -> {
                    customParam.fe = v.toFloat()
                }

                else -> {
                    Logger2.error("构造CustomParamModel错误，Value = $v")
                }
            }
            return customParam
        }
    }

    /**
     * Copies ae into a new list so later edits do not share it; a null ae becomes an empty list in
     * the copy.
     */
    fun deepCopy(): EffectParamModel {
        val list = mutableListOf<Int>()
        ae?.forEach { list.add(it) }
        return EffectParamModel(pf, dt, fe, ie, list, se)
    }

    /**
     * 同步数据
     * @param from 源数据
     */
    fun sync(from: EffectParamModel) {
        // dt is always taken. After that, only the first non-null field of from, in the order fe,
        // se, ie, ae, is copied, and an error is logged when this model's matching field was null.
        dt = from.dt

        if (from.fe != null) {
            if (fe == null) {
                Logger2.error("【EffectParamModel.sync.fe】同步错误")
            }
            fe = from.fe
        } else if (from.se != null) {
            if (se == null) {
                Logger2.error("【EffectParamModel.sync.se】同步错误")
            }
            se = from.se
        } else if (from.ie != null) {
            if (ie == null) {
                Logger2.error("【EffectParamModel.sync.ie】同步错误")
            }
            ie = from.ie
        } else if (from.ae != null) {
            if (ae == null) {
                Logger2.error("【EffectParamModel.sync.ae】同步错误")
            }
            ae = from.ae
        } else {
            Logger2.error("【EffectParamModel.sync】同步数据为空")
        }
    }
}
