/*
 * EffectSignal records what caused an effect change and which effect modules that change touches,
 * together with an EffectHistoryMessage for history. Each companion factory fills one kind of
 * source (flags, AI look, manual tool, preset, reset or transform) and sets history.msgType to
 * match. resolveModules then reads those mutable fields in a fixed order: primary flag, reset
 * info, preset, roi and finally the explicit module list. Only the first source that is set
 * decides the result. appendFlag keeps flagModels and history.flagMsgs growing together, one
 * FlagMessage per added model.
 */
package com.pelvofen.effect.utils

import android.graphics.RectF
import app.extension.getValue
import app.extension.toFloatOrNull
import app.extension.toLongOrNull
import com.pelvofen.core.model.BeautyPresetModel
import com.pelvofen.core.model.PresetLabel
import com.pelvofen.core.model.database.entity.preset.PresetEntity
import com.pelvofen.core.model.effect.AILookMessage
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectHistoryMessage
import com.pelvofen.core.model.effect.EffectHistoryValueType
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.core.model.effect.EffectParamModel
import com.pelvofen.core.model.effect.FlagMessage
import com.pelvofen.core.model.effect.ManualToolMessage
import com.pelvofen.core.model.effect.MessageType
import com.pelvofen.core.model.effect.PresetMessage
import com.pelvofen.core.model.effect.ResetMessage
import com.pelvofen.effect.service.EffectEngine
import effect.ext.formatEffect
import logger.Logger2

class EffectSignal {
    var flagModels: MutableList<EffectFlagModel>? = null
    var preset: PresetEntity? = null
    var beautyPresetModel: BeautyPresetModel? = null
    var liquifyEnabled = false
    /**
     * Set by fromTransform as the crop rectangle and target ratio; resolveModules only checks
     * whether it is non-null.
     */
    var roi: Pair<RectF, Float>? = null
    /**
     * Holds (isSuccess, category, type) from fromReset, in that order.
     */
    var resetInfo: Triple<Boolean, EffectCategory?, EffectFlagType?>? = null
    /**
     * Set by fromManualTool; an empty list still counts as set, so resolveModules returns it
     * instead of logging an error.
     */
    var modules: List<EffectModule>? = null
    var history: EffectHistoryMessage = EffectHistoryMessage()

    /**
     * Adds the model to flagModels, creating the list on first use, and appends a matching
     * FlagMessage to the history. The param model falls back to makeCustomParamModel when
     * paramModel is null, and the history value type defaults to number.
     */
    fun appendFlag(flagModel: EffectFlagModel) {
        if (flagModels == null) {
            flagModels = ArrayList()
        }
        flagModels?.add(flagModel)
        val paramModel: EffectParamModel? = flagModel.paramModel ?: flagModel.makeCustomParamModel
        if (history.flagMsgs == null) {
            history.flagMsgs = ArrayList()
        }
        Logger2.debug(
            "ttt: appendFlag: displayvalue-> " + flagModel.formatEffect() + " value: "
                    + flagModel.valueObserver.getValue()
        )
        // Builds a new list holding the old messages plus this one and assigns it back, instead of
        // adding to the existing list.
        history.flagMsgs = history.flagMsgs.orEmpty() + (
            FlagMessage(
                flagModel.categoryType,
                flagModel.type,
                paramModel,
                flagModel.formatEffect(),
                flagModel.historyValueType ?: EffectHistoryValueType.number,
                flagModel.role,
                flagModel.historyInfo
            )
        )
    }

    /**
     * With two or more flags, returns the first one whose type is not combine, or null if every
     * flag is combine. For example, [combine, beauty] gives beauty. With exactly one flag it
     * returns that flag even if it is combine, and with none or a null list it returns null.
     */
    fun findPrimaryFlag(): EffectFlagModel? {
        val flags = flagModels
        if (flags != null && flags.size > 1) {
            val iterator = flags.iterator()

            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.type != EffectFlagType.combine) {
                    return next
                }
            }

            return null
        } else {
            return flags?.singleOrNull()
        }
    }

    /**
     * The first source found decides the result. A resolvable flag or a preset always returns
     * there, even if other fields are also set.
     */
    fun resolveModules(): List<EffectModule> {
        val primary = findPrimaryFlag()
        if (primary != null) {
            if (primary.type == EffectFlagType.unknown) {
                Logger2.error(primary.toString())
            }
            return modulesForType(primary.type)
        }

        val reset = resetInfo
        if (reset != null) {
            val isSuccess = reset.first
            val rcategory = reset.second
            val rtype: EffectFlagType? = reset.third
            // A successful reset affects no modules and skips every later check.
            if (isSuccess) {
                return emptyList<EffectModule>()
            }

            if (rtype == EffectFlagType.unknown) {
                Logger2.error(toString())
            }

            // combine does not map to a single module
            var flagType: EffectFlagType? = null
            // A combine type is treated like a missing type, so the category decides instead.
            if (rtype != EffectFlagType.combine) {
                flagType = rtype
            }

            if (flagType != null) {
                return modulesForType(flagType)
            }

            // When both the category and a usable type are missing, control leaves the reset
            // branch and continues to the preset, roi and module checks.
            if (rcategory != null) {
                if (rcategory == EffectCategory.palette) {
                    return listOf(EffectModule.PALETTE)
                }

                // Portrait is tested before isBeauty, so it gets the wider list that includes the
                // liquify and spot-healing modules.
                if (rcategory == EffectCategory.portrait) {
                    return listOf(
                        EffectModule.BEAUTY,
                        EffectModule.LIQUIFY,
                        EffectModule.LIQUIFY_MODE,
                        EffectModule.INPAINTING_SPOT_HEALING
                    )
                }

                if (rcategory.isBeauty) {
                    return listOf(EffectModule.BEAUTY)
                }

                // Any other category returns empty here and does not fall through to the preset
                // checks.
                return emptyList<EffectModule>()
            }
        }

        val presetEntity = preset
        if (presetEntity != null) {
            val presetModules: List<EffectModule>
            // A suit id of "0" returns beauty, palette and all of EffectModule.dataModule. It
            // ignores the label and liquifyEnabled.
            if (presetEntity.presetSuitId == "0") {
                presetModules = listOf(
                    EffectModule.BEAUTY,
                    EffectModule.PALETTE
                ) + EffectModule.dataModule
            } else {
                val label = presetEntity.label
                var labelModules: List<EffectModule>
                // A portrait label maps to beauty only, and a palette or AI-palette label maps to
                // palette only. Any other label, including null, maps to both.
                if (label == PresetLabel.PORTRAIT.value) {
                    labelModules = listOf(EffectModule.BEAUTY)
                } else if (label != PresetLabel.PALETTE.value && label != PresetLabel.AI_PALETTE.value) {
                    labelModules = listOf(EffectModule.BEAUTY, EffectModule.PALETTE)
                } else {
                    labelModules = listOf(EffectModule.PALETTE)
                }

                // liquifyEnabled comes from the isPortrait argument of fromPreset.
                if (liquifyEnabled) {
                    labelModules = labelModules + EffectModule.LIQUIFY
                }
                presetModules = labelModules
            }

            return presetModules
        }

        if (roi != null) {
            return listOf(EffectModule.BEAUTY)
        }

        val moduleList = modules
        if (moduleList != null) {
            return moduleList
        }

        // No source was set, so the whole signal is logged as an error and no modules are
        // returned.
        Logger2.error(toString())
        return emptyList<EffectModule>()
    }

    companion object {
        /**
         * Both AI-look flags skip appendFlag, so history.flagMsgs stays unset while flagModels
         * holds just this model. Every other flag records a FLAG message through appendFlag.
         */
        fun fromFlag(flagModel: EffectFlagModel, isAiLookStrengthPersist: Boolean? = false): EffectSignal {
            val signal = EffectSignal()
            val flag = flagModel.flag

            when (flag) {
                EffectFlag.ai_look_id -> {
                    signal.history.msgType = MessageType.AILOOK
                    val value = flagModel.valueObserver.getValue()
                    // A null or non-numeric value gives a null id in the message.
                    val aiLookId = value?.toLongOrNull()
                    // AILookMessage has no field for isAiLookStrengthPersist; the id alone is recorded.
                    signal.history.aiLookMsg = AILookMessage(
                        aiLookId,
                        aiLookAmount = null
                    )
                    signal.flagModels = mutableListOf(flagModel)
                }

                EffectFlag.ai_look_amount -> {
                    val currentFile = EffectEngine.currentFile()
                    // The id comes from the current file's palette preset rather than from the
                    // flag, and it is null when there is no current file.
                    val aiLookId = currentFile?.palettePreset?.aiLook?.id
                    signal.history.msgType = MessageType.AILOOK
                    val value = flagModel.valueObserver.getValue()
                    signal.history.aiLookMsg = AILookMessage(
                        aiLookId,
                        aiLookAmount = value?.toFloatOrNull()
                    )
                    signal.flagModels = mutableListOf(flagModel)
                }

                else -> {
                    signal.history.msgType = MessageType.FLAG
                    signal.appendFlag(flagModel)
                }
            }

            return signal
        }

        /**
         * Unlike appendFlag, this uses paramModel as given, with no makeCustomParamModel fallback.
         * It copies the input into a new mutable list, so a later appendFlag does not change the
         * caller's list.
         */
        fun fromFlagModels(flagModels: List<EffectFlagModel>): EffectSignal {
            val signal = EffectSignal()
            signal.history.msgType = MessageType.FLAG
            signal.history.flagMsgs = flagModels.map { model ->
                FlagMessage(
                    model.categoryType,
                    model.type,
                    model.paramModel,
                    model.formatEffect(),
                    model.historyValueType ?: EffectHistoryValueType.number,
                    model.role,
                    model.historyInfo
                )
            }.toMutableList()
            signal.flagModels = flagModels.toMutableList()
            return signal
        }

        fun fromManualTool(module: EffectModule, isOn: Boolean): EffectSignal {
            val signal = EffectSignal()
            signal.history.msgType = MessageType.MANUALTOOL
            signal.history.manualToolMsg = ManualToolMessage(module)
            // The history records the module whether the tool is on or off, but only the "on" case
            // reports the module as affected.
            signal.modules = if (isOn) listOf(module) else emptyList()
            return signal
        }

        fun fromPreset(
            preset: PresetEntity,
            beautyPresetModel: BeautyPresetModel?,
            isPortrait: Boolean
        ): EffectSignal {
            val signal = EffectSignal()
            signal.history.msgType = MessageType.PRESET
            // Only the suit id and name go into the history; the entity itself and the beauty
            // model are kept on the signal.
            signal.history.presetMsg = PresetMessage(preset.presetSuitId, preset.presetName)
            signal.preset = preset
            signal.beautyPresetModel = beautyPresetModel
            signal.liquifyEnabled = isPortrait
            return signal
        }

        fun fromReset(
            isSuccess: Boolean,
            category: EffectCategory? = null,
            type: EffectFlagType? = null
        ): EffectSignal {
            val signal = EffectSignal()
            signal.history.msgType = MessageType.RESET
            // ResetMessage takes the type before the category, which is the reverse of the order
            // used in resetInfo.
            signal.history.resetMsg = ResetMessage(isSuccess, type, category)
            signal.resetInfo = Triple(isSuccess, category, type)
            return signal
        }

        fun fromTransform(roi: RectF, targetRatio: Float): EffectSignal {
            val signal = EffectSignal()
            signal.history.msgType = MessageType.TRANSFORM
            // The transform keeps no history payload beyond its type, and any non-null roi makes
            // resolveModules return beauty.
            signal.roi = roi to targetRatio
            return signal
        }

        @JvmStatic
        fun modulesForType(type: EffectFlagType): List<EffectModule> {
            val result: List<EffectModule>
            if (type.isPalette) {
                result = listOf(EffectModule.PALETTE)
            } else if (type.isBeauty) {
                result = listOf(EffectModule.BEAUTY)
            } else if (type.isFr) {
                result = listOf(EffectModule.FR)
            } else {
                result = emptyList<EffectModule>()
            }

            return result
        }
    }
}
