/*
 * Holds a Gson-parsed palette preset and answers param lookups by EffectFlagType. Common params
 * come from the common block, while main body and background params come from the local entry
 * named by mainBodyMaskId or backgroundMaskId. Map views key those params by EffectFlag, and copy
 * re-parses jsonString.
 */
package com.pelvofen.core.model

import com.google.gson.annotations.SerializedName
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectParamModel
import app.media.JsonUtil
import app.common.LongUtils

class PalettePresetModel(

    @SerializedName("Common")
    var common: PaletteParams?,

    @SerializedName("Local")
    var local: List<PaletteMaskParams>?,

    @SerializedName("AILook")
    var aiLook: AILookModel? = null,

    @SerializedName("Version")
    var version: String,

    @SerializedName("Export_Param_Info")
    var exportParamInfo: ExportParamInfo?

) : BasePresetModel {

    @Transient
    var palettePtr: Long = 0L

    /**
     * Source text that copy re-parses; it is transient, so copy sets it on the result explicitly.
     */
    @Transient
    var jsonString: String = ""

    /**
     * These are serialized, unlike the transient fields, and choose the local entry for main body
     * and background lookups.
     */
    var mainBodyMaskId: String? = null
    var backgroundMaskId: String? = null

    fun getMaskingParams(type: EffectFlagType): List<EffectParamModel>? {
        return when (type) {
            EffectFlagType.palette_main_body -> {
                getMaskingParams(mainBodyMaskId)
            }

            EffectFlagType.palette_background -> {
                getMaskingParams(backgroundMaskId)
            }

            else -> null
        }
    }

    /**
     * An empty name returns null; otherwise the first local entry whose maskID equals the name
     * supplies the params, and no match or a null local list gives null.
     */
    fun getMaskingParams(maskName: String?): List<EffectParamModel>? {
        if (maskName?.isEmpty() == true) {
            return null
        }
        return local?.find {
            it.maskID.equals(maskName)
        }?.getParams()
    }

    // Copies by re-parsing the stored JSON; optionally keeps the native palette pointer.
    fun copy(isCopyPtr: Boolean = true): PalettePresetModel? {
        // Yields null when Gson returns null; otherwise the fresh instance lacks both transient
        // fields until the block sets them.
        return JsonUtil.helper.fromJson(
            jsonString,
            PalettePresetModel::class.java
        )?.also {
            it.jsonString = jsonString
            if (isCopyPtr) {
                it.palettePtr = palettePtr
            }
        }
    }

    val mainBodyMap: Map<EffectFlag, EffectParamModel>
        get() = getParamsMap(EffectFlagType.palette_main_body)
    val commonMap: Map<EffectFlag, EffectParamModel>
        get() = getParamsMap(EffectFlagType.palette_common)
    val backgroundMap: Map<EffectFlag, EffectParamModel>
        get() = getParamsMap(EffectFlagType.palette_background)

    /**
     * palette_common returns the common params; main body and background return their local
     * mask's params (see getMaskingParams). Every other type yields null.
     */
    override fun getParams(type: EffectFlagType): List<EffectParamModel>? {
        return when (type) {
            EffectFlagType.palette_common -> {
                common?.params

            }

            else -> {
                getMaskingParams(type)
            }
        }

    }

    override fun getParamsMap(type: EffectFlagType): MutableMap<EffectFlag, EffectParamModel> {
        // Keys come from each param's pf; if two params share a flag the later one wins, and a
        // null list gives an empty map.
        return getParams(type)?.associateBy { EffectFlag(it.pf) }?.toMutableMap() ?: mutableMapOf()
    }

    fun getAiColorMatchParamsModel(): EffectParamModel? {
        return commonMap[EffectFlag.ai_color_match_id]
    }

    fun getAiColorMatchId(): String? {
        return getAiColorMatchParamsModel()?.se
    }

    fun getAiColorMatchIdLongValue(): Long? {
        // Null for an empty id, for a non-numeric one such as "abc" where toLongOrNull fails, or
        // for one LongUtils.isValidIdLong rejects.
        if (getAiColorMatchId().isNullOrEmpty()) return null
        val value = getAiColorMatchId()?.toLongOrNull() ?: return null
        return if (LongUtils.isValidIdLong(getAiColorMatchId())) {
            value
        } else {
            null
        }
    }

    val hasAILook: Boolean
        get() = aiLook != null
    /**
     * True only when an AI look exists and its id is set, which is narrower than hasAILook.
     */
    val hasAIEffect: Boolean
        get() = aiLook?.id != null
    val hasAiColorMatchId: Boolean?
        get() = getAiColorMatchId() != null
}
