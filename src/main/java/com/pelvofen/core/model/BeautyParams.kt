package com.pelvofen.core.model

import com.google.gson.annotations.SerializedName
import com.pelvofen.core.model.effect.EffectParamModel

/**
 * 美颜参数
 */
data class BeautyParams(
    @SerializedName("COMMON")
    var common: List<EffectParamModel>? = listOf(),
    @SerializedName("PT_C")
    var ptC: List<EffectParamModel>? = listOf(),
    @SerializedName("PT_F")
    var ptF: List<EffectParamModel>? = listOf(),
    @SerializedName("PT_M")
    var ptM: List<EffectParamModel>? = listOf(),
    @SerializedName("PT_O")
    var ptO: List<EffectParamModel>? = listOf(),
    @SerializedName("PT_O_M")
    var ptOM: List<EffectParamModel>? = listOf()
)
