/*
 * Holds a palette mask preset whose effect parameters live in a JSON string. The string is decoded
 * again on every parameter request. The typed overrides ignore the flag type and delegate to the
 * plain getParams.
 */
package com.pelvofen.core.model

import app.media.JsonUtil
import com.google.gson.annotations.SerializedName
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectParamModel

/**
 * 调色蒙版参数模型
 */
data class PaletteMaskParams(
    @SerializedName("StrParams")
    var paramsJson: String = "",
    @SerializedName("MaskID")
    var maskID: String = "MainBody",
    @SerializedName("Masks")
    var masks: List<PaletteMaskingInfoModel> = emptyList(),
    @SerializedName("Visible")
    var visible: Boolean = true,
    @SerializedName("LayerIndex")
    var layerIndex: Long = 0L
) : BasePresetModel {

    fun getParams(): List<EffectParamModel> {
        val paletteParams = JsonUtil.helper.fromJson(paramsJson, PaletteParams::class.java)
        // A null parse result or null params list yields an empty list.
        return paletteParams?.params ?: emptyList()
    }

    override fun getParams(type: EffectFlagType): List<EffectParamModel>? {
        return getParams()
    }

    override fun getParamsMap(type: EffectFlagType): Map<EffectFlag, EffectParamModel> {
        // Parameters sharing the same pf collapse to the last one in the list.
        return getParams(type)?.associateBy { EffectFlag(it.pf) } ?: mutableMapOf()
    }
}
