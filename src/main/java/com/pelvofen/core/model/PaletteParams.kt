/*
 * Gson-mapped group of effect params with a mask name, type, visibility flag and layer index;
 * PalettePresetModel holds one as its common block.
 */
package com.pelvofen.core.model

import com.google.gson.annotations.SerializedName
import com.pelvofen.core.model.effect.EffectParamModel

data class PaletteParams(
    @SerializedName("Params") var params: List<EffectParamModel> = emptyList(),
    @SerializedName("MaskName") var maskName: String = "Common",
    @SerializedName("Type") var type: Int = 0,
    @SerializedName("Visible") var visible: Boolean = true,
    @SerializedName("LayerIndex") var layerIndex: Long = 0
)
