/*
 * Turns edits, presets and resets on a photo into writes on flag models, the file's native palette
 * and beauty buffers, and the renderer. Edits usually enter via setEffect or setEffectList on
 * EffectQueue.syncQueue and run applySetEffect. From there, setFlagModel handles flags numbered 0
 * and up, and setExtFlagModel handles negative, AI look and color match flags.
 * updateFlagModelValue then refreshes observers, bindings and the change mark, and recordHistory
 * gathers a history signal. Presets are merged into the native buffer, exported back to the file,
 * applied to flag models and then loaded into the renderer, in that order. Shared state lives on
 * EffectEngine.
 */
package com.pelvofen.effect.service.impl

import android.content.Context

import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.AILookModel
import com.pelvofen.core.model.BeautyPresetModel
import com.pelvofen.core.model.BeautyTransformModel
import com.pelvofen.core.model.PalettePresetModel
import com.pelvofen.core.model.PresetLabel
import com.pelvofen.core.model.WhiteBalanceSettingType
import com.pelvofen.core.model.database.entity.EffectEntity
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.MaterialEntity
import com.pelvofen.core.model.database.entity.preset.PresetEntity
import com.pelvofen.core.model.effect.EffectBindOption
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectChangedTrigger
import com.pelvofen.core.model.effect.EffectChangedTriggerType
import com.pelvofen.core.model.effect.EffectDataType
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.core.model.effect.EffectParamModel
import com.pelvofen.core.model.effect.EffectPersonType
import com.pelvofen.core.model.effect.LiquifyMode
import com.pelvofen.core.model.effect.SelectiveAdjustmentType
import com.pelvofen.core.model.effect.kCategoryGroupPicture
import com.pelvofen.core.model.jni.TSRect2f
import com.pelvofen.effect.event.PresetEvent
import com.pelvofen.effect.jni.NativePresetManager
import com.pelvofen.effect.jni.NativeRefineService
import com.pelvofen.effect.model.EffectRetouchType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.expandLinkedFlags
import com.pelvofen.effect.service.isPositiveNumber
import com.pelvofen.effect.service.isRealtimeApplyFlag
import com.pelvofen.effect.service.isValidColorMatchId
import com.pelvofen.effect.utils.EffectCacheManager
import com.pelvofen.effect.utils.EffectEntityMaker
import com.pelvofen.effect.utils.EffectQueue
import com.pelvofen.effect.utils.EffectSignal
import com.pelvofen.effect.utils.EnqueueType
import com.pelvofen.effect.utils.FilePathService

import app.AppHolder
import com.pelvofen.effect.service.isPositive
import com.pelvofen.effect.service.EffectEngine.allFlagModels
import app.config.kEffectFlagParamDefault
import app.editor.EffectController
import app.extension.readBytes
import app.extension.toFloatOrNull
import app.extension.toIntegerOrNull
import app.extension.toLongOrNull
import app.extension.toStringOrNull
import app.log.logEffect
import app.log.logEngineTrace
import app.log.logNoOp
import app.media.LogUtil.debug as logPreview
import app.media.LogUtil.warn as logWarn
import effect.ext.beautyStorePath
import effect.ext.getLiquifyMode
import effect.ext.getModuleUri
import effect.ext.paletteStorePath
import modelext.getStorePath
import com.pelvofen.effect.service.hasEffect
import com.pelvofen.effect.service.isEdited
import modelext.rangeScale
import modelext.unitScale
import app.prefs.AppPrefs
import io.sentry.Sentry
import io.sentry.SentryLevel
import app.media.JsonUtil
import app.media.LogUtil

import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Holds no editing state of its own apart from the lazy logger. Every value it reads or writes
 * lives on EffectEngine, on the current file and project, or in the native buffers, so two
 * instances would act on the same data.
 */
class SetEffectEffectServiceImpl : EffectController {

    companion object {
        /**
         * Tag passed to LogUtil.taggedBuilder for this class's logger.
         */
        const val TAG = "EffectEngine-SetEffect"
    }

    /**
     * Built on first use, so the tagged builder is not created unless something is logged.
     */
    private val logger by lazy { createLogger() }

    private fun createLogger() = LogUtil.taggedBuilder(TAG)

    /**
     * Runs one change end to end on the caller's thread. setEffect, setEffectList and the reset
     * methods call it from inside syncQueue blocks. The changed trigger is set before any model
     * changes, so anything reacting to observer updates can read why they changed. needHistory
     * defaults to true. Only setEffectList passes a different value.
     */
    fun applySetEffect(
        flagModel: EffectFlagModel,
        value: Any?,
        mapValueIfNeeded: Boolean,
        isRealTime: Boolean,
        needHistory: Boolean = true
    ) {
        logEngineTrace("【EffectEngine】setEffect: ${flagModel.flag.name} - $value")
        // A realtime change is tagged realtime; a committed change is tagged setFlag, together
        // with the flag and its category.
        val triggerType = if (isRealTime) EffectChangedTriggerType.realtime else EffectChangedTriggerType.setFlag
        EffectEngine.setChangedTrigger(EffectChangedTrigger(triggerType, flagModel.flag, flagModel.categoryType))
        // expandLinkedFlags yields the models that really carry the value, such as each person
        // type behind a combine slider. Each one is written with isTry false. Models numbered 0
        // and up also go through syncBgReplaceToProject, which acts only on the two
        // background-replace flags. Negative ones go to setExtFlagModel with needApply true.
        for (model in expandLinkedFlags(flagModel)) {
            // Flags with a negative value are handled by setExtFlagModel
            if (model.flag.value >= 0) {
                setFlagModel(model, value, mapValueIfNeeded, needHistory, isRealTime, false)
                syncBgReplaceToProject(model)
                continue
            }
            setExtFlagModel(model, value, needHistory, isRealTime, true)
        }
        // A combine model (the slider for all person types) then holds the value its person
        // models now hold, so the panel shows it.
        if (flagModel.type == EffectFlagType.combine) {
            // Reads the first expanded model's observer after all writes. If expansion yields
            // nothing, the combine model is given null. The call is made with isReload false.
            updateFlagModelValue(expandLinkedFlags(flagModel).firstOrNull()?.valueObserver?.get(), flagModel, isRealTime, false)
        }
        // Linked refresh runs only after every expanded model holds its new value, so links that
        // read sibling flags (white balance temperature and tint) see the final state. Negative
        // flags skip it.
        if (flagModel.flag.value >= 0) {
            for (model in expandLinkedFlags(flagModel)) {
                refreshLinkedFlags(model, isRealTime)
            }
        }
        // The listener receives the value as passed in, before any mapping done by mapEffectValue.
        EffectEngine.engineListener?.onEffectFlagChanged(flagModel.flag, value)
    }

    /**
     * Null models are logged and ignored. Negative flags and ai_color_match_id go to
     * setExtFlagModel with needApply true. Every other flag resolves its mask, converts floats,
     * stores the typed value on the model, then writes the native buffer and renderer, updates the
     * model value and records history. A realtime change of a flag not applied in realtime skips
     * the native writes, unless isTry is set.
     */
    override fun setFlagModel(
        flagModel: EffectFlagModel?,
        value: Any?,
        mapValueIfNeeded: Boolean,
        needHistory: Boolean,
        isRealTime: Boolean,
        isTry: Boolean
    ) {
        if (flagModel == null) {
            logEngineTrace("【EffectEngine.setEffect.flagModel】设置效果参数错误，flagModel = null")
            return
        }
        if (flagModel.flag.value < 0 || flagModel.flag == EffectFlag.ai_color_match_id) {
            setExtFlagModel(flagModel, value, needHistory, isRealTime, true)
            return
        }
        val maskName = flagModel.maskName
        val flag = flagModel.flag
        val personType = flagModel.personType
        val faceBox = TSRect2f()
        // In mask mode, when the palette preset has neither a main-body nor a background mask id
        // (null or empty), fetchOrCreateMask(false) reads both ids from the native palette. It
        // also reloads the palette JSON into the renderer, so the lookup below finds an id.
        if (EffectEngine.isMaskMode()) {
            if(EffectEngine.currentFile?.palettePreset?.mainBodyMaskId.isNullOrEmpty() &&
                EffectEngine.currentFile?.palettePreset?.backgroundMaskId.isNullOrEmpty()){
                fetchOrCreateMask(false)
            }
        }
        // "MainBody" and "Background" resolve to the stored mask ids, or "" if the file has no
        // palette preset. Any other mask name, including null, uses "Common".
        val maskId = when (maskName) {
            "MainBody" -> EffectEngine.currentFile?.palettePreset?.mainBodyMaskId ?: ""
            "Background" -> EffectEngine.currentFile?.palettePreset?.backgroundMaskId ?: ""
            else -> "Common"
        }

        // For non-float values finalValue stays the raw value. Float and Double values become
        // Float; if that conversion gives null, the method returns with nothing changed.
        // mapValueIfNeeded runs mapEffectValue, which may turn a slider position into an engine
        // value.
        var finalValue = value
        if (value is Float || value is Double) {
            val originValue = value.toFloatOrNull() ?: return
            finalValue = if (mapValueIfNeeded) {
                EffectEngine.mapEffectValue(flagModel, originValue)
            } else {
                originValue
            }
            logEffect("【EffectEngine.setEffect.flagModel.Float】设置效果参数，flag = $flag, originValue = $originValue, finalValue = $finalValue, personType = $personType, maskName = $maskName, faceBox = $faceBox")
            // Each value kind lands in its own typed field. A List keeps only Number elements,
            // truncated to Int: [1, 2.7, "x"] becomes [1, 2]. Values of any other type change no
            // typed field but still flow on as finalValue.
            flagModel.floatValue = finalValue

        }
        else if (value is Int) {
            flagModel.intValue = value
        }
        else if (value is String) {
            flagModel.stringValue = value
        }
        else if (value is List<*>) {
            flagModel.arrayValue = value.mapNotNull { (it as? Number)?.toInt() }
        }

        // Realtime changes of flags that are not applied in realtime only update the model value
        if (isRealTime && !isRealtimeApplyFlag(flagModel) && !isTry) {
            // This branch records no history. Native writes happen only in the else branch, which
            // refreshLinkedFlags reaches with isTry true for white balance type during realtime
            // drags.
            updateFlagModelValue(finalValue, flagModel, isRealTime, false)
        } else {
            // Combine models are not written natively. Their per-person models, reached through
            // expandLinkedFlags, carry the values, and the combine keeps only the panel value.
            if (flagModel.type != EffectFlagType.combine) {
                // Writes the native preset buffer first, then the renderer through nativeSetValue
                // with an empty face rect and the resolved mask id. A null finalValue skips both
                // writes.
                setNativeParamValue(flagModel.flag, flagModel.type, finalValue, personType, isRealTime, maskId)
                logEffect("finalValue $finalValue  flag ${flag.value} personType ${personType.value} maskName $maskName faceRect $faceBox")
                finalValue?.let { NativeRefineService.nativeSetValue(flag.value, it, personType.value, faceBox, maskId) }

                // Each linked flag gets the same value, flag type, person type and mask id as the
                // main flag, in both the native buffer and the renderer.
                flagModel.linkFlags?.forEach {
                    setNativeParamValue(it, flagModel.type, finalValue, personType, isRealTime, maskId)
                    finalValue?.let { value ->
                        NativeRefineService.nativeSetValue(it.value, value, personType.value, faceBox, maskId)
                    }
                }
            }
            // The model value is updated after the native writes, and history is recorded last, so
            // the signal captures the model in its new state.
            updateFlagModelValue(finalValue, flagModel, isRealTime, false)
            recordHistory(needHistory, isRealTime, flagModel)
        }
    }

    /**
     * Only committed changes with needHistory set and ignoreHistory unset are recorded. While a
     * pending signal exists, each further flag is appended to it, so flags set in one action share
     * a single signal. Otherwise a new signal is started from this flag.
     */
    private fun recordHistory(needHistory: Boolean, isRealTime: Boolean, flagModel: EffectFlagModel) {
        if (needHistory && !isRealTime && !flagModel.ignoreHistory) {
            val signal = EffectEngine.pendingSignal
            if (signal != null) {
                signal.appendFlag(flagModel)
            } else {
                EffectEngine.pendingSignal = EffectSignal.fromFlag(flagModel)
            }
        }
    }

    /**
     * Keeps flags that depend on effectFlag consistent after it changes. The local helper maps
     * values and never records history, so linked updates ride on the history of the change that
     * caused them. realTime is passed through to every linked write.
     */
    fun refreshLinkedFlags(effectFlag: EffectFlagModel, realTime: Boolean = false) {
        fun setLinkedEffect(flagModel: EffectFlagModel?, value: Any?, isTry: Boolean = false) {
            setFlagModel(flagModel, value, true, false, realTime, isTry)
        }

        when (effectFlag.flag) {
            EffectFlag.white_balance_temp, EffectFlag.white_balance_tint -> {
                // Only the palette_common temperature and tint drive the white balance type.
                // Masked copies of these flags return here.
                if (effectFlag.type != EffectFlagType.palette_common) return

                val temp = EffectEngine.findFlagModel(EffectFlag.white_balance_temp.value, EffectFlagType.palette_common)
                val tint = EffectEngine.findFlagModel(EffectFlag.white_balance_tint.value, EffectFlagType.palette_common)

                // Both at their defaults means as shot. Moving either one away from its default
                // switches the type to CUSTOM. isTry true forces the type to be written natively
                // even during a realtime drag. The type is set only when its observer does not
                // already hold the target value.
                val tempAsShot = temp?.floatValue == EffectEngine.getDefaultValue(temp, null)
                val tintAsShot = tint?.floatValue == EffectEngine.getDefaultValue(tint, null)
                val whiteBalance = EffectEngine.findFlagModel(EffectFlag.white_balance_type.value, EffectFlagType.palette_common)

                if(tempAsShot && tintAsShot){
                    val ontypeValue = whiteBalance?.valueObserver?.get() == WhiteBalanceSettingType.AS_SHOT.value
                    if(!ontypeValue){
                        setLinkedEffect(whiteBalance, WhiteBalanceSettingType.AS_SHOT.value, isTry = true)
                    }
                }else{
                    val ontypeValue = whiteBalance?.valueObserver?.get() == WhiteBalanceSettingType.CUSTOM.value
                    if(!ontypeValue){
                        setLinkedEffect(whiteBalance, WhiteBalanceSettingType.CUSTOM.value, isTry = true)
                    }
                }
            }
            // Changing the type itself updates temperature and tint. With no current file nothing
            // happens.
            EffectFlag.white_balance_type -> {
                if (EffectEngine.currentFile == null) {
                    return
                }

                // The type's floatValue is truncated to Int and matched against
                // WhiteBalanceSettingType values. A null value or an unknown index returns with
                // nothing changed.
                val newType = effectFlag.floatValue?.toInt()?.let { index ->
                    WhiteBalanceSettingType.entries.firstOrNull { it.value == index }
                } ?: return

                // CUSTOM keeps the current temperature and tint and returns early. A value of -1
                // is replaced by the observer's value when that value is positive. The result goes
                // straight to the renderer through nativeSetFloatValue with an empty rect; the
                // native preset buffer is not rewritten here.
                if (newType ==  WhiteBalanceSettingType.CUSTOM) {
                    //同步temp如果为未设置 -1 需要传值
                    val temp = EffectEngine.findFlagModel(EffectFlag.white_balance_temp.value, EffectFlagType.palette_common)
                    temp?.let {
                        if(it.floatValue == -1f){
                            //优先绑定的 观察者
                            val floatValue = it.valueObserver.get().toFloatOrNull()

                            // An observer value of 0, a negative one or a non-number leaves
                            // floatValue at -1, and that -1 is still sent to the renderer below.
                            if (floatValue != null && floatValue  > 0) {
                                it.floatValue = floatValue
                            }
                        }
                        it.floatValue?.let { value ->
                            NativeRefineService.nativeSetFloatValue(value, it.flag.value, it.personType.value, TSRect2f(), it.maskName)
                        }
                    }
                    val tint = EffectEngine.findFlagModel(EffectFlag.white_balance_tint.value, EffectFlagType.palette_common)
                    tint?.let {
                        if(it.floatValue == -1f){
                            val floatValue = it.valueObserver.get().toFloatOrNull()
                            if (floatValue != null && floatValue  > 0) {
                                it.floatValue = floatValue
                            }
                        }
                        it.floatValue?.let { value ->
                            NativeRefineService.nativeSetFloatValue(value, it.flag.value, it.personType.value, TSRect2f(), it.maskName)
                        }
                    }
                    return
                }

                // Any non-custom type sets temperature and tint to -1 through setFlagModel, with
                // mapping on and isTry false. updateFlagModelValue treats -1 as a dynamic value
                // and may show the default instead.
                val temp = EffectEngine.findFlagModel(EffectFlag.white_balance_temp.value, EffectFlagType.palette_common)
                temp?.let {
                    setLinkedEffect(it, -1f)
                }

                val tint = EffectEngine.findFlagModel(EffectFlag.white_balance_tint.value, EffectFlagType.palette_common)
                tint?.let {
                    setLinkedEffect(it, -1f)
                }
            }
            // The glossiness, texture and clarity flags of the same flag type each get a value
            // derived by linkedValue from the parent's state and the current file. A missing
            // sub-flag is skipped.
            EffectFlag.skin_texture -> {
                // 皮肤纹理(glossiness/texture/clarity)
                val glossiness = EffectEngine.findFlagModel(EffectFlag.skin_texture_glossiness.value, effectFlag.type)
                glossiness?.let {
                    setLinkedEffect(it, EffectEngine.linkedValue(effectFlag, it, EffectEngine.currentFile))
                }
                val texture = EffectEngine.findFlagModel(EffectFlag.skin_texture_texture.value, effectFlag.type)
                texture?.let {
                    setLinkedEffect(it, EffectEngine.linkedValue(effectFlag, it, EffectEngine.currentFile))
                }
                val clarity = EffectEngine.findFlagModel(EffectFlag.skin_texture_clarity.value, effectFlag.type)
                clarity?.let {
                    setLinkedEffect(it, EffectEngine.linkedValue(effectFlag, it, EffectEngine.currentFile))
                }
            }
            // Enables or disables the lens profile, distortion and vignetting flags from the auto
            // switch value.
            EffectFlag.lens_adjust_auto_switch -> {
                updateLensAutoSwitchLinkFlag(effectFlag)
            }
            else -> {
                // Every exclusion model is reset to its default whenever this flag changes,
                // whatever the new value is.
                effectFlag.exclusionFlagModels?.forEach {
                    setLinkedEffect(it, EffectEngine.getDefaultValue(it, null))
                }
                //处理该effect缓存的关联effect
                if (effectFlag.cacheValueLinkFlags != null && !realTime) {
                    //从映射表获取缓存的值
                    for (linkFlag in effectFlag.cacheValueLinkFlags!!){
                        val cacheValueFlagType = effectFlag.type // 获取相同的类型
                        val cacheValueEffectFlagValue = effectFlag.valueObserver.get() // 获取相同的值

                        // cachedValueMap is keyed by flag type, then linked flag, then this flag's
                        // current value, and is filled by cacheValuesIfNeeded. For example, if
                        // mode 2 was last seen with a linked value of 30, switching back to 2
                        // restores 30. A mode with no entry resets the linked flag to its default.
                        // This restore runs only on committed changes, with no history.
                        if (cacheValueEffectFlagValue != null) {
                            val flagModel = EffectEngine.findFlagModel(linkFlag.value,cacheValueFlagType)
                            if (flagModel != null) {
                                // The cache key is rebuilt from the linked flag's number through
                                // EffectFlag.invoke.
                                val cacheValue = EffectEngine.cachedValueMap[cacheValueFlagType]
                                    ?.get(EffectFlag.invoke(linkFlag.value))
                                    ?.get(cacheValueEffectFlagValue)
                                if (cacheValue != null) {
                                    //有缓存的关联值，则设置为该值
                                    setFlagModel(flagModel, cacheValue, true, false, realTime, false)
                                }else{
                                    //没有缓存的关联值时，重置为默认值
                                    setFlagModel(flagModel, EffectEngine.getDefaultValue(flagModel, null), true, false, realTime, false)
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds each of the three clothing and wrinkle parameters found in ptF to the combine model of
     * the same flag. Other parameters in that list are ignored, and a null model or a null list
     * returns at once. Only ptF is read.
     */
    fun linkWrinkleFlags(model: BeautyPresetModel?){
        val paramModelList = model?.params?.ptF ?: return
        for (source in paramModelList) {
            when (source.pf) {
                EffectFlag.dewrinkle_clothing.value -> {
                    val targetFlagModel = EffectEngine.findFlagModel(EffectFlag.dewrinkle_clothing.value, EffectFlagType.combine)
                    targetFlagModel?.let { EffectEngine.bindParamModel(source, it) }
                }
                EffectFlag.remove_fine_wrinkles.value -> {
                    val targetFlagModel = EffectEngine.findFlagModel(EffectFlag.remove_fine_wrinkles.value, EffectFlagType.combine)
                    targetFlagModel?.let { EffectEngine.bindParamModel(source, it) }
                }
                EffectFlag.remove_coarse_wrinkles.value -> {
                    val targetFlagModel = EffectEngine.findFlagModel(EffectFlag.remove_coarse_wrinkles.value, EffectFlagType.combine)
                    targetFlagModel?.let { EffectEngine.bindParamModel(source, it) }
                }
            }
        }
    }

    fun updateLensAutoSwitchLinkFlag(effectFlag: EffectFlagModel) {
        // 源值 <= 0 时三参数禁用；> 0 时按镜头配置模式判断
        logger.debug("updateLensAutoSwitchLinkFlag called")
        // A missing or non-integer observer value counts as -1, which takes the disabled branch.
        val autoSwitchValue = effectFlag.valueObserver.get()?.toIntegerOrNull() ?: -1
        val profileMode = EffectEngine.findFlagModel(EffectFlag.lens_adjust_profile_mode.value, EffectFlagType.palette_common)
        val distortion = EffectEngine.findFlagModel(EffectFlag.distortion_correction.value, EffectFlagType.palette_common)
        val vignetting = EffectEngine.findFlagModel(EffectFlag.lens_vignetting.value, EffectFlagType.palette_common)
        // When the switch is on, the profile mode flag is enabled first, and the distortion and
        // vignetting flags then follow the profile mode's value.
        if (autoSwitchValue > 0) {
            profileMode?.updateFlagEnable(true)
            updateLensDistortionVignettingLinkFlag(profileMode, distortion, vignetting)
        } else {
            profileMode?.updateFlagEnable(false)
            distortion?.updateFlagEnable(false)
            vignetting?.updateFlagEnable(false)
        }
    }

    /**
     * Mode 1 enables distortion and vignetting from the file's lens metadata, and missing metadata
     * counts as false. Mode 2 asks the native layer by manufacturer and lens name, and sets both
     * flags only from inside its callback. Any other mode, including null, disables both.
     */
    fun updateLensDistortionVignettingLinkFlag(lensProfileMode: EffectFlagModel?, distortion: EffectFlagModel?, vignetting: EffectFlagModel?) {
        when (lensProfileMode?.valueObserver?.get()?.toIntegerOrNull()) {
            1 -> {
                val iMGMetaInfo = EffectEngine.currentFile?.ext?.metaInfo
                val scmInfo = iMGMetaInfo?.lensInfo
                val enableDistortion = scmInfo?.enableDistortion ?: false
                val enableVignetting = scmInfo?.enableVignetting ?: false
                logger.debug("updateLensDistortionVignettingLinkFlag (from file), foundDistortion=$enableDistortion, foundVignetting=$enableVignetting")
                distortion?.updateFlagEnable(enableDistortion)
                vignetting?.updateFlagEnable(enableVignetting)
            }
            2 -> {
                val lens = EffectEngine.findFlagModel(EffectFlag.lens_adjust_lens.value, EffectFlagType.palette_common)
                val lensName = lens?.valueObserver?.get()?.toStringOrNull() ?: ""
                val manu = EffectEngine.findFlagModel(EffectFlag.lens_adjust_manufacturer.value, EffectFlagType.palette_common)
                // The manufacturer is used only when the observer holds a String; anything else
                // becomes "". The lens name goes through toStringOrNull with the same fallback.
                val manufacturer = when(val tmp = manu?.valueObserver?.get()) {
                    is String -> tmp
                    else -> ""
                }
                logger.debug("updateLensDistortionVignettingLinkFlag, manufacturer=$manufacturer, lensName=$lensName")
                NativeRefineService.nativeGetLensCorrectionState(manufacturer, lensName, object : NativeRefineService.LensCorrectionCallback {
                    override fun LensCorrectionStateCallback(foundDistortion: Boolean, foundVignetting: Boolean, result: Boolean) {
                        logger.debug("updateLensDistortionVignettingLinkFlag, foundDistortion=$foundDistortion, foundVignetting=$foundVignetting, result=$result")
                        distortion?.updateFlagEnable(foundDistortion)
                        vignetting?.updateFlagEnable(foundVignetting)
                    }
                })
            }
            else -> {
                distortion?.updateFlagEnable(false)
                vignetting?.updateFlagEnable(false)
            }
        }
    }

    /**
     * Null models are dropped before queueing. The task goes to the seekbar group keyed by the
     * flag's number, so repeated calls for one flag share a key. The caller's source string is
     * passed along with it.
     */
    override fun setEffect(flagModel: EffectFlagModel?, value: Any?,
                           isRealTime: Boolean, mapValueIfNeeded: Boolean, source: String) {
        if (flagModel == null) return
        EffectQueue.syncQueue.runSyncCancelPending(
            EnqueueType.seekbar,
            flagModel.flag.value.toString(),
            source
        ) {
            applySetEffect(flagModel, value, mapValueIfNeeded, isRealTime)
        }
    }

    /**
     * Same work as setEffect, but run directly on the caller's thread with history enabled.
     */
    override fun setEffectNoQueue(flagModel: EffectFlagModel?, value: Any?, isRealTime: Boolean, mapValueIfNeeded: Boolean, source: String) {
        if (flagModel == null) return
        applySetEffect(flagModel, value, mapValueIfNeeded, isRealTime)
    }

    /**
     * Runs later on syncQueue. For each model that has cacheValueLinkFlags and a non-null value,
     * it records every linked model's non-null value under that value. For example, type T,
     * current value 2 and linked flag L at 0.5 give cachedValueMap[T][L][2] = 0.5. A later
     * snapshot for the same key overwrites the earlier one.
     */
    override fun cacheValuesIfNeeded() {
        EffectQueue.syncQueue.async("cacheValuesIfNeeded") {
            // 缓存带有关联缓存标记的效果值
            for (flagModel in allFlagModels()) {
                val linkFlags = flagModel.cacheValueLinkFlags ?: continue
                val key = flagModel.valueObserver.get() ?: continue
                val flagMap = EffectEngine.cachedValueMap.getOrPut(flagModel.type) { mutableMapOf() }
                for (linkFlag in linkFlags) {
                    val linkModel = EffectEngine.findFlagModel(linkFlag.value, flagModel.type) ?: continue
                    val linkValue = linkModel.valueObserver.get() ?: continue
                    flagMap.getOrPut(linkFlag) { mutableMapOf() }[key] = linkValue
                }
            }
        }
    }

    /**
     * Reloads modules in list order from the current file's effect, since no entity is passed.
     */
    override fun reloadEffectModules(modules: List<EffectModule>) {
        for (module in modules) {
            reloadEffectModule(module, null)
        }
    }

    /**
     * A null model exits inside the queued block. The default is applied without mapping,
     * committed, and with history.
     */
    override fun resetEffect(flagModel: EffectFlagModel?) {
        EffectQueue.syncQueue.runSync("resetEffect") {
            val model = flagModel ?: return@runSync
            applySetEffect(model, EffectEngine.getDefaultValue(model, null), false, false)
        }
    }

    /**
     * Resets every model whose flag type and category both match, each through applySetEffect with
     * history. When realtime, flags not applied in realtime change only their model values.
     */
    override fun resetEffect(category: EffectCategory, flagType: EffectFlagType, isRealTime: Boolean) {
        EffectQueue.syncQueue.runSync("resetEffect") {
            for (flagModel in allFlagModels()) {
                if (flagModel.type != flagType || flagModel.categoryType != category) continue
                applySetEffect(flagModel, EffectEngine.getDefaultValue(flagModel, null), false, isRealTime)
            }
        }
    }

    /**
     * Rejects empty lists and lists of different lengths without logging. Position by position,
     * isQueue becomes applySetEffect's mapValueIfNeeded and isLast becomes its needHistory, so
     * history is recorded only when isLast is true.
     */
    override fun setEffectList(
        flagModels: List<EffectFlagModel>,
        values: List<Any?>,
        isRealTime: Boolean,
        isQueue: Boolean,
        isLast:Boolean
    ) {
        if (flagModels.isEmpty()) return
        if (values.isEmpty()) return
        if (flagModels.size != values.size) return

        // The key joins the flag values; flags 3 and 5 give "3,5".
        val key = flagModels.joinToString(",") { it.flag.value.toString() }
        // All flags are applied inside one queued block under the joined key, in list order.
        EffectQueue.syncQueue.runSyncCancelPending(
            EnqueueType.seekbar,
            key,
            "setEffectList"
        ) {
            for (i in flagModels.indices) {
                applySetEffect(flagModels[i], values[i], isQueue, isRealTime, isLast)
            }
        }
    }

    /**
     * Returns the pair (main-body id, background id) read from the native palette and stores both
     * ids on the palette preset. Unless resetMask is set, it re-exports the palette JSON, stores
     * it on the file and loads it into the renderer. applyPalettePreset passes true because it
     * exports and loads the palette itself afterwards. With no current file it returns two empty
     * strings.
     */
    override fun fetchOrCreateMask(resetMask: Boolean): Pair<String, String> {
        val file = EffectEngine.currentFile
        if (file != null) {
            val palettePtr = file.palettePtr
            val pair = NativePresetManager.paletteFetchMask(palettePtr)
            EffectEngine.currentFile?.palettePreset?.mainBodyMaskId = pair.first
            EffectEngine.currentFile?.palettePreset?.backgroundMaskId = pair.second
            if (!resetMask) {
                val jsonString = NativePresetManager.paletteToJsonForNative(palettePtr)
                EffectEngine.currentFile?.updatePalettePreset(jsonString)
                NativeRefineService.nativeLoadPalettePresetJson(jsonString)
            }
            return pair
        }
        return Pair("", "")
    }

    /**
     * Copies the stored diagnostic options and the liquify pin-edge type from the file's ext data
     * into the ext flag models, committed and without history. needApply false skips the
     * EXT_AI_PARAM reload for the diagnostic options. The pin-edge branch still applies the value
     * to the liquify tool.
     */
    override fun restoreExtFlags() {
        // 诊断选项：误识别
        EffectEngine.findFlagModel(EffectFlag.picture_bgrecognition_mistake.value, EffectFlagType.ext)?.let {
            setExtFlagModel(it, EffectEngine.currentFile?.effect?.ext?.pictureExt?.mistakeOption, false, false, needApply = false)
        }

        // 诊断选项：瑕疵
        EffectEngine.findFlagModel(EffectFlag.picture_bgrecognition_blemish.value, EffectFlagType.ext)?.let {
            setExtFlagModel(it, EffectEngine.currentFile?.effect?.ext?.pictureExt?.blemishOption, false, false, needApply = false)
        }

        // 诊断选项：摩尔纹
        EffectEngine.findFlagModel(EffectFlag.picture_bgrecognition_moore.value, EffectFlagType.ext)?.let {
            setExtFlagModel(it, EffectEngine.currentFile?.effect?.ext?.pictureExt?.mooreOption, false, false, needApply = false)
        }

        //恢复液化工具定边类型
        EffectEngine.findFlagModel(EffectFlag.liquify_pinedge.value, EffectFlagType.ext)?.let {
            setExtFlagModel(it, EffectEngine.currentFile?.effect?.ext?.pinEdge?.getValue(), false, false, needApply = false)
        }
    }

    /**
     * With a file, builds the original effect for it, marks it as no preset ("0") and applies it.
     * The reset trigger and a full reset signal are set even when there is no file, and that
     * signal replaces any pending one.
     */
    override fun resetAllEffects() {
        EffectQueue.syncQueue.runSync("resetAllEffects") {
            logger.warn("重置所有效果")
            val file = EffectEngine.currentFile
            if (file != null) {
                val entity = EffectEntityMaker.originalEffect(file)
                entity.presetSuitId = "0"
                EffectEngine.applyEffect(entity)
            }
            EffectEngine.setChangedTrigger(EffectChangedTrigger(EffectChangedTriggerType.reset, null, null))
            EffectEngine.pendingSignal = EffectSignal.fromReset(true, null, null)
        }
    }

    /**
     * The muted path of applyPalettePreset loads the fallback palette and ignores the active
     * preset's JSON. Only that preset's AI look id is still used for the AI look flags.
     */
    override fun resetPaletteEffect() {
        EffectQueue.syncQueue.runSync("resetPaletteEffect") {
            logger.warn("重置所有调色效果")
            EffectEngine.currentFile?.effect?.presetSuitId = "0"
            applyPalettePreset(EffectEngine.activePalettePreset, isMute = true)
            EffectEngine.pendingSignal = EffectSignal.fromReset(false, EffectCategory.palette, null)
        }
    }

    /**
     * Loads the muted fallback beauty preset. The current transform is passed in so that a
     * rotation stays in place.
     */
    override fun resetPortraitEffect() {
        EffectQueue.syncQueue.runSync("resetPortraitEffect") {
            logger.warn("重置所有人像效果")
            EffectEngine.currentFile?.effect?.presetSuitId = "0"
            applyBeautyPreset(null, isMute = true, transform = EffectEngine.currentFile?.beautyPreset?.transform)
            EffectEngine.pendingSignal = EffectSignal.fromReset(false, EffectCategory.portrait, null)
        }
    }

    /**
     * The reset signal is set before the loop, so flag resets that run while it is still pending
     * are appended to it by recordHistory. Each picture category is reset for beauty_common flags
     * only, committed.
     */
    override fun resetPictureEffect() {
        EffectQueue.syncQueue.runSync("resetPictureEffect") {
            EffectEngine.currentFile?.effect?.presetSuitId = "0"
            EffectEngine.pendingSignal = EffectSignal.fromReset(false, EffectCategory.picture, null)

            for (category in kCategoryGroupPicture) {
                resetEffect(category, EffectFlagType.beauty_common, false)
            }
        }
    }

    /**
     * 图像调整工具拓展-液化/修复
     */
    fun setManualToolEffectData(effect: EffectEntity?, module: EffectModule, context: Context){
        // getModuleUri runs with isCreate true. A null uri, or a read that throws, becomes an
        // empty array; the failure is reported to Sentry. The engine therefore receives empty data
        // for this module instead of keeping what it had.
        val url = effect?.getModuleUri(module, isCreate = true)
        val tag = "setManualToolEffectData ${module.rawValue}"

        val bytes = try {
            url?.readBytes(context) ?: byteArrayOf()
        } catch (e: Exception) {
            Sentry.captureMessage("$tag 读取参数失败，url = $url, error = ${e.message}", SentryLevel.ERROR)
            byteArrayOf()
        }

        logger.debug("$tag url = $url, effectData size = ${bytes.size}")
        // The native data slot is chosen by the module's effect data type.
        NativeRefineService.nativeSetEffectData(bytes, module.effectDataType.value)
    }

    /**
     * 应用预设效果
     *
     * @param presetModel
     * @param entity 调色预设
     * @param isMute If true, the effect will be executed in a muted state.
     * @param onPresetApplied 预设合并后执行的回调
     */
    suspend fun setPresetEffect(presetModel: PresetEntity, entity: PalettePresetModel?, isMute: Boolean, onPresetApplied: (suspend () -> Unit)? = null) {
        val suitId = EffectEngine.currentFile?.effect?.presetSuitId

        // Applying the preset the file already uses does nothing at all: no trigger, no signal and
        // no onPresetApplied call.
        if (suitId == presetModel.presetSuitId) return

        logNoOp("开始应用预设 ${presetModel.presetName}")
        EffectEngine.setChangedTrigger(EffectChangedTrigger(EffectChangedTriggerType.preset, null, null))

        // "0" means no preset. A "-1" preset is reported to Sentry as an error but is still
        // applied.
        if (presetModel.presetSuitId != "0") {
            if (presetModel.presetSuitId == "-1") {
                Sentry.captureMessage("【EffectEngine.setEffect(preset)】Failed to apply preset, preset is a temporary preset: $presetModel", SentryLevel.ERROR)
            }

            // A muted apply drops the liquify data before the new preset is loaded.
            if (isMute) clearLiquifyEffect()

            // The beauty preset comes from the preset's config path with intermediate values
            // reset. If loading gives null, the fallback beauty preset is used, so the signal
            // always gets a model in this branch.
            val beautyModel = EffectEngine.loadBeautyByPath(null, presetModel.beautyCfgPath, true, resetIntermediateValues = true)
                ?: EffectEngine.getBeautyPresetFallback(null)
            EffectEngine.pendingSignal = EffectSignal.fromPreset(presetModel, beautyModel, isMute)

            logNoOp("加载美化预设 ${EffectEngine.pendingSignal}")
            // Both presets are merged first with parameter application turned off, then the
            // callback runs, then palette params (with reset) and beauty params are applied. Flag
            // models are therefore refreshed only after both native buffers hold the new preset
            // and the callback has finished.
            applyPalettePreset(entity, false, false)
            applyBeautyPreset(beautyModel, false, null, false)
            onPresetApplied?.invoke()
            applyPaletteParams(true)
            applyBeautyParams(beautyModel)
        } else {
            logNoOp("无预设效果，清空数据")
            // Without a preset, the value cache, the liquify data and the spot-healing data are
            // cleared, and both presets are applied muted.
            clearEffectCaches()
            EffectEngine.pendingSignal = EffectSignal.fromPreset(presetModel, null, isMute)

            applyPalettePreset(null, true, false)
            applyBeautyPreset(null, true, null, false)
            onPresetApplied?.invoke()
            applyPaletteParams(true)
            applyBeautyParams(EffectEngine.currentFile?.beautyPreset)
            logger.debug("无预设效果，清空数据完成")
        }

        // Posts the applied suit id through PresetEvent inside runWithLoading with false.
        EffectEngine.runWithLoading(false, "SetPresetEffect") {
            PresetEvent.setEffectPresetCallbackEvent(presetModel.presetSuitId)
        }
    }

    /**
     * The patch-tool and clone-stamp data are not cleared here; only the liquify and spot-healing
     * data get empty arrays.
     */
    override fun clearEffectCaches() {
        EffectEngine.cachedValueMap.clear()
        clearLiquifyEffect()
        clearEffectData(EffectDataType.inpainting_SpotHealing.value)
    }

    override suspend fun prepareEffect(
        aiLookID: Any?,
        photoId: String?,
        photoType: EffectRetouchType?,
        previewValue: Float,
        updatePreviewBitmap: Boolean
    ): Boolean {
        // Anything that does not convert to Long, including null, becomes a null look id.
        val lookId = aiLookID.toLongOrNull()
        // When nothing needs preparing, the method reports success without touching the preview
        // id.
        if (!checkPrepare(lookId, photoId, previewValue)) return true
        // The counter is bumped before the stale check. Any earlier preparation still running then
        // sees a newer id and treats itself as stale.
        EffectEngine.previewId++
        EffectEngine.setHighPreview(false)
        // Right after the bump the ids match, so this returns false only when isCancel is set.
        if (isPreviewStale(EffectEngine.previewId)) return false
        var result = false
        logNoOp("【EffectEngine】prepareEffect")
        // result holds whatever the callback has stored by the time updatePreview returns, and
        // false if nothing was stored.
        EffectEngine.updatePreview(lookId, photoId, photoType, previewValue, updatePreviewBitmap) {
            result = it
        }
        return result
    }

    // 检查预览是否需要准备
    fun checkPrepare(aiLookID: Long?, photoId: String?, previewValue: Float = 0f): Boolean {
        // 确保当前文件存在
        val file = EffectEngine.currentFile ?: return false

        // aiLookID 有效时，照片不存在则需要准备，否则清除预览后继续检查
        if (aiLookID.isPositive()) {
            // The AI look cache is looked up under the file's store-path URI. With a cached look,
            // all previews are cleared before the photo checks.
            if (!EffectCacheManager.hasAILookCache(FilePathService.getFileUriForStorePath(file.storePath, false), aiLookID)) {
                return true
            }
            EffectEngine.clearAllPreview()
        }

        // 检查 photoId 对应的缓存
        if (photoId != null && photoId.isPositiveNumber()) {
            // Non-numeric photo ids skip these checks. A full color match cache hit needs no
            // preparation. Otherwise previewValue 0.5 or more checks the high cache and anything
            // lower checks the low one: 0.5 picks high, 0.49 picks low. A miss there means
            // preparation is needed.
            val cachedImageUri = EffectCacheManager.getColorMatchCache(photoId, FilePathService.getFileUriForStorePath(file.storePath, false), true)
            if (cachedImageUri != null) return false // 如果缓存存在，返回 false

            val imageUri = if (previewValue >= 0.5f) {
                EffectCacheManager.getColorMatchHighCache(photoId, FilePathService.getFileUriForStorePath(file.storePath, false), true)
            } else {
                EffectCacheManager.getColorMatchLowCache(photoId, FilePathService.getFileUriForStorePath(file.storePath, false), true)
            }
            if (imageUri == null) return true
        }
        // Also reached with no look and no photo id, so these report nothing to prepare.
        return false
    }

    /**
     * 应用预设
     *
     * @param presetEntity
     * @param isMute If true, the effect will be executed in a muted state.
     * @param onFailDownLoad 有素材需要下载时的回调
     */
    fun applyPreset(presetEntity: PresetEntity?, isMute: Boolean, onFailDownLoad: (suspend (List<MaterialEntity>) -> Unit)?) {
        logger.warn("applyPreset presetModel = $presetEntity")
        // The group and the key are both "applyPreset". A null preset makes the queued block exit
        // without any change.
        EffectQueue.syncQueue.runSyncCancelPending(group = "applyPreset", key = "applyPreset") {
            val preset = presetEntity ?: return@runSyncCancelPending
            // A portrait preset carries no palette: the photo keeps its own, as the store does.
            val paletteModel = if (preset.label == PresetLabel.PORTRAIT.value) null
                else EffectEngine.loadPalettePresetFor(EffectEngine.currentFile, preset.paletteCfgPath, true)
            // Downloads run as the onPresetApplied callback, after both presets are merged and
            // before their parameters reach the flag models. They are skipped entirely when the
            // preset is already applied.
            setPresetEffect(preset, paletteModel, isMute) {
                downloadMaterialIfNeed(isMute, onFailDownLoad)
            }
        }
    }

    suspend fun downloadMaterialIfNeed(
        isMute: Boolean,
        createDownload: (suspend (List<MaterialEntity>) -> Unit)?
    ) {
        // Muted applies and calls without a callback never download.
        if (createDownload == null || isMute) return
        val cloudRes = collectCloudResourceMap(EffectEngine.currentFile)
        if (cloudRes.isEmpty()) {
            logger.info("请注意 预设非原图，但是没有素材需要下载")
            return
        }
        // Paths from every resource group are flattened and de-duplicated: {1: [a, b], 2: [b]}
        // gives [a, b].
        val cloudResPath = cloudRes.values.flatMap { it.toList() }.distinct()
        if (LogUtil.isDebugEnabled()) {
            logger.debug("cloudResPathSize = $cloudResPath")
        } else {
            logger.debug("cloudResPathSize = ${cloudResPath.size}")
        }
        // The DAO returns the usable materials for these paths. A count different from the path
        // count is only logged.
        val resList = DBHelper.materialDao.getUsableByPaths(cloudResPath)
        if (LogUtil.isDebugEnabled()) {
            logger.debug("resList = $resList")
        }
        if (resList.size != cloudResPath.size) {
            logger.debug("预设需要下载的素材 ${cloudResPath.size}  resList size = ${resList.size}")
        }
        // Any non-empty result is handed to the callback once.
        if (resList.isNotEmpty()) {
            logger.debug("请注意，有${resList.size}个素材需要处理下载")
            createDownload(resList)
            return
        }
        logger.debug("请注意，没有需要处理下载的素材")
    }

    /**
     * The preview is current only if its id is still the latest and nothing is cancelled. Every
     * stale result is reported to Sentry at INFO level.
     */
    override fun isPreviewStale(previewId: Long): Boolean {
        if (EffectEngine.previewId == previewId && !EffectEngine.isCancel) {
            return false
        }
        Sentry.captureMessage("【应用预设.预览AILook.忽略】isCancel = ${EffectEngine.isCancel}, previewId = $previewId, currentPreviewId = ${EffectEngine.previewId}", SentryLevel.INFO)
        return true
    }

    /**
     * Palette resources are read first, then beauty resources. A beauty key equal to a palette key
     * replaces the palette entry. Keys must be Numbers and values String arrays, or the casts
     * throw. A null file or null pointers give an empty map.
     */
    fun collectCloudResourceMap(file: FileEntity?): HashMap<Int, Array<String>> {
        val result = HashMap<Int, Array<String>>()
        file?.palettePtr?.let {
            NativePresetManager.paletteGetCloudResourceMap(it).forEach { (key, value) ->
                result[(key as Number).toInt()] = value as Array<String>
            }
        }
        file?.beautyPtr?.let {
            NativePresetManager.beautyGetCloudResourceMap(it).forEach { (key, value) ->
                result[(key as Number).toInt()] = value as Array<String>
            }
        }
        return result
    }

    /**
     * With a current file, this recomputes raw-effect enabling from the color match state and
     * resets the engine state. It then syncs the preset id flag and notifies the listener with the
     * file's effect. Non-user responses also queue notifyEffectResponse. The link-value cache is
     * snapshotted last.
     */
    override fun onResponseEffect(isUserAction: Boolean) {
        if (EffectEngine.currentFile == null) {
            return
        }

        updateRawEffectEnabled(null)
        EffectEngine.resetAll()

        EffectEngine.findFlagModel(EffectFlag.preset_id.value, EffectFlagType.palette_other)?.let {
            val presetSuitIdValue = EffectEngine.presetSuitIdValue
            // The preset counts as unchanged when the stored id is null or non-empty, is not "0",
            // and equals the file's suit id. With stored "12" and file "12" nothing is pushed.
            // With stored "0" or "" the file's id is always pushed to the observer.
            val isSamePreset = (presetSuitIdValue == null || presetSuitIdValue.isNotEmpty())
                    && EffectEngine.presetSuitIdValue != "0"
                    && EffectEngine.presetSuitIdValue == EffectEngine.currentFile?.effect?.presetSuitId
            if (!isSamePreset) {
                logNoOp("更新当前预设id ${EffectEngine.currentFile?.effect?.presetSuitId}")
                it.valueObserver.set(EffectEngine.currentFile?.effect?.presetSuitId)
                it.valueObserver.notifyChange()
            }
        }
        EffectEngine.currentFile?.effect?.let {
            EffectEngine.engineListener?.onEffectChanged(it, isUserAction)
        }
        if (!isUserAction) {
            EffectQueue.syncQueue.runSync("onResponseEffect") {
                EffectEngine.notifyEffectResponse()
            }
        }
        cacheValuesIfNeeded()
    }

    /**
     * The effect is marked changed before any early return. A muted apply uses the fallback beauty
     * JSON. That JSON is merged into the native buffer only when the transform has a rotation,
     * after the transform is copied onto the fallback. An unmuted apply with a null model or empty
     * JSON returns. Otherwise the model is merged and the merged JSON is stored on the file.
     */
    fun applyBeautyPreset(model: BeautyPresetModel?, isMute: Boolean = false, transform: BeautyTransformModel? = null, mergeBeauty: Boolean = true) {
        val file = EffectEngine.currentFile ?: return
        val ptr = file.beautyPtr
        EffectEngine.isEffectChanged = true
        val jsonString = if (isMute) {
            // 使用默认美化预设
            val defaultPreset = EffectEngine.getBeautyPresetFallback(EffectEngine.currentFile)
            // An empty fallback is reported but still used, so the renderer may get "".
            if (defaultPreset?.jsonString?.isEmpty() == true) {
                Sentry.captureMessage("获取默认美化预设失败", SentryLevel.ERROR)
            }
            // 有旋转效果时保留转场参数
            if (transform != null && transform.hasRotateEffect) {
                defaultPreset?.setupTransform(transform)
                val serializedModel = JsonUtil.toJson(defaultPreset)
                val jsonString = NativePresetManager.beautyMergePresetJson(ptr, serializedModel)
                EffectEngine.currentFile?.updateBeautyPreset(jsonString)
                logger.info("mergeEffectWithBeauty: ${defaultPreset?.transform?.rotate}")

                jsonString
            } else {
                defaultPreset?.jsonString ?: ""
            }
        } else {
            if (model == null) return

            // 如果预设效果为空字符串,则返回
            if (model.jsonString.isEmpty()) {
                return
            }
            // Each transform is synced onto itself for crop and rotation before merging.
            model.transform?.syncCrop(model.transform)
            model.transform?.syncRotate(model.transform)

            NativePresetManager.beautyMergePresetJson(ptr, model.jsonString).also {
                EffectEngine.currentFile?.updateBeautyPreset(it)
            }
        }

        // In the muted path the model may be null, and then every non-combine beauty type is
        // applied with a null list.
        if (mergeBeauty) {
            applyBeautyParams(model)
        }
        // The renderer is loaded after the flag models are refreshed.
        NativeRefineService.nativeLoadBeautyPresetJson(jsonString)

        var needSetProject = false
        // Background-replace fill mode and preserved area with a non-zero intValue are copied into
        // the project. A zero or null value resets the flag to its defaultPresetValue. The project
        // is saved at most once, after the loop.
        for (flagModel in allFlagModels()) {
            if (!flagModel.type.isBeauty) continue
            when (flagModel.flag) {
                EffectFlag.bg_replace_fill_mode -> {
                    val intValue = flagModel.intValue
                    if (intValue != null && intValue != 0) {
                        EffectEngine.currentProject?.ext?.bgReplaceFillMode = intValue
                        needSetProject = true
                    } else {
                        setFlagModel(flagModel, flagModel.defaultPresetValue, true, false, false, false)
                    }
                }
                EffectFlag.bg_replace_preserved_area -> {
                    val intValue = flagModel.intValue
                    if (intValue != null && intValue != 0) {
                        EffectEngine.currentProject?.ext?.bgReplacePreservedArea = intValue
                        needSetProject = true
                    } else {
                        setFlagModel(flagModel, flagModel.defaultPresetValue, true, false, false, false)
                    }
                }
                else -> {}
            }
        }
        if (needSetProject) {
            updateProjectExt()
        }
    }

    /**
     * Every beauty flag type gets a list. Combine flags read ptF, even when the model is null. The
     * other types use getParams only when a model exists. A null list is still passed to
     * applyParams for each type.
     */
    fun applyBeautyParams(model: BeautyPresetModel?) {
        for (type in EffectFlagType.beautyTypes) {
            var list: List<EffectParamModel>? = null
            if (type == EffectFlagType.combine) {
                logWarn("目前的衣物祛褶皱，衣物的所有人，默认值都是取女.如有其他情况请做适配处理")
                list = model?.params?.ptF
            } else if (model != null) {
                list = model.getParams(type)
            }
            EffectEngine.applyParamList(list, type, false)
        }
    }

    /**
     * Loads the entity, restores ext flags from it, reloads every module, then applies the file
     * and clears the loading state. Each step reads what the previous one stored on the current
     * file.
     */
    override suspend fun applyEffect(entity: EffectEntity) {
        EffectEngine.loadEffect(entity, true, false)
        restoreExtFlags()
        reloadEffectModules(EffectModule.all)
        EffectEngine.applyEffectFile(EffectEngine.currentFile)
        EffectEngine.setLoadingState(false)
    }

    fun updateRawEffectEnabled(isRealTime: Boolean?) {
        // An explicit argument wins. Otherwise raw effects are allowed when the file has no AI
        // color match, and true is used when that cannot be read. The file is written only on a
        // change, but every call reports to Sentry at INFO level.
        val enableRawEffect = isRealTime ?: EffectEngine.currentFile?.effect?.ext?.hasAIColorMatch?.not() ?: true
        if (EffectEngine.currentFile?.enableRawEffect != enableRawEffect) {
            EffectEngine.currentFile?.enableRawEffect = enableRawEffect
        }
        Sentry.captureMessage("【EffectService.更新是否允许raw图效果】enableRawEffect = $enableRawEffect, file.isRawEffect() = ${EffectEngine.currentFile?.isRawEffect()}", SentryLevel.INFO)
    }

    fun setNativeParamValue(
        flag: EffectFlag,
        flagType: EffectFlagType,
        value: Any?,
        personType: EffectPersonType,
        isRealTime: Boolean,
        maskId: String) {
        // Null values and a missing file write nothing.
        if (value == null) return
        val file = EffectEngine.currentFile ?: return
        val isPalette = flagType.isPalette

        if (EffectEngine.isLogEnabledFor(flag)) {
            logEngineTrace("【设置值】flg =  $flag ,value = $value")
        }

        // Palette flag types write the palette buffer under the mask id. All others write the
        // beauty buffer under the person type.
        if (isPalette) {
            NativePresetManager.paletteUpdateParams(file.palettePtr, flag.value, value, maskId)
        } else {
            NativePresetManager.beautySetValue(file.beautyPtr, flag.value, value, personType.value)
        }

        // Only committed writes export the buffer back to the file's preset JSON. During realtime
        // drags the file's copy keeps the last committed state while the buffer moves ahead.
        if (!isRealTime) {
            if (isPalette) {
                file.updatePalettePreset(NativePresetManager.paletteToJsonForNative(file.palettePtr))
            } else {
                file.updateBeautyPreset(NativePresetManager.beautyGetPresetJson(file.beautyPtr))
            }
        }
    }

    /**
     * Saving runs in a coroutine on EffectQueue.scope, so it is not done when this returns.
     * Nothing happens without a current project.
     */
    fun updateProjectExt() {
        val project = EffectEngine.currentProject ?: return
        project.ext.let {
            EffectQueue.scope.launch {
                EffectEngine.saveProjectExt(project)
            }
        }
    }

    /**
     * Outside background and main-body adjustment, the palette_common params are applied. In those
     * two modes the mask ids are fetched first when both are null, and the masked params for the
     * matching flag type are read. The result goes to applyParams with the flag type and
     * needResetParam.
     */
    fun applyPaletteParams(needResetParam: Boolean = false) {
        val file = EffectEngine.currentFile ?: return

        var effects: List<EffectParamModel>? = null
        var curMaskName = EffectFlagType.palette_common

        if (EffectEngine.selectiveAdjustmentType != SelectiveAdjustmentType.background
            && EffectEngine.selectiveAdjustmentType != SelectiveAdjustmentType.mainBody
        ) {
            effects = file.palettePreset?.getParams(curMaskName)
        } else {
            curMaskName = if (EffectEngine.selectiveAdjustmentType == SelectiveAdjustmentType.background) {
                EffectFlagType.palette_background
            } else {
                EffectFlagType.palette_main_body
            }
            val palettePreset = file.palettePreset
            if (palettePreset?.backgroundMaskId == null && palettePreset?.mainBodyMaskId == null) {
                val pids = NativePresetManager.paletteFetchMask(file.palettePtr)
                palettePreset?.mainBodyMaskId = pids.first
                palettePreset?.backgroundMaskId = pids.second
            }
            effects = file.palettePreset?.getMaskingParams(curMaskName)

            // 没有区域参数时使用默认值
            if (effects == null) {
                // With no stored masked params, one param model is built for each entry of
                // kEffectFlagParamDefault. Each key becomes an Int, and a bare param model is used
                // when makeCustomParamModel returns null.
                val defaultEffects = ArrayList<EffectParamModel>()
                for ((key, value) in kEffectFlagParamDefault) {
                    val intValue = (key as Number).toInt()
                    val customParamModel = EffectParamModel.makeCustomParamModel(intValue, value) ?: EffectParamModel(intValue)
                    defaultEffects.add(customParamModel)
                }
                effects = defaultEffects
            }
        }

        EffectEngine.applyParams(effects, curMaskName, true, needResetParam)
    }

    /**
     * A muted apply uses the fallback palette with its local data cleared, without merging it into
     * the native buffer; the JSON is "" if there is no fallback. An unmuted apply with a null
     * model or empty JSON returns. Otherwise the model is merged and exported. The JSON is
     * original when the AI look id is positive but its image is not cached, and for-native
     * otherwise.
     */
    fun applyPalettePreset(model: PalettePresetModel?, isMute: Boolean = false, mergePalette: Boolean = true) {
        val file = EffectEngine.currentFile ?: return
        val palettePtr = file.palettePtr
        val aiLook = model?.aiLook
        val aiLookId = aiLook?.id ?: 0L
        val jsonString: String
        if (isMute) {
            val defaultPreset = EffectEngine.getPalettePresetFallback(EffectEngine.currentFile)
            if (defaultPreset?.jsonString == null) {
                Sentry.captureMessage("获取默认调色预设失败！", SentryLevel.ERROR)
            }
            defaultPreset?.local = null
            jsonString = defaultPreset?.jsonString ?: ""
        } else {
            if (model == null) return
            if (model.jsonString.isEmpty()) return
            NativePresetManager.paletteMergePresetJson(palettePtr, model.jsonString)
            // AILook 图片不存在时使用原始预设
            val useOriginal = if (aiLookId > 0L) {
                !EffectCacheManager.hasAILookCache(FilePathService.getFileUriForStorePath(EffectEngine.currentFile?.storePath, false), aiLookId)
            } else {
                false
            }
            if (EffectEngine.isMaskMode()) {
                // In mask mode, mask ids are refreshed without a reload, since the palette is
                // loaded into the renderer at the end of this method.
                fetchOrCreateMask(true)
            }
            jsonString = if (useOriginal) {
                NativePresetManager.paletteToOriginalJson(palettePtr)
            } else {
                NativePresetManager.paletteToJsonForNative(palettePtr)
            }
            EffectEngine.currentFile?.updatePalettePreset(jsonString)
        }

        if (mergePalette) {
            applyPaletteParams(true)
        }
        // The AI look id flag is set even for a muted apply, to 0 when the model has no look.
        EffectEngine.findFlagModel(EffectFlag.ai_look_id.value, EffectFlagType.palette_other)?.let {
            updateFlagModelValue(aiLookId, it, false, false)
        }
        // A look forces raw effects on and shows its normalized amount. Without a look, raw
        // effects are on only when the file has no AI color match.
        if (aiLookId > 0L) {
            updateRawEffectEnabled(true)
            EffectEngine.findFlagModel(EffectFlag.ai_look_amount.value, EffectFlagType.palette_other)?.let {
                updateFlagModelValue(aiLook?.getNormalizationAmount(), it, false, false)?.toFloatOrNull()
            }
        } else {
            val hasColorMatch = EffectEngine.currentFile?.effect?.ext?.hasAIColorMatch == true
            updateRawEffectEnabled(!hasColorMatch)
        }
        logNoOp("底层 调色预设  $jsonString")
        NativeRefineService.nativeLoadPalettePresetJson(jsonString)
    }

    override fun updateSelectiveAdjustment(type: SelectiveAdjustmentType) {
        // The pair holds the main-body id first and the background id second. Any other adjustment
        // type uses "" with palette_common.
        val pair = EffectEngine.fetchOrCreateMask()
        var flagType = EffectFlagType.palette_common
        val maskId = when (type) {
            SelectiveAdjustmentType.background -> {
                flagType = EffectFlagType.palette_background
                pair.second
            }
            SelectiveAdjustmentType.mainBody -> {
                flagType = EffectFlagType.palette_main_body
                pair.first
            }
            else -> ""
        }
        val list = EffectEngine.currentFile?.palettePreset?.getMaskingParams(maskId)
        // Masked params are applied with both flags true. Only the two masked types also push the
        // list through updateMaskParams.
        EffectEngine.applyParams(list, flagType, true, true)
        if (type == SelectiveAdjustmentType.background || type == SelectiveAdjustmentType.mainBody) {
            EffectEngine.updateMaskParams(list)
        }
    }

    override fun updateFlagModelValue(value: Any?, flagModel: EffectFlagModel, isRealTime: Boolean, isReload: Boolean): Any? {
        if (EffectEngine.isLogEnabledFor(flagModel.flag)) {
            logEngineTrace("[设置flagModel值] updateFlagModelValue 开始 - flag=${flagModel.flag}, value=$value, isRealTime=$isRealTime, isReload=$isReload")
        }
        // isSame is taken before any change. It only decides whether the white balance and hair
        // color branches notify observers.
        val isSame = flagModel.valueObserver.get() == value
        // A combine model takes the value without notifying here and queues its bind targets. When
        // committed, or when the flag applies in realtime, it returns Pair(null, changed), where
        // changed compares against lazyValue loosely, and a commit also updates lazyValue. A
        // realtime change of a non-realtime combine falls through to the general path below.
        if (flagModel.type == EffectFlagType.combine) {
            flagModel.valueObserver.set(value)
            flagModel.value = value
            val bindModels = flagModel.bindEnableToFlagModels?.takeIf { it.isNotEmpty() }
            if (bindModels != null) {
                EffectEngine.pendingBindModels.addAll(bindModels)
                updateBindEnable()
            }
            if (!isRealTime || isRealtimeApplyFlag(flagModel)) {
                val changed = !looseEquals(flagModel.lazyValue, value)
                if (!isRealTime) {
                    flagModel.lazyValue = value
                }
                return Pair(null, changed)
            }
        }

        var result: Float? = null
        var handled = false
        // 非 raw 文件不支持 raw 白平衡类型，改为自定义
        if (flagModel.flag == EffectFlag.white_balance_type && !EffectEngine.isRawFile(EffectEngine.currentFile) && value.toIntegerOrNull() != null) {
            val intValue = value.toIntegerOrNull()
            val type = WhiteBalanceSettingType.entries.firstOrNull { intValue != null && it.value == intValue }
            if (type != null && type.isRawType) {
                val customValue = WhiteBalanceSettingType.CUSTOM.value
                flagModel.intValue = customValue
                flagModel.valueObserver.set(customValue)
                if (EffectEngine.isLogEnabledFor(flagModel.flag)) {
                    logEngineTrace("更新flagModel${flagModel.flag}的值为 ${flagModel.valueObserver.get()}")
                }
                if (!isSame) {
                    flagModel.valueObserver.notifyChange()
                }
                handled = true
            }
        }
        if (!handled) {
            // Hair color takes Int values into intValue as well as the observer. Other values,
            // including null, go to the observer only.
            if (flagModel.flag == EffectFlag.hair_color_resource) {
                if (value is Int) {
                    flagModel.intValue = value
                    flagModel.valueObserver.set(value)
                    if (EffectEngine.isLogEnabledFor(flagModel.flag)) {
                        logEngineTrace("更新flagModel${flagModel.flag}的值为 ${flagModel.valueObserver.get()}")
                    }
                } else {
                    flagModel.valueObserver.set(value)
                    if (EffectEngine.isLogEnabledFor(flagModel.flag)) {
                        logEngineTrace("更新flagModel${flagModel.flag}的值为 ${flagModel.valueObserver.get()}")
                    }
                }
                if (!isSame) {
                    flagModel.valueObserver.notifyChange()
                }
            } else {
                // -1 counts as dynamic, and so does a value equal to defaultPresetValue: with
                // defaultPresetValue 0.5, a value of 0.5 or -1 is dynamic and 0.4 is not.
                val isDynamicValue = value.toFloatOrNull() == -1.0f ||
                        flagModel.defaultPresetValue != null && flagModel.defaultPresetValue == value.toFloatOrNull()
                if (EffectEngine.isLogEnabledFor(flagModel.flag)) {
                    logEngineTrace("[设置flagModel值] isDynamicValue=$isDynamicValue, value.floatValue=${value.toFloatOrNull()}, defaultPresetValue=${flagModel.defaultPresetValue}")
                }
                val oldValue = flagModel.valueObserver.get()
                if (EffectEngine.isLogEnabledFor(flagModel.flag)) {
                    logEngineTrace("[设置flagModel值] 判断是否需要更新 - oldValue=$oldValue, value=$value, isReload=$isReload, isDynamicValue=$isDynamicValue, isFirstPreview=${EffectEngine.isFirstPreview}, oldValue!=value=${oldValue != value}")
                }
                // Nothing is written when the value is unchanged, unless this is a reload, a
                // dynamic value or the first preview.
                if (isReload || oldValue != value || isDynamicValue || EffectEngine.isFirstPreview) {
                    if (EffectEngine.isLogEnabledFor(flagModel.flag)) {
                        logEngineTrace("[设置flagModel值] 条件满足，准备更新 valueObserver")
                    }
                    val paramModel = flagModel.paramModel
                    // A dynamic value on a final param shows the default instead of the value.
                    // floatValue is overwritten only when shouldWritePresetDefaultValue is set,
                    // and the default float becomes the return value. If the default does not
                    // convert to Float, neither the observer nor floatValue changes.
                    if (isDynamicValue && paramModel != null && paramModel.isFinal) {
                        val defaultValue = EffectEngine.getDefaultValue(flagModel, null)
                        if (EffectEngine.isLogEnabledFor(flagModel.flag)) {
                            logEngineTrace("[设置flagModel值] 动态默认值处理 - defaultValue=$defaultValue, defaultValue.floatValue=${defaultValue.toFloatOrNull()}")
                        }
                        val floatValue = defaultValue.toFloatOrNull()
                        if (floatValue != null) {
                            if (flagModel.shouldWritePresetDefaultValue) {
                                flagModel.floatValue = floatValue
                                result = floatValue
                                if (EffectEngine.isLogEnabledFor(flagModel.flag)) {
                                    logEngineTrace("[设置flagModel值] shouldWritePresetDefaultValue=true, 更新 flagModel.floatValue=$floatValue")
                                }
                            } else {
                                result = floatValue
                                if (EffectEngine.isLogEnabledFor(flagModel.flag)) {
                                    logEngineTrace("[设置flagModel值] shouldWritePresetDefaultValue=false, 不更新 flagModel.floatValue")
                                }
                            }
                            flagModel.valueObserver.set(floatValue)
                            if (EffectEngine.isLogEnabledFor(flagModel.flag)) {
                                logEngineTrace("[设置flagModel值] 设置 valueObserver=$floatValue, 当前 paramModel.fe=${flagModel.paramModel?.fe}, value=${flagModel.value}")
                            }
                            flagModel.valueObserver.notifyChange()
                        }
                    } else {
                        flagModel.valueObserver.set(value)
                        if (EffectEngine.isLogEnabledFor(flagModel.flag)) {
                            logEngineTrace("[设置flagModel值] 非动态值，直接设置 valueObserver=$value")
                        }
                        flagModel.valueObserver.notifyChange()
                    }
                    // The listener gets the value that was passed in, even when the observer was
                    // given the default instead.
                    EffectEngine.engineListener?.onFlagUpdated(value, flagModel, isRealTime)
                } else {
                    if (EffectEngine.isLogEnabledFor(flagModel.flag)) {
                        logEngineTrace("[设置flagModel值] ❌条件不满足，跳过更新！oldValue=$oldValue 与 value=$value 相同，且 isReload=false")
                    }
                }
            }
        }

        // Committed changes and realtime-applied flags store lazyValue. Valid non-negative flags
        // that are not user flags also mark the effect changed; this method never clears that
        // mark.
        if (!isRealTime || isRealtimeApplyFlag(flagModel)) {
            flagModel.lazyValue = value
            if (flagModel.isValid && flagModel.flag.value >= 0) {
                if (!EffectEngine.isEffectChanged && flagModel.type != EffectFlagType.user) {
                    EffectEngine.isEffectChanged = true
                }
            }
        }
        // Bind targets are re-evaluated only on committed changes, apart from the combine path
        // above.
        if (!isRealTime) {
            val bindModels = flagModel.bindEnableToFlagModels?.takeIf { it.isNotEmpty() }
            if (bindModels != null) {
                EffectEngine.pendingBindModels.addAll(bindModels)
                updateBindEnable()
            }
        }
        // Null unless a dynamic default replaced the value.
        return result
    }

    /**
     * For each pending model that has sources, enable becomes true if any source meets the option.
     * The option defaults to HasEffect when unset. Greater or less than default compares against 0
     * when the default is not a number: source 0.4 with default 0.3 enables, 0.2 does not. Custom
     * always gives false. A model queued twice is evaluated twice, and the queue is emptied
     * afterwards.
     */
    override fun updateBindEnable() {
        if (EffectEngine.pendingBindModels.isEmpty()) {
            return
        }
        for (model in EffectEngine.pendingBindModels) {
            val fromModels = model.bindEnableFromFlagModels ?: continue
            val option = model.bindEnableOption ?: EffectBindOption.HasEffect
            var enable = false
            when (option) {
                EffectBindOption.HasEffect -> {
                    for (fromModel in fromModels) {
                        if (!enable && fromModel.hasEffect()) enable = true
                    }
                }
                EffectBindOption.IsEdit -> {
                    for (fromModel in fromModels) {
                        if (!enable && fromModel.isEdited()) enable = true
                    }
                }
                EffectBindOption.GreaterThanDefaultValue -> {
                    for (fromModel in fromModels) {
                        if (!enable) {
                            val floatValue = fromModel.value.toFloatOrNull()
                            if (floatValue != null) {
                                val defaultValue = EffectEngine.getDefaultValue(fromModel, null).toFloatOrNull()
                                if (floatValue > (defaultValue ?: 0.0f)) enable = true
                            }
                        }
                    }
                }
                EffectBindOption.LessThanDefaultValue -> {
                    for (fromModel in fromModels) {
                        if (!enable) {
                            val floatValue = fromModel.value.toFloatOrNull()
                            if (floatValue != null) {
                                val defaultValue = EffectEngine.getDefaultValue(fromModel, null).toFloatOrNull()
                                if (floatValue < (defaultValue ?: 0.0f)) enable = true
                            }
                        }
                    }
                }
                is EffectBindOption.Value -> {
                    val specified = option.specified
                    for (fromModel in fromModels) {
                        if (!enable && fromModel.value == specified) enable = true
                    }
                }
                EffectBindOption.Custom -> {}
            }
            model.updateEnableByBindParent(enable)
        }
        EffectEngine.pendingBindModels.clear()
    }

    override fun reloadEffectModule(module: EffectModule, entity: EffectEntity?) {
        val file = EffectEngine.currentFile ?: return

        module.rawValue
        // Data is read from the given entity or, if it is null, from the file's own effect.
        val effect = entity ?: file.effect
        val context = AppHolder.appContext()

        when (module) {
            EffectModule.PALETTE -> {
                // The palette is applied muted when the native palette reports no effect.
                // file.palettePreset is assigned only after applyPalettePreset has run.
                val paletteModel = EffectEngine.loadPalettePresetFor(file, effect?.paletteStorePath, true)

                applyPalettePreset(
                    model = paletteModel,
                    isMute = !NativePresetManager.paletteHasEffect(file.palettePtr)
                )

                if (EffectEngine.isPaletteLogEnabled) logPreview("预览加载预设 调色 ${paletteModel?.jsonString}")
                file.palettePreset = paletteModel
            }

            EffectModule.BEAUTY -> {
                // The beauty preset is applied muted when the native beauty buffer reports no
                // effect, and is then stored on the file.
                val beautyEntity = EffectEngine.loadBeautyByPath(file, effect?.beautyStorePath, true)
                applyBeautyPreset(beautyEntity, isMute = !NativePresetManager.beautyHasEffect(file.beautyPtr))
                file.beautyPreset = beautyEntity
                if (EffectEngine.isBeautyLogEnabled) logPreview("预览加载预设 美化 ${beautyEntity?.jsonString}")
            }

            EffectModule.FR, EffectModule.FACE_EDIT,
            EffectModule.PAINT_MASK_REMOVE_FLAW, EffectModule.PAINT_MASK_REMOVE_TATTOOS,
            EffectModule.PAINT_MASK_SKIN, EffectModule.PAINT_MASK_HAIR,
            EffectModule.PAINT_MASK_CLOTHES, EffectModule.PAINT_MASK_BACKGROUND,
            EffectModule.PAINT_MASK_ID_PHOTO,
            EffectModule.PAINT_MASK_SKY -> {
                // 这些模块在此不做处理
            }

            EffectModule.EXT_AI_PARAM -> {
                // Only the liquify pin edge comes from the current ext info; the other three
                // arguments are passed as -1.
                NativeRefineService.nativeSetExtAIParameter(-1, -1, EffectEngine.currentExtInfo.liquifyPinEdge, -1)
            }

            EffectModule.TRANSFORM -> {
                EffectEngine.resetTransform()
            }

            EffectModule.LIQUIFY_MODE -> {
                // With no stored mode the renderer gets OFF.
                NativeRefineService.nativeSetLiquifyMode((effect?.getLiquifyMode() ?: LiquifyMode.OFF).rawValue)
            }

            EffectModule.LIQUIFY -> {
                setManualToolEffectData(effect = effect, module = module, context = context)
            }

            EffectModule.INPAINTING_SPOT_HEALING, EffectModule.INPAINTING_PATCH_TOOL, EffectModule.INPAINTING_CLONE_STAMP -> {
                // 先清空引擎内部旧数据再设置新数据
                clearEffectData(module.effectDataType.value)
                setManualToolEffectData(effect = effect, module = module, context = context)
            }
        }
    }

    /**
     * The white balance type links are refreshed as committed changes. When not loading and the
     * background material is in effect, dynamic fill mode and preserved area values are copied
     * from the observer into intValue; non-integers leave intValue as it was.
     */
    override fun syncLinkedFlags(loading: Boolean) {
        if (EffectEngine.currentFile == null) {
            return
        }

        EffectEngine.findFlagModel(EffectFlag.white_balance_type.value, EffectFlagType.palette_common)?.let {
            refreshLinkedFlags(it, false)
        }

        // 背景替换素材生效时，同步填充模式和保留区域的动态值
        if (!loading) {
            val material = EffectEngine.findFlagModel(EffectFlag.bg_repalce_material.value, EffectFlagType.beauty_common)
            if (material != null && material.hasEffect()) {
                for (flagModel in allFlagModels()) {
                    if ((flagModel.flag == EffectFlag.bg_replace_fill_mode || flagModel.flag == EffectFlag.bg_replace_preserved_area) && flagModel.isDynamicValue()) {
                        flagModel.valueObserver.get().toIntegerOrNull()?.let {
                            flagModel.intValue = it
                        }
                    }
                }
            }
        }
    }

    /**
     * With a null model, both background-replace flags are checked and the project is saved at
     * most once. With a model, only those two flags are handled, each saving on its own. Zero or
     * null values are never written, so the project keeps its previous value.
     */
    override fun syncBgReplaceToProject(flagModel: EffectFlagModel?) {
        if (flagModel == null) {
            var needSyncEffect = false
            val fillModeModel = EffectEngine.findFlagModel(EffectFlag.bg_replace_fill_mode.value, EffectFlagType.beauty_common)
            if (fillModeModel != null) {
                val numberVal = fillModeModel.intValue?.takeIf { it != 0 }
                numberVal?.let {
                    EffectEngine.currentProject?.ext?.bgReplaceFillMode = it
                    needSyncEffect = true
                }
            }

            val preservedAreaModel =
                EffectEngine.findFlagModel(EffectFlag.bg_replace_preserved_area.value, EffectFlagType.beauty_common)
            if (preservedAreaModel != null) {
                val numberRelValue = preservedAreaModel.intValue?.takeIf { it != 0 }
                numberRelValue?.let {
                    EffectEngine.currentProject?.ext?.bgReplacePreservedArea = it
                    needSyncEffect = true
                }
            }
            if (needSyncEffect) updateProjectExt()
            return
        }
        when (flagModel.flag) {
            EffectFlag.bg_replace_fill_mode -> {
                val numberRelValue = flagModel.intValue?.takeIf { it != 0 }
                numberRelValue?.let {
                    EffectEngine.currentProject?.ext?.bgReplaceFillMode = it
                    updateProjectExt()
                }
            }
            EffectFlag.bg_replace_preserved_area -> {
                val numberRelValue = flagModel.intValue?.takeIf { it != 0 }
                numberRelValue?.let {
                    EffectEngine.currentProject?.ext?.bgReplacePreservedArea = it
                    updateProjectExt()
                }
            }
            else -> {}
        }
    }

    /**
     * Dispatches by flag: AI look id and amount, ext flags, user flags, AI color match id, amount
     * and details; anything else is reported to Sentry. Every branch that does not return early
     * ends with updateFlagModelValue as a committed change. A signal is created when history is
     * wanted, the branch allows it and the change is not realtime.
     */
    override fun setExtFlagModel(flagModel: EffectFlagModel, value: Any?, needHistory: Boolean, isRealTime: Boolean, needApply: Boolean) {
        var amount = 0.0f
        var needSignal = true
        var isSameLook = false
        if (flagModel.flag == EffectFlag.ai_look_id) {
            // A Long 0 gives an empty look. An Int 0 is not equal to 0L, so it takes the Number
            // branch. Non-numbers clear the look.
            val model: AILookModel? = if (value == 0L) {
                AILookModel()
            } else if (value != null && value is Number) {
                AILookModel(value.toLongOrNull())
            } else {
                null
            }
            // Compared before the preset's look is replaced. The result is passed into the signal.
            isSameLook = EffectEngine.currentFile?.palettePreset?.aiLook?.id == model?.id
            if (!EffectEngine.isEffectChanged) {
                EffectEngine.isEffectChanged = true
            }
            EffectEngine.findFlagModel(EffectFlag.ai_look_amount.value, EffectFlagType.palette_other)?.let {
                updateFlagModelValue(model?.getNormalizationAmount(), it, false, false)
            }
            updateRawEffectEnabled(true)
            val file = EffectEngine.currentFile ?: return
            val palettePtr = file.palettePtr
            EffectEngine.currentFile?.palettePreset?.aiLook = model
            // With no look, the native call gets id 0 and amount 100.
            val lookAmount = model?.amount ?: 100.0f
            model?.id
            val lookId = model?.id ?: 0L
            NativePresetManager.paletteSetAILookWithApply(palettePtr, lookId.toInt(), lookAmount.toInt())
            val jsonString = NativePresetManager.paletteToJsonForNative(palettePtr)
            // Realtime changes skip the file write but still reload the renderer. Choosing a look
            // clears the stored color match id.
            if (!isRealTime) {
                EffectEngine.currentFile?.updatePalettePreset(jsonString)
            }
            EffectEngine.currentFile?.effect?.ext?.aiColorMatchId = null
            applyPaletteParams()
            logNoOp("AILook加载时间：setExtFlagModel")
            NativeRefineService.nativeLoadPalettePresetJson(jsonString)
        } else if (flagModel.flag == EffectFlag.ai_look_amount) {
            EffectEngine.currentFile?.palettePreset?.aiLook?.id
            if (value != null && value is Float) {
                // Only Float values act. The slider value is multiplied by 200 and truncated: 0.5
                // gives 100. The file and renderer are updated even when realtime. A committed
                // change marks the effect changed only if the value differs from the stored
                // floatValue.
                val lookAmount = 200 * value
                val file = EffectEngine.currentFile ?: return
                val palettePtr = file.palettePtr
                EffectEngine.currentFile?.palettePreset?.aiLook?.amount = lookAmount
                NativePresetManager.paletteSetAILookAmount(palettePtr, lookAmount.toInt())
                if (!isRealTime && !EffectEngine.isEffectChanged) {
                    EffectEngine.isEffectChanged = flagModel.floatValue != value
                }
                val jsonString = NativePresetManager.paletteToJsonForNative(palettePtr)
                EffectEngine.currentFile?.updatePalettePreset(jsonString)
                NativeRefineService.nativeLoadPalettePresetJson(jsonString)
            }
        } else if (flagModel.type == EffectFlagType.ext) {
            if (value != null) {
                // Non-null values are stored in flagExtMap. The pin edge is applied to the liquify
                // tool (a non-integer counts as 0) and never makes a signal. Other ext flags
                // reload EXT_AI_PARAM and notify the listener only when needApply is set;
                // otherwise there is no signal.
                EffectEngine.currentExtInfo.flagExtMap[flagModel.flag] = value
            }
            if (flagModel.flag == EffectFlag.liquify_pinedge) {
                EffectEngine.liquifyTool?.applyPinEdges(value.toIntegerOrNull() ?: 0, true)
                needSignal = false
            } else if (needApply) {
                if (!EffectEngine.isEffectChanged && flagModel.flag.value != EffectFlag.liquify_pinedge.value) {
                    EffectEngine.isEffectChanged = true
                }
                reloadEffectModule(EffectModule.EXT_AI_PARAM, null)
                if (EffectEngine.isEffectChanged) {
                    EffectEngine.engineListener?.onFlagUpdated(value, flagModel, isRealTime)
                }
            } else {
                needSignal = false
            }
        } else if (flagModel.type == EffectFlagType.user) {
            // 用户参数保存到本地配置
            if (!isRealTime && value != null) {
                // Committed non-null values are persisted as a JSON map keyed by toFlagKey.
                val userValues = JsonUtil.toMap(AppPrefs.userFlagValues)?.toMutableMap() ?: LinkedHashMap()
                userValues[flagModel.toFlagKey()] = value
                AppPrefs.userFlagValues = JsonUtil.toJson(userValues)
            }
            // The value, or 0 if it is not a number, is multiplied by both scales and truncated:
            // 0.5 with scales whose product is 100 gives 50. Committed changes are passed to the
            // tools as final. User flags never create a signal.
            val scaledValue = ((value.toFloatOrNull() ?: amount) * flagModel.rangeScale() * flagModel.unitScale()).toInt()
            when (flagModel.flag) {
                EffectFlag.liquify_size -> {
                    EffectEngine.liquifyTool?.setPaintSize(scaledValue, !isRealTime, true, !isRealTime)
                }
                EffectFlag.liquify_density -> {
                    EffectEngine.liquifyTool?.applyDensity(scaledValue, !isRealTime)
                }
                EffectFlag.liquify_pressure -> {
                    EffectEngine.liquifyTool?.applyPressure(scaledValue, !isRealTime)
                }
                EffectFlag.liquify_rate -> {
                    EffectEngine.liquifyTool?.applySpeed(scaledValue, !isRealTime)
                }
                EffectFlag.liquify_direction -> {
                    val tool = EffectEngine.liquifyTool
                    if (tool != null) {
                        if (scaledValue <= 0) {
                            needSignal = false
                        }
                        // needSignal serves here as the direction: reverse when the scaled value
                        // is above 0. It is set to false for every user flag afterwards.
                        tool.setReverseWarpDirection(needSignal)
                    }
                }
                EffectFlag.liquify_showmask -> {
                    EffectEngine.liquifyTool?.applyShowMask(scaledValue > 0, true)
                }
                EffectFlag.inpainting_size -> {
                    EffectEngine.inpaintTool?.setPaintSize(scaledValue, !isRealTime, true, !isRealTime)
                }
                EffectFlag.inpainting_hardness -> {
                    EffectEngine.inpaintTool?.setHardness(scaledValue, !isRealTime)
                }
                else -> {}
            }
            needSignal = false
        } else if (flagModel.flag == EffectFlag.ai_color_match_id) {
            // Null or non-number values give -1. The stored look on the effect ext data is
            // cleared, and raw effects stay allowed only while the id is not a valid color match.
            var matchId = -1
            if (value != null && value is Number) {
                val intValue = value.toIntegerOrNull()
                if (intValue != null) {
                    matchId = intValue
                }
            }
            if (!EffectEngine.isEffectChanged) {
                EffectEngine.isEffectChanged = true
            }
            val file = EffectEngine.currentFile ?: return
            val palettePtr = file.palettePtr
            EffectEngine.currentFile?.effect?.ext?.aiColorMatchId = matchId.toString()
            EffectEngine.currentFile?.effect?.ext?.aiLook = null
            NativePresetManager.paletteSetColorMatch(palettePtr, matchId)
            val jsonString = NativePresetManager.paletteToJsonForNative(palettePtr)
            if (!isRealTime) {
                EffectEngine.currentFile?.updatePalettePreset(jsonString)
            }
            updateRawEffectEnabled(!isValidColorMatchId(matchId.toLong()))
            applyPaletteParams()
            logNoOp("AIColorMatch加载时间：setExtFlagModel")
            NativeRefineService.nativeLoadPalettePresetJson(jsonString)
        } else if (flagModel.flag == EffectFlag.ai_color_match_amount) {
            if (value != null && value is Float) {
                // Float slider values become a rounded amount out of 200: 0.255 gives 51. The
                // current detail map is sent along. The file's preset JSON is not re-exported
                // here.
                val matchAmount = value * 200.0f
                val file = EffectEngine.currentFile ?: return
                NativePresetManager.paletteSetAIColorMatchAmount(file.palettePtr, matchAmount.roundToInt(), EffectEngine.aiColorMatchDetails)
                if (!isRealTime && !EffectEngine.isEffectChanged) {
                    EffectEngine.isEffectChanged = flagModel.floatValue != value
                }
            }
        } else if (EffectFlag.isAIColorMatchDetailFlag(flagModel.flag)) {
            if (value != null && value is Float) {
                // The copy of the details takes the new value for this key. The amount comes
                // from the amount model (0 if absent) × 200, rounded.
                val details = EffectEngine.aiColorMatchDetails.toMutableMap()
                val key = flagModel.flag.value
                details[key] = value
                val file = EffectEngine.currentFile ?: return
                val amountModel = EffectEngine.findFlagModel(EffectFlag.ai_color_match_amount.value, EffectFlagType.palette_common)
                if (amountModel != null) {
                    val floatValue = amountModel.floatValue
                    if (floatValue != null) {
                        amount = floatValue
                    }
                }
                // The amount model's floatValue is multiplied by 200 and rounded: 0.3 gives 60.
                // Details are sent from the modified copy, so the engine's own detail map is left
                // unchanged by this call.
                NativePresetManager.paletteSetAIColorMatchAmount(file.palettePtr, (amount * 200.0f).roundToInt(), details)
                if (!isRealTime && !EffectEngine.isEffectChanged) {
                    EffectEngine.isEffectChanged = flagModel.floatValue != value
                }
            }
        } else {
            Sentry.captureMessage("【设置效果参数.类型错误】, flagModel = $flagModel", SentryLevel.ERROR)
            needSignal = false
        }
        // Always passed as committed, so lazyValue and bind targets update even for realtime
        // calls.
        updateFlagModelValue(value, flagModel, false, false)
        if (needHistory && needSignal && !isRealTime) {
            // The signal replaces any pending one instead of being appended like the signals built
            // by recordHistory.
            EffectEngine.pendingSignal = EffectSignal.fromFlag(flagModel, isSameLook)
        }
    }

    /**
     * Sends empty liquify data so the engine drops its liquify strokes.
     */
    fun clearLiquifyEffect() {
        logger.debug("清空液化效果")
        clearEffectData(EffectDataType.liquify.value)
    }

    /**
     * Sends an empty array for the given data type, which replaces whatever the engine holds for
     * it.
     */
    fun clearEffectData(dataType: Int) {
        NativeRefineService.nativeSetEffectData(byteArrayOf(), dataType)
    }

}
