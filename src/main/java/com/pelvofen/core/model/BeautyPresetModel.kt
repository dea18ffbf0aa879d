/*
 * Holds a beauty preset read from JSON by Gson and returns its per-group parameter lists by
 * EffectFlagType. copy builds a new instance by parsing jsonString, not the current fields, so the
 * copy leaves out any changes made after jsonString was set. The @Transient fields beautyPtr and
 * jsonString are not serialized, so copy carries them over by hand. clear and clearParams empty
 * the lists, and clear also resets crop and rotate.
 */
package com.pelvofen.core.model

import android.graphics.RectF
import app.media.JsonUtil
import com.google.gson.annotations.SerializedName
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectParamModel

data class BeautyPresetModel(
    @SerializedName("AlgoVersion")
    var algoVersion: AlgoVersion?,
    @SerializedName("Crop")
    private var _transform: BeautyTransformModel?,
    @SerializedName("Export_Param_Info")
    var exportParamInfo: ExportParamInfo?,
    @SerializedName("Params")
    var params: BeautyParams?,
    @SerializedName("Version")
    var version: String?,
) : BasePresetModel {
    @Transient
    var beautyPtr: Long = 0L

    @Transient
    var jsonString = ""

    val transform: BeautyTransformModel?
        get() = _transform

    fun copy(keepPtr: Boolean = true): BeautyPresetModel? {
        val newM = JsonUtil.helper.fromJson(jsonString, BeautyPresetModel::class.java)
        // When keepPtr is false, the copy keeps beautyPtr's default of 0L.
        if (keepPtr)
            newM?.beautyPtr = beautyPtr
        newM?.jsonString = jsonString
        return newM
    }

    override fun getParams(type: EffectFlagType): List<EffectParamModel>? {
        return when (type) {
            EffectFlagType.beauty_common -> {
                params?.common
            }

            EffectFlagType.beauty_female -> {
                params?.ptF
            }

            EffectFlagType.beauty_male -> {
                params?.ptM
            }

            EffectFlagType.beauty_old_female -> {
                params?.ptO
            }

            EffectFlagType.beauty_old_male -> {
                params?.ptOM
            }

            EffectFlagType.beauty_children -> {
                params?.ptC
            }

            else -> null
        }
    }

    fun clear() {
        clearParams()
        transform?.clearCrop()
        transform?.clearRotate()
    }

    fun clearParams() {
        params?.common = listOf()
        params?.ptF = listOf()
        params?.ptO = listOf()
        params?.ptM = listOf()
        params?.ptC = listOf()
        params?.ptOM = listOf()
    }

    override fun getParamsMap(type: EffectFlagType): Map<EffectFlag, EffectParamModel> {
        // If the group's list is null, this returns an empty map.
        val list = getParams(type) ?: return linkedMapOf()
        // If two params share the same pf, the later one wins in the map.
        return list.associateBy({ EffectFlag(it.pf) }) { it }
    }


    companion object {
        fun createRoi(roiRectF: RectF): List<Float> {
            // Stores the rect as origin plus size, not as corners. For example, left 10, top 20,
            // right 110, bottom 70 gives [10, 20, 100, 50].
            return listOf(roiRectF.left, roiRectF.top, roiRectF.width(), roiRectF.height())
        }
    }

    fun setupTransform(transformModel: BeautyTransformModel?) {
        _transform = transformModel
    }

    fun validateAndFixAlgoVersion(): Boolean {
        // A null or empty faceSurgery is replaced with "V2". The return value tells the caller
        // whether the model was changed.
        return if (algoVersion?.faceSurgery.isNullOrEmpty()) {
            algoVersion = AlgoVersion("V2")
            true
        } else {
            false
        }
    }
}
