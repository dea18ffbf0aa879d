/*
 * Translates effect parameters between three scales: the stored 0..1 fraction, the slider fraction
 * and the absolute number shown to the user. The bounds come from getRangeMin, getRangeMax,
 * getBaseValue and getStartValue, and they depend on the flag, its type and whether the file is
 * raw. interpolate, normalize, scaleValue and mapSliderToValue do the piecewise-linear mapping
 * around the base value. Defaults are resolved from a cache on each model, from linked models,
 * image metadata and the preset table, and edit state is asked of NativePresetManager. Most
 * methods fall back to EffectEngine.currentFile when given no file.
 */
package com.pelvofen.effect.service.impl

import com.pelvofen.core.model.BeautyPresetModel
import com.pelvofen.core.model.ImageMetaInfoEntity
import com.pelvofen.core.model.WhiteBalanceSettingType
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.effect.BgReplaceFillAreaType
import com.pelvofen.core.model.effect.BgReplacePreservedAreaType
import com.pelvofen.core.model.effect.EffectBgRecognitionOption
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectHistoryValueType
import com.pelvofen.core.model.effect.EffectParamModel
import com.pelvofen.core.model.effect.defaultValue
import com.pelvofen.core.model.jni.AIRespDataType
import com.pelvofen.effect.jni.NativePresetManager
import com.pelvofen.effect.model.EffectRetouchType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.getCombineTypes
import com.pelvofen.effect.utils.EffectValueTransformer
import app.common.AppConfig
import app.config.EffectFactory
import app.editor.EffectValueMapper
import effect.ext.hasMetaInfo
import effect.ext.isActive
import effect.ext.isRawFormat
import app.json.FeatureFlags
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round
import kotlin.math.roundToInt
import logging.Logger2
import app.log.logEngineTrace
import app.extension.getValue
import app.extension.toFloatOrNull
import app.extension.toIntegerOrNull
import app.extension.toStringOrNull

class ValueEffectServiceImpl : EffectValueMapper {

    @JvmField
    var state: Byte = 0

    /**
     * Returns the lower end of a flag's absolute range, which getBaseValue, getRange and the
     * mapping methods pair with getRangeMax. When neither the argument nor
     * EffectEngine.currentFile gives a file, only the two-way setting decides: -100 for two-way
     * flags, 0 otherwise. With a file, the flag branches below apply, and unlisted flags fall back
     * to that same rule.
     */
    override fun getRangeMin(flagModel: EffectFlagModel, file: FileEntity?): Float {
        val file = file ?: EffectEngine.currentFile

        if (file == null) {
            return if (flagModel.isTwoway) -100f else 0f
        }

        return when (flagModel.flag) {
            // 画笔大小
            EffectFlag.inpainting_size,
            EffectFlag.liquify_size -> {
                1f
            }

            EffectFlag.ai_look_amount,
            EffectFlag.ai_color_match_amount -> {
                0f
            }

            // 锐化
            EffectFlag.detail_sharpen -> {
                // The -150 floor applies only when the file is not raw and the model is
                // palette_common; raw files and every other type get 0. Each logEngineTrace call
                // here runs only when detail_sharpen is the flag EffectEngine is tracing.
                if (!file.isRawFormat && flagModel.type == EffectFlagType.palette_common) {
                    if (EffectEngine.isSmoothFlagOf(EffectFlag.detail_sharpen)) {
                        logEngineTrace("【锐化】  raw 最小值为 -150")
                    }
                    -150f
                } else {
                    if (EffectEngine.isSmoothFlagOf(EffectFlag.detail_sharpen)) {
                        logEngineTrace("【锐化】  jpeg 最小值为 0")
                    }
                    0f
                }
            }
            // 白平衡-色温：raw 最小值为 2000
            EffectFlag.white_balance_temp -> {
                // Raw palette_common temperature is an absolute scale whose floor 2000 pairs with
                // the 50000 ceiling in getRangeMax; any other file or type uses the symmetric -100
                // floor.
                if (EffectEngine.isRawEffectFile(file)
                    && flagModel.type == EffectFlagType.palette_common
                ) {
                    2000f
                } else {
                    -100f
                }
            }
            // 白平衡-色调：raw 最小值为 -150
            EffectFlag.white_balance_tint -> {
                if (EffectEngine.isRawEffectFile(file)
                    && flagModel.type == EffectFlagType.palette_common
                ) {
                    -150f
                } else {
                    -100f
                }
            }

            EffectFlag.detail_sharpen_freckle -> {
                0.5f
            }

            // 曝光
            EffectFlag.tone_exposure -> {
                -5f
            }

            else -> {
                if (flagModel.isTwoway) -100f else 0f
            }
        }
    }

    /**
     * Ignores both arguments and returns 1 for every flag and file.
     */
    override fun getMinValue(flagModel: EffectFlagModel, file: FileEntity?): Float {
        return 1f
    }

    /**
     * Upper end of the range, paired with getRangeMin. With no file the result is 100 before any
     * flag is checked, so AI colour match detail flags also get 100 there; with a file they get
     * 200 ahead of the when.
     */
    override fun getRangeMax(flagModel: EffectFlagModel, file: FileEntity?): Float {
        val file = file ?: EffectEngine.currentFile
        if (file == null) {
            return 100f
        }

        if (EffectFlag.isAIColorMatchDetailFlag(flagModel.flag)) {
            return 200f
        }

        return when (flagModel.flag) {
            EffectFlag.white_balance_temp -> {
                if (EffectEngine.isRawEffectFile(file)
                    && flagModel.type == EffectFlagType.palette_common
                ) {
                    50000f
                } else {
                    100f
                }
            }

            EffectFlag.white_balance_tint -> {
                if (EffectEngine.isRawEffectFile(file)
                    && flagModel.type == EffectFlagType.palette_common
                ) {
                    150f
                } else {
                    100f
                }
            }

            // These lens flags top out at 200, and getBaseValue gives them the base 100.
            EffectFlag.distortion_correction,
            EffectFlag.lens_vignetting,
            EffectFlag.distortion_correction_manual -> {
                200f
            }

            EffectFlag.detail_sharpen -> {
                // Unlike getRangeMin, the 150 ceiling depends only on the palette_common type and
                // not on raw format, so raw palette_common sharpen spans 0..150 while non-raw
                // spans -150..150.
                if (flagModel.type == EffectFlagType.palette_common) {
                    if (EffectEngine.isSmoothFlagOf(EffectFlag.detail_sharpen)) {
                        logEngineTrace("【锐化】最大值为 150")
                    }
                    150f
                } else {
                    if (EffectEngine.isSmoothFlagOf(EffectFlag.detail_sharpen)) {
                        logEngineTrace("【锐化】最大值为 100")
                    }
                    100f
                }
            }

            EffectFlag.detail_sharpen_freckle -> {
                3f
            }

            // tone_exposure spans -5..5 with getRangeMin's -5 floor; smile and teeth alignment
            // share the ceiling 5 but take their floor from the two-way rule in getRangeMin.
            EffectFlag.tone_exposure,
            EffectFlag.facial_expression_regulate_smile,
            EffectFlag.beautify_teeth_alignment -> {
                5f
            }

            EffectFlag.ai_look_amount,
            EffectFlag.ai_color_match_amount -> {
                200f
            }
            // 色彩分级-色相
            EffectFlag.color_grading_shadow_hue,
            EffectFlag.color_grading_mid_tone_hue,
            EffectFlag.color_grading_highlight_hue,
            EffectFlag.color_grading_global_hue -> 360f

            else -> {
                100f
            }
        }
    }

    /**
     * Starts from the midpoint of getRangeMax and getRangeMin, then overrides it for flags whose
     * neutral point is not centred. A two-way flag spanning -100..100 gives 0, a one-way 0..100
     * flag gives 50, and tone_exposure -5..5 gives 0. normalize and interpolate map this value to
     * slider position 0.5.
     */
    override fun getBaseValue(flagModel: EffectFlagModel, file: FileEntity?): Float {
        val current = file ?: EffectEngine.currentFile
        var midValue = ((getRangeMax(flagModel, current) +
                getRangeMin(flagModel, current)) / 2f)
        if (current == null) {
            return midValue
        }

        when (flagModel.flag) {
            // 白平衡-色温：raw中间值为5000k, jpeg中间值0
            EffectFlag.white_balance_temp -> {
                // The raw palette_common neutral point is 5000 rather than 26000, the midpoint of
                // 2000..50000. The upper half of the slider therefore covers 5000..50000 and the
                // lower half only 2000..5000.
                midValue = if (EffectEngine.isRawEffectFile(current) &&
                    flagModel.type == EffectFlagType.palette_common
                ) {
                    5000f
                } else {
                    0f
                }
            }
            // 白平衡-色调
            EffectFlag.white_balance_tint -> {
                // Tint uses 9 for every file and type, so even a non-raw -100..100 tint puts
                // slider 0.5 at 9 rather than 0.
                midValue = 9f
            }
            // 锐化
            EffectFlag.detail_sharpen -> {
                // Raw palette_common files get 40; all other sharpen cases get 0.
                if (flagModel.type == EffectFlagType.palette_common) {
                    if (current.isRawFormat) {
                        if (EffectEngine.isSmoothFlagOf(EffectFlag.detail_sharpen)) {
                            logEngineTrace("【锐化】  raw 中间值为 40")
                        }
                        midValue = 40f
                    } else {
                        if (EffectEngine.isSmoothFlagOf(EffectFlag.detail_sharpen)) {
                            logEngineTrace("【锐化】  jepg 中间值为 0")
                        }
                        midValue = 0f
                    }
                } else {
                    if (EffectEngine.isSmoothFlagOf(EffectFlag.detail_sharpen)) {
                        logEngineTrace("【锐化】 中间值为 0")
                    }
                    midValue = 0f

                }
            }
            // Freckle sharpen spans 0.5..3 with base 1, so slider 0.5 maps to 1 instead of the
            // midpoint 1.75.
            EffectFlag.detail_sharpen_freckle -> {
                midValue = 1.0f
            }
            // 镜头矫正，镜头暗角
            EffectFlag.distortion_correction,
            EffectFlag.lens_vignetting,
            EffectFlag.distortion_correction_manual -> {
                midValue = 100f
            }

            EffectFlag.facial_expression_regulate_smile -> {
                midValue = 2.5f
            }

            // Every other flag keeps the midpoint of its range.
            else -> Unit
        }

        return midValue
    }

    /**
     * Returns the slider fraction at which the effect begins, used by interpolate, scaleValue and
     * mapSliderToValue. Only detail_sharpen palette_common has a non-zero start: 0.5, unless
     * EffectEngine.currentFile is raw. The current file is read here even when a caller is mapping
     * another file, so that file's format never affects the start value.
     */
    fun getStartValue(flagModel: EffectFlagModel): Float {
        if (flagModel.flag == EffectFlag.detail_sharpen &&
            flagModel.type == EffectFlagType.palette_common
        ) {
            val file = EffectEngine.currentFile
            if (file != null && file.isRawFormat) {
                if (EffectEngine.isSmoothFlagOf(EffectFlag.detail_sharpen)) {
                    logEngineTrace("【锐化】 raw 开始值为 0")
                }
                return 0f
            }
            if (EffectEngine.isSmoothFlagOf(EffectFlag.detail_sharpen)) {
                logEngineTrace("【锐化】 jepg 开始值为 0.5")
            }
            return 0.5f
        }
        return 0f
    }

    /**
     * Resolves a default fraction in a fixed order: a cached non-empty defaultValue, then the
     * sub-model of a combine type, then the flag rules below, and last the preset table. Several
     * branches store their result through setDefaultValue, so later calls for that model return at
     * the first check without recomputing.
     */
    override fun loadRangeValue(flagModel: EffectFlagModel?, file: FileEntity?): Any? {
        val model = flagModel ?: return null
        val currentValue = model.defaultValue
        // An empty string counts as no cached default, so the lookup continues.
        if (currentValue != null && currentValue != "") return currentValue

        // 组合类型取第一个非组合子类型的默认值
        if (model.type == EffectFlagType.combine &&
            model.flag.value != 30180 &&
            model.flag.value != 30181
        ) {
            // A combine model takes the default of its first sub-type that is not itself combine.
            // If that sub-model is missing or has no default, the result is null and the preset
            // table is never consulted.
            val subType = model.getCombineTypes().firstOrNull {
                it != EffectFlagType.combine
            } ?: return null
            return EffectEngine.findFlagModel(
                model.flag.value,
                subType
            )?.defaultValue
        }

        // The passed file wins; otherwise the current file supplies raw format and metadata for
        // the branches below.
        val targetFile = file ?: EffectEngine.currentFile

        if (EffectFlag.isAIColorMatchDetailFlag(model.flag)) {
            return 0.5
        }

        // Each branch yields a Number or null, and null falls through to the preset table; some
        // branches instead return directly with a value of their own type.
        val value: Number? = when (model.flag) {
            // 背景更换
            EffectFlag.bg_replace_preserved_area -> {
                // A value stored on the project's ext wins; without a project or a stored value,
                // bgReplacePreservedAreaDefault or bgReplaceFillModeDefault is used.
                val project = EffectEngine.currentProject
                project?.ext?.bgReplacePreservedArea ?: bgReplacePreservedAreaDefault
            }
            EffectFlag.bg_replace_fill_mode -> {
                val project = EffectEngine.currentProject
                project?.ext?.bgReplaceFillMode ?: bgReplaceFillModeDefault
            }
            EffectFlag.ai_look_amount,
            EffectFlag.ai_color_match_amount -> 0.5
            // 白平衡-色温
            EffectFlag.white_balance_temp -> {
                // Temperature of any type other than palette_common defaults to the slider centre
                // 0.5.
                if (model.type != EffectFlagType.palette_common) return 0.5
                // The selected white balance type is read from the white_balance_type model only
                // when the target file is the current file. Any other file uses AS_SHOT, as does a
                // missing model, and a null intValue becomes type 0.
                val type = if (targetFile == EffectEngine.currentFile) {
                    EffectEngine.findFlagModel(
                        EffectFlag.white_balance_type.value,
                        model.type
                    )?.let { typeModel ->
                        WhiteBalanceSettingType(typeModel.intValue ?: 0)
                    } ?: WhiteBalanceSettingType.AS_SHOT
                } else {
                    WhiteBalanceSettingType.AS_SHOT
                }
                val info = targetFile?.ext?.metaInfo
                if (info != null) {
                    // If the chosen type has no stored step, the as-shot step is tried; with
                    // neither, -1 goes to toWhiteBalanceValue. A file without metadata yields -1
                    // directly.
                    val whiteBalanceStep = info.getWhiteBalanceValue(type, false)
                        ?: info.getWhiteBalanceValue(WhiteBalanceSettingType.AS_SHOT, false)
                    return toWhiteBalanceValue(whiteBalanceStep ?: -1)
                }
                -1
            }
            // 白平衡-色调
            EffectFlag.white_balance_tint -> {
                if (model.type != EffectFlagType.palette_common) return 0.5f
                val type = if (targetFile == EffectEngine.currentFile) {
                    EffectEngine.findFlagModel(
                        EffectFlag.white_balance_type.value,
                        model.type
                    )?.let { typeModel ->
                        WhiteBalanceSettingType(typeModel.intValue ?: 0)
                    } ?: WhiteBalanceSettingType.AS_SHOT
                } else {
                    WhiteBalanceSettingType.AS_SHOT
                }
                val info = targetFile?.ext?.metaInfo
                if (info != null) {
                    val whiteBalanceStep = info.getWhiteBalanceValue(type, true)
                        ?: info.getWhiteBalanceValue(WhiteBalanceSettingType.AS_SHOT, true)
                    // The tint step is placed on 0..1 by normalizeValue without a file, so the
                    // range comes from EffectEngine.currentFile even when targetFile is another
                    // file. A missing step passes 0.5 into normalizeValue as a raw value, not as a
                    // finished fraction.
                    return normalizeValue(model, whiteBalanceStep?.toFloat() ?: 0.5f)
                }
                -1f
            }
            // 锐化
            EffectFlag.detail_sharpen -> {
                // With FeatureFlags enabled, every file starts at 0.5; otherwise raw files start
                // at 0.5 and all other files at 0.
                var defaultValue = 0.5f
                if (!FeatureFlags.isEnabled) {
                    var rawValue = 0f
                    if (targetFile != null && targetFile.isRawFormat) {
                        rawValue = 0.5f
                    }
                    if (EffectEngine.isSmoothFlagOf(EffectFlag.detail_sharpen)) {
                        logEngineTrace("【锐化】  默认值为 $rawValue")
                    }
                    defaultValue = rawValue
                }
                defaultValue
            }
            // 面部质感
            EffectFlag.skin_texture_glossiness -> 0.5f
            EffectFlag.skin_texture_texture -> 0.5f
            EffectFlag.skin_texture_clarity -> 0.0f
            // 液化
            EffectFlag.liquify_showmask,
            EffectFlag.liquify_pinedge -> {
                // Liquify defaults are cached on the model, so the next call returns them at the
                // first check.
                setDefaultValue(model, 1.0)
                1.0
            }
            EffectFlag.liquify_direction -> {
                setDefaultValue(model, 0)
                0
            }
            // 降噪
            EffectFlag.detail_noise_reduction -> {
                // Only raw files with a stored noise reduction value use it. The value is
                // truncated to an integer before normalizeValue places it in the flag's range;
                // everything else defaults to 0.
                if (EffectEngine.isRawEffectFile(targetFile) && targetFile != null) {
                    targetFile.ext?.metaInfo?.noiseReduction?.let { noiseReduction ->
                        return normalizeValue(model, noiseReduction.toInt().toFloat())
                    }
                }
                0f
            }
            // 肤色强度
            EffectFlag.skin_color_amount -> {
                // The default follows the current skin colour type. Type 0 gives 0.0; 5, 6 and 8
                // give 0.5; 7 gives 0.7; any other type gives 0.6. A value that is not a Number
                // counts as type 0, and a missing skin_color_type model gives 0.6.
                val colorModel =
                    EffectEngine.findFlagModel(EffectFlag.skin_color_type.value, model.type)
                if (colorModel != null) {
                    val colorType = (colorModel.valueObserver.getValue() as? Number)?.toLong() ?: 0L
                    return if (colorType == 0L) {
                        0.0
                    } else if (colorType == 5L || colorType == 6L || colorType == 8L) {
                        0.5
                    } else if (colorType == 7L) {
                        0.7
                    } else {
                        0.6
                    }
                }
                0.6
            }
            EffectFlag.facial_features,
            EffectFlag.facial_fontours -> 0.8
            // 发色
            EffectFlag.hair_color_darkenning -> {
                // The resource id held by the model linked through cacheValueByFlag selects the
                // default from this table. An unknown id, a missing link or a null value gives 0.
                val colors = mapOf(
                    "1" to 0.5f, "2" to 0.5f, "3" to 0.5f,
                    "4" to 0.7f, "5" to 0.6f, "6" to 0.4f,
                    "7" to 0.3f, "8" to 0.7f, "9" to 0.7f,
                    "10" to 0.5f, "11" to 0.65f, "12" to 0.6f,
                    "13" to 0.5f
                )
                model.cacheValueByFlag?.value
                    ?.let { EffectEngine.findFlagModel(it, model.type) }
                    ?.valueObserver
                    ?.get()
                    ?.toStringOrNull()
                    ?.let { resource ->
                        return colors[resource] ?: 0f
                    }
                0f
            }
            else -> {
                // Other flags take their default from the asset chosen in the model linked through
                // cacheValueByFlag. Without a link or a readable value, the result is null and the
                // preset table decides.
                val association = model.cacheValueByFlag?.value
                    ?.let { EffectEngine.findFlagModel(it, model.type) }
                val asset = association?.let { it.valueObserver.get().toStringOrNull() }
                if (association == null || asset == null) null else {
                    // An empty asset makes a makeup flag without a table entry default to 0; a
                    // non-empty asset without an entry stays null.
                    val emptyValue = if (asset.isEmpty()) 0f else null
                    if (EffectFlag.isMakeupFlag(association.flag)) {
                        getMakeupDefaultValue(association.flag) ?: emptyValue
                    } else if (asset.startsWith("Filters/")) {
                        val specialFilters = arrayOf(
                            "FT00000062",
                            "FT00000072",
                            "FT00000073",
                            "FT00000074",
                            "FT00000075",
                            "FT00000076",
                            "FT00000008",
                            "FT00000016"
                        )
                        // Assets under Filters/ whose id ends with one of the listed codes default
                        // to 1, and other filters to 0.7. Assets under cloud-resource/ get 0.7,
                        // and any other asset gets 0.
                        if (specialFilters.any { asset.endsWith(it) })
                            1f
                        else
                            0.7f
                    } else if (asset.startsWith("cloud-resource/")) {
                        0.7f
                    } else {
                        0f
                    }
                }
            }
        }
        if (value != null) {
            return value
        }

        // 从预设表中读取默认值
        val flagType =
            if (model.flag.value >= 0) model.type else EffectFlagType.user
        // Flags with a negative value are looked up in the user section of the preset table
        // whatever their own type, using the key from toFlagKey. A found value is cached on the
        // model; a miss returns null and caches nothing.
        val values = EffectFactory.getPresetValues().get(flagType)
        val key = model.toFlagKey()
        val defaultValue = values?.get(key)
        defaultValue?.let { presetValue ->
            setDefaultValue(model, presetValue)
        }
        return defaultValue
    }

    /**
     * Reads the stored value of a flag for a file. palette_common temperature and tint always come
     * from the file's as-shot metadata, and give -1 when the file or its metadata is missing.
     * Every other flag is delegated to EffectEngine.getFlagValue.
     */
    override fun loadFlagValue(flagModel: EffectFlagModel?, file: FileEntity?): Any? {
        flagModel ?: return null

        if (flagModel.type == EffectFlagType.palette_common) {
            when (flagModel.flag) {
                // 白平衡-色温
                EffectFlag.white_balance_temp -> {
                    return file?.ext?.metaInfo?.let { info ->
                        getWhiteBalanceTempValue(flagModel, file, WhiteBalanceSettingType.AS_SHOT, info)
                    } ?: -1f
                }
                // 白平衡-色调
                EffectFlag.white_balance_tint -> {
                    return file?.ext?.metaInfo?.let { info ->
                        getWhiteBalanceTintValue(flagModel, file, WhiteBalanceSettingType.AS_SHOT, info)
                    } ?: -1f
                }
                else -> {
                }
            }
        }
        return EffectEngine.getFlagValue(flagModel, file)
    }

    /**
     * Caches a default on the model for the first check in loadRangeValue. A null value is logged
     * and ignored, so any earlier default stays in place.
     */
    override fun setDefaultValue(flagModel: EffectFlagModel, value: Any?) {
        if (value == null) {
            Logger2.error("【EffectEngine.setDefaultValue】类型错误：value = ${value}, flagModel = ${flagModel}")
            return
        }
        flagModel.defaultValue = value
    }

    /**
     * Turns a stored 0..1 fraction into a slider fraction through interpolate. The value falls
     * back to the model's floatValue and then to 0, and models without shouldMapSliderValue pass
     * through unchanged. Example for raw palette_common temperature, 2000..50000 with base 5000:
     * 0.1 becomes the absolute 6800, and normalize places it at (1800 / 45000) * 0.5 + 0.5 = 0.52.
     */
    override fun mapEffectValue(
        flagModel: EffectFlagModel,
        value: Float?,
        file: FileEntity?,
    ): Float {
        val displayValue = value ?: flagModel.floatValue
        ?: 0f

        if (!flagModel.shouldMapSliderValue) return displayValue

        val maxValue = getRangeMax(flagModel, file)
        val midValue = getBaseValue(flagModel, file)
        val minValue = getRangeMin(flagModel, file)
        val startValue = getStartValue(flagModel)

        val resultValue = interpolate(
            value = displayValue,
            max = maxValue,
            mid = midValue,
            min = minValue,
            startValue = startValue,
        )

        if (EffectEngine.isSmoothFlagOf(flagModel.flag)) {
            logEngineTrace(
                "更新flagModel${flagModel.flag}的值为 resultValue ${resultValue} value ${value} sliderValue ${displayValue}  maxValue ${maxValue} midValue $midValue  minValue ${minValue} startValue ${startValue}"
            )
        }
        return resultValue
    }

    /**
     * Converts a slider fraction into a percentage for the effect through mapSliderToValue. The
     * fraction comes from the argument or from the model's observed value, and is 0 when neither
     * exists. Without a model, or when the model does not map, the fraction is just multiplied by
     * 100.
     */
    override fun mapSliderValue(
        flagModel: EffectFlagModel?,
        value: Float?,
        file: FileEntity?,
    ): Float {
        val sliderValue = value ?: flagModel?.valueObserver?.get()?.toFloatOrNull() ?: return 0f

        // isFinal 参数的无效值直接返回 0
        if (sliderValue <= -1f && flagModel?.paramModel?.isFinal == true) return 0f

        if (flagModel == null || !flagModel.shouldMapSliderValue) return sliderValue * 100f

        val file = file ?: EffectEngine.currentFile

        val maxValue = getRangeMax(flagModel, file)
        val midValue = getBaseValue(flagModel, file)
        val minValue = getRangeMin(flagModel, file)
        val startValue = getStartValue(flagModel)

        var resultPercent = mapSliderToValue(
            value = sliderValue,
            maxValue = maxValue,
            midValue = midValue,
            minValue = minValue,
            startValue = startValue,
        )

        Logger2.d(
            "processSeekBarEffect: " +
                    "mapSliderValue effectValue: $sliderValue floatValue: $resultPercent"
        )

        // Example for tone_exposure, -5..5 with base 0 and start 0: slider 0.75 gives 2.5, which
        // mapSliderToValue divides by the span 10 to get 0.25, returned here as 25.
        return resultPercent * 100f
    }

    /**
     * Fallback used by loadRangeValue when the current project stores no preserved-area value.
     */
    @JvmField
    val bgReplacePreservedAreaDefault = 2

    /**
     * Fallback used by loadRangeValue when the current project stores no fill mode.
     */
    @JvmField
    val bgReplaceFillModeDefault = 3

    /**
     * Converts an integer white balance step into a fraction through
     * EffectValueTransformer.stepToFraction; loadRangeValue passes -1 when no step exists.
     */
    fun toWhiteBalanceValue(
        whiteBalanceStep: Int
    ): Float {
        return EffectValueTransformer.stepToFraction(
            whiteBalanceStep
        )
    }

    /**
     * Maps a 0..1 fraction onto a list of integer steps, interpolating linearly between the two
     * neighbouring entries, which sit 1 / (size - 1) apart. Example with steps [2000, 5000, 8000]:
     * fStep is 0.5, and 0.75 gives floatY 1.5. Entries 1 and 2 are used, so the result is 5000 +
     * 3000 * 0.5 = 6500.
     */
    override fun floatToInt(float: Float, steps: List<Int>): Int {
        // 在浮点范围内获得区间
        if (float == -1f) {
            Logger2.error("色温计算错误，value = $float")
        }
        val fStep = 1f / (steps.size - 1).toFloat()
        val floatY = float / fStep
        val lowIndex = floatY.toInt()
        // At exactly 1.0 the low index is already the last entry, so the high index is clamped to
        // it and the result is that entry.
        val highIndex = (lowIndex + 1).coerceAtMost(steps.size - 1)

        // 在整型范围内进行插值
        val lowY = steps.getOrNull(lowIndex)
        // An index outside the list, as for -1 (floatY -2) or an empty list, logs an error and
        // returns 5000.
        if (lowY == null) {
            Logger2.error("色温计算获取lowY错误，value = $float")
            return 5000
        }
        val highY = steps.getOrNull(highIndex)
        if (highY == null) {
            Logger2.error("色温计算获取highY错误，value = $float")
            return 5000
        }
        return lowY + ((highY - lowY) * ((float - lowIndex * fStep) / fStep)).roundToInt()
    }

    /**
     * Places a white balance value on 0..1 with base 9 in both cases: isTemp uses -150..150 and
     * otherwise -100..100. Example without isTemp: 54.5 gives (45.5 / 91) * 0.5 + 0.5 = 0.75, and
     * -100 gives 0.
     */
    fun normalizeWhiteBalance(whiteTemp: Float, isTemp: Boolean): Float {
        return normalize(whiteTemp, if (isTemp) 150f else 100f, 9f, if (isTemp) -150f else -100f)
    }

    /**
     * Reads the temperature step for the given type from metadata; only CUSTOM falls back to the
     * as-shot step. Raw files return the step as a fraction, or -1 when no step exists. Other
     * files convert the step only for AUTO and otherwise return the centre 0.5.
     */
    fun getWhiteBalanceTempValue(
        flagModel: EffectFlagModel,
        file: FileEntity?,
        type: WhiteBalanceSettingType,
        imageMetaInfoEntity: ImageMetaInfoEntity,
    ): Any? {
        var value =
            imageMetaInfoEntity.getWhiteBalanceValue(type, false) ?: if (type == WhiteBalanceSettingType.CUSTOM) {
                imageMetaInfoEntity.getWhiteBalanceValue(
                    WhiteBalanceSettingType.AS_SHOT,
                    false
                )
            } else {
                null
            }
        return if (EffectEngine.isRawEffectFile(file)) {
            value?.let { toWhiteBalanceValue(it) } ?: -1f
        } else {
            if (type == WhiteBalanceSettingType.AUTO && value != null) {
                toWhiteBalanceValue(value)
            } else {
                0.5f
            }
        }
    }

    /**
     * Tint counterpart with the same fallbacks, except that the step is placed within the flag's
     * own range through normalizeValue for the given file.
     */
    fun getWhiteBalanceTintValue(
        flagModel: EffectFlagModel,
        file: FileEntity?,
        type: WhiteBalanceSettingType,
        imageMetaInfoEntity: ImageMetaInfoEntity,
    ): Any? {
        var value =
            imageMetaInfoEntity.getWhiteBalanceValue(type, true) ?: if (type == WhiteBalanceSettingType.CUSTOM) {
                imageMetaInfoEntity.getWhiteBalanceValue(
                    WhiteBalanceSettingType.AS_SHOT,
                    true
                )
            } else {
                null
            }
        return if (EffectEngine.isRawEffectFile(file)) {
            value?.let { normalizeValue(flagModel, it.toFloat(), file) } ?: -1f
        } else {
            if (type == WhiteBalanceSettingType.AUTO && value != null) {
                normalizeValue(flagModel, value.toFloat(), file)
            } else {
                0.5f
            }
        }
    }

    /**
     * Turns a 0..1 fraction of the full range into a slider fraction. The fraction is first made
     * absolute within min..max, then normalize places it around mid, and a positive start
     * compresses the result into start..1. Example for non-raw palette_common sharpen, -150..150
     * with base 0 and start 0.5: 0.5 becomes absolute 0, then slider 0.5, and finally 0.5 * 0.5 +
     * 0.5 = 0.75.
     */
    override fun interpolate(
        value: Float,
        max: Float,
        mid: Float,
        min: Float,
        startValue: Float
    ): Float {
        val absoluteValue = value * (max - min) + min
        val sliderValue = normalize(absoluteValue, max, mid, min)
        val realValue: Float
        if (startValue > 0f) {
            realValue = sliderValue * (1f - startValue) + startValue
        } else {
            realValue = sliderValue
        }
        return realValue
    }

    /**
     * Maps an absolute value to 0..1 piecewise: min goes to 0, mid to 0.5 and max to 1, so each
     * half of the range gets half the slider even when mid is off centre. Values outside min..max
     * are clamped. Example for tone_exposure, -5..5 with base 0: -2.5 gives (2.5 / 5) * 0.5 =
     * 0.25.
     */
    override fun normalize(
        value: Float,
        max: Float,
        mid: Float,
        min: Float
    ): Float {
        val sliderValue = if (value <= mid) {
            ((value - min) / (mid - min)) * 0.5f
        } else {
            ((value - mid) / (max - mid)) * 0.5f + 0.5f
        }
        return sliderValue.coerceIn(0f, 1f)
    }

    /**
     * Fetches the flag's range and base for the file, falling back to the current file when it is
     * null, and normalizes the value with them.
     */
    fun normalizeValue(
        flagModel: EffectFlagModel,
        value: Float,
        file: FileEntity? = null,
    ): Float {
        val max = getRangeMax(flagModel, file)
        val mid = getBaseValue(flagModel, file)
        val min = getRangeMin(flagModel, file)
        // The arguments follow normalize(value, max, mid, min), so the upper bound from
        // getRangeMax goes first. Worked example for raw tint with range -150..150 and base 9: 9
        // gives 0.5, -150 gives 0, and 79.5 gives (70.5 / 141) * 0.5 + 0.5 = 0.75.
        return normalize(value, max, mid, min)
    }

    /**
     * Slider 0.5 gives mid; positions below it move linearly toward min and positions above it
     * toward max. The absolute result is then divided by the whole span, or by the span times (1 -
     * start) when start is positive. Example for -150..150 with base 0 and start 0.5: 0.75 gives
     * 75, divided by 300 * 0.5 = 150, which is 0.5.
     */
    fun mapSliderToValue(
        value: Float,
        maxValue: Float,
        midValue: Float,
        minValue: Float,
        startValue: Float
    ): Float {
        var result: Float
        if (value < 0.5f) {
            result = midValue - (midValue - minValue) * ((0.5f - value) / 0.5f)
        } else if (value > 0.5f) {
            result = midValue + (maxValue - midValue) * ((value - 0.5f) / 0.5f)
        } else {
            result = midValue
        }
        val floatValue =
            if (startValue > 0)
                result / ((maxValue - minValue) * (1f - startValue))
            else
                result / (maxValue - minValue)
        return floatValue
    }

    /**
     * Produces the absolute number shown to the user. With shouldMapDisplayValue the stored
     * fraction first goes through interpolate; the slider fraction is then clamped to start..1 and
     * expanded around mid, the lower half onto min..mid and the upper half onto mid..max. Example
     * for non-raw tint, -100..100 with base 9: 0.75 gives 9 + 0.25 * 2 * 91 = 54.5. coerceIn
     * throws if start exceeds 1, and getStartValue only returns 0 or 0.5.
     */
    override fun scaleValue(
        value: Float,
        max: Float,
        mid: Float,
        min: Float,
        startValue: Float,
        shouldMapDisplayValue: Boolean
    ): Float {
        var sliderValue =
            if (shouldMapDisplayValue) interpolate(value, max, mid, min, startValue) else value
        sliderValue = sliderValue.coerceIn(startValue, 1f)
        val resultValue = if (sliderValue <= 0.5f) {
            min + sliderValue * 2 * (mid - min)
        } else {
            mid + (sliderValue - 0.5f) * 2 * (max - mid)
        }

        Logger2.d("[STEP_DEBUG] mapDisplayValue: effectValue=$value sliderValue=$sliderValue result=$resultValue (max=$max mid=$mid min=$min start=$startValue shouldMap=$shouldMapDisplayValue)")
        return resultValue
    }

    /**
     * Builds the text for a flag from the model's observed value. Switches, strings, integer enum
     * codes and background recognition options get labels. Other numbers become absolute values
     * through scaleValue, or through EffectValueTransformer.mapToStep for raw palette_common
     * temperature, and are then formatted.
     */
    override fun mapDisplayValue(
        flagModel: EffectFlagModel,
        value: Float?,
        file: FileEntity?
    ): String {
        val file = file ?: EffectEngine.currentFile
        if (flagModel.historyValueType == EffectHistoryValueType.switch) {
            val v = flagModel.floatValue
            // The enabled label appears only for a positive floatValue; null or 0 shows the
            // disabled label.
            return if (v != null && v > 0f) "开启" else "关闭"
        }

        val value = flagModel.valueObserver.get()
        if (value is String) {
            if (value.isEmpty()) return "无"
            // A material id is shown by its name from the material map, falling back to the id
            // itself when the entry or its name is null.
            return if (EffectFactory.getMaterialMap().containsKey(value)) {
                val entity = EffectFactory.getMaterialMap().get(value)
                entity?.name ?: value
            } else {
                value
            }
        }

        if (value is Int || value is Long) {
            // Int and Long values are treated as enum codes, and flags without a case here show an
            // empty string.
            val intValue = (value as Number).toInt()
            when (flagModel.flag) {
                EffectFlag.white_balance_type -> {
                    val type = WhiteBalanceSettingType(intValue)
                    return type.stringValue
                }

                // 肤色
                EffectFlag.skin_color_type -> {
                    return getSkinColorHex(intValue)
                }

                // 发色
                EffectFlag.hair_color_resource -> {
                    // 0 means no hair colour resource and shows the none label; any other code is
                    // shown as its number.
                    if (intValue == 0) return "无"
                    else return "" + intValue
                }
                // 背景更换-替换区域
                EffectFlag.bg_replace_preserved_area -> {
                    return BgReplacePreservedAreaType(intValue).stringValue
                }
                // 背景更换-填充方式
                EffectFlag.bg_replace_fill_area,
                EffectFlag.bg_replace_fill_mode -> {
                    val type = BgReplaceFillAreaType(intValue)
                    return type?.stringValue ?: "错误"
                }

                else -> return ""
            }
        }

        // 背景更换
        if (flagModel.type == EffectFlagType.ext) {
            // For ext flags, a value that maps to a known recognition option shows an empty
            // string, provided a file exists.
            val optionIndex = flagModel.valueObserver.getValue()?.toIntegerOrNull()
            val option = optionIndex?.let {
                EffectBgRecognitionOption.intValue(it)
            }
            if ((option != null) && file != null) {
                return ""
            }
        }

        var floatValue = 0f
        // Float and Double values are used directly. Any other value is converted with
        // toFloatOrNull, and stays 0 when that fails.
        if (value is Float || value is Double) {
            floatValue = (value as Number).toFloat()
        } else {
            val v = flagModel.valueObserver.getValue()
            if (v != null) {
                val f = v.toFloatOrNull()
                if (f != null) floatValue = f
            }
        }

        val maxValue = getRangeMax(flagModel, file)
        val mid = getBaseValue(flagModel, file)
        val minValue = getRangeMin(flagModel, file)
        val startValue = getStartValue(flagModel)

        // isFinal 参数的无效值显示为 "-"
        if (floatValue == -1f && flagModel.paramModel?.isFinal == true &&
            (file == null || !file.hasMetaInfo)
        ) return "-"

        val updateValue: Float
        // Raw palette_common temperature is shown as a step from EffectValueTransformer.mapToStep
        // rather than scaled within 2000..50000. Tint on non-raw files or non palette_common types
        // always goes through interpolate, while other flags follow shouldMapDisplayValue.
        if (flagModel.flag == EffectFlag.white_balance_temp
            && EffectEngine.isRawEffectFile(file)
            && flagModel.type == EffectFlagType.palette_common
        ) {
            updateValue = EffectValueTransformer.mapToStep(floatValue).toFloat()
        } else {
            updateValue = scaleValue(
                value = floatValue,
                max = maxValue,
                mid = mid,
                min = minValue,
                startValue = startValue,
                shouldMapDisplayValue = if (flagModel.flag == EffectFlag.white_balance_tint &&
                    (!EffectEngine.isRawEffectFile(file) || flagModel.type != EffectFlagType.palette_common)
                ) {
                    true
                } else {
                    flagModel.shouldMapDisplayValue
                },

                )
        }

        val resultString: String
        // Whole numbers are biased near the ends. Within 1 of min the value is rounded up, and
        // within 1 of max it is floored after adding 0.2. Example for -100..100: -99.6 shows -99,
        // 99.7 shows 99 and 99.85 shows 100, where plain rounding would give -100, 100 and 100.
        if (flagModel.decimalCount == 0) {

            resultString =
                if (updateValue - minValue < 1f) {
                    ceil(updateValue).toInt().toString()
                } else if (maxValue - updateValue < 1f) {
                    (floor(updateValue + 0.2f).toInt()).toString()
                } else {
                    round(updateValue).toInt().toString()
                }
        } else {
            // String.format uses the default locale, so the decimal separator follows the device
            // setting.
            resultString = String.format("%." + flagModel.decimalCount + "f", updateValue)
        }

        return resultString
    }

    /**
     * Asks the native preset data whether a flag is edited, returning false when there is no file
     * at all. ai_look_id counts as edited whenever its integer value is not 0, including when it
     * is null or unreadable. Negative flag values are never edited, and detail_sharpen_part counts
     * only for main-body and background palettes.
     */
    override fun isFlagEdited(flagModel: EffectFlagModel, file: FileEntity?): Boolean {
        val file = file ?: EffectEngine.currentFile ?: return false

        if (flagModel.flag == EffectFlag.ai_look_id) {
            return flagModel.valueObserver.get()?.toIntegerOrNull() != 0
        }

        if (flagModel.flag.value < 0) {
            return false
        }

        if (flagModel.flag == EffectFlag.detail_sharpen_part &&
            flagModel.type != EffectFlagType.palette_main_body &&
            flagModel.type != EffectFlagType.palette_background
        ) {
            return false
        }

        // Palette flags are checked against the file's palette pointer and mask name; all others
        // against the beauty pointer and person type.
        return if (flagModel.type.isPalette) {
            NativePresetManager.paletteFlagIsEdit(
                file.palettePtr, flagModel.flag.value, flagModel.maskName
            )
        } else {
            NativePresetManager.beautyFlagIsEdit(
                file.beautyPtr, flagModel.flag.value, flagModel.personType.value
            )
        }
    }

    /**
     * Returns the result of isFlagEdited for the model and file.
     */
    override fun isSupported(flagModel: EffectFlagModel, param: Any?, file: FileEntity?): Boolean {
        return isFlagEdited(flagModel, file ?: EffectEngine.currentFile)
    }

    /**
     * Span of the flag's absolute range, for example 48000 for raw palette_common temperature and
     * 10 for tone_exposure.
     */
    override fun getRange(flagModel: EffectFlagModel, file: FileEntity?): Float {
        val maxValue = getRangeMax(flagModel, file)
        val minValue = getRangeMin(flagModel, file)
        return maxValue - minValue
    }

    /**
     * Derives a value from a primary model; only skin_texture is handled, and any other primary
     * flag logs an error and returns null. A missing model or a texture value that is not a String
     * also returns null.
     */
    override fun loadPairedValue(
        primaryModel: EffectFlagModel?,
        pairedModel: EffectFlagModel?,
        file: FileEntity?,
    ): Any? {
        val primaryModel = primaryModel ?: return null
        val pairedModel = pairedModel ?: return null
        when (primaryModel.flag) {
            // 面部质感
            EffectFlag.skin_texture -> {
                val textureType = primaryModel.valueObserver.get() as? String ?: return null
                // With no texture or SkinTexture/00, the paired flag gets its ordinary default
                // from loadRangeValue: 0.5, 0.5 and 0.0 for glossiness, texture and clarity.
                if (textureType.isEmpty() || textureType == "SkinTexture/00") {
                    return loadRangeValue(pairedModel, file)
                }
                if (textureType.startsWith("SkinTexture/")) {
                    // The triples for the suffixes 04, 01 and 03 are the same numbers that reset
                    // compares against to recognise a texture. If one table changes without the
                    // other, reset stops finding the match.
                    return when (pairedModel.flag) {
                        EffectFlag.skin_texture_glossiness -> {
                            if (textureType.endsWith("04")) 0.3f
                            else if (textureType.endsWith("01")) 0.6f
                            else if (textureType.endsWith("03")) 0.8f
                            else null
                        }
                        EffectFlag.skin_texture_texture -> {
                            if (textureType.endsWith("04")) 0.65f
                            else if (textureType.endsWith("01")) 0.6f
                            else if (textureType.endsWith("03")) 0.35f
                            else null
                        }
                        EffectFlag.skin_texture_clarity -> {
                            if (textureType.endsWith("04")) 0.2f
                            else if (textureType.endsWith("01")) 0.05f
                            else if (textureType.endsWith("03")) 0.1f
                            else null
                        }
                        else -> null
                    }
                }
            }

            else -> {
                Logger2.error("【EffectEngine.getLinkValue.flagModel】找不到联动值，flagModel = ${primaryModel}, file = ${file}")
            }
        }
        return null
    }


    // 肤色类型对应的色值
    fun getSkinColorHex(lum: Int): String {
        // Gives the colour code shown for a skin colour type; 0 and any code outside 1..8 give an
        // empty string.
        val hex = when (lum) {
            0 -> ""
            1 -> "#FFFFFF"
            2 -> "#ECD8DA"
            3 -> "#EAF6FD"
            4 -> "#F2E3CE"
            5 -> "#AE8068"
            6 -> "#AB8077"
            7 -> "#6E544D"
            8 -> "#6D463A"
            else -> ""
        }
        return hex
    }


    // 化妆类参数的默认值
    fun getMakeupDefaultValue(flag: EffectFlag): Float? {
        Logger2.d("getMakeupDefaultValue flag=${flag.name}")
        // Looks the flag up in a map built on each call. Flags without an entry return null, which
        // loadRangeValue turns into 0 only for an empty asset.
        return mapOf(
            EffectFlag.makeup_suite to 0.7f,
            EffectFlag.makeup_eyebrow to 0.7f,
            EffectFlag.makeup_eyeshadow to 0.7f,
            EffectFlag.makeup_eyeliner to 0.7f,
            EffectFlag.makeup_eyelash to 0.7f,
            EffectFlag.makeup_contacts to 0.5f,
            EffectFlag.makeup_eyelids to 0.7f,
            EffectFlag.makeup_blush to 0.5f,
            EffectFlag.makeup_lipstick to 0.5f,
            EffectFlag.makeup_faceDecorations to 0.7f,
            EffectFlag.makeup_contour to 0.5f
        )[flag]
    }

    // 根据美颜数据计算修图类型
    override fun getRetouchType(model: BeautyPresetModel?): Long {
        // Combines the base bit with one AIRespDataType bit for each feature the native beauty
        // data reports, using bitwise or. A null model gives BASE.
        model?.let { beautyModel ->
            val ptr = beautyModel.beautyPtr
            val npm = NativePresetManager
            val hasClothes = npm.beautyHasClothes(ptr)
            val hasBonePoint = npm.beautyBonePoint(ptr)
            val hasRepeatPeople = npm.beautyBgMistake(ptr)

            val base = 1L
            val clothes =
                if (hasClothes) AIRespDataType.kAIRespDataType_ClothesCrease.value else 0L
            val bonePoint =
                if (hasBonePoint) AIRespDataType.kAIRespDataType_CollarBonePoint.value else 0L
            val repeatPeople =
                if (hasRepeatPeople) AIRespDataType.kAIRespDataType_BgMistake.value else 0L

            return EffectRetouchType(base or clothes or bonePoint or repeatPeople).value
        }
        return EffectRetouchType.BASE.value
    }

    /**
     * Tells whether a category is adjusted on the current file. Rotate and crop read flags stored
     * on the file. For the preset categories, presetSuitId 0 or -1 means no preset; a listed id
     * counts as recommended and any other as custom, so a null list makes recommend false and
     * custom true. Without a current file or suit id, both are false.
     */
    override fun isEdit(category: EffectCategory, flagType: EffectFlagType, ignoreBlacklist: Boolean): Boolean {
        if (category == EffectCategory.rotate_cate) {
            return EffectEngine.currentFile?.beautyPreset?.transform?.hasRotateEffect ?: false
        }

        if (category == EffectCategory.crop_cate) {
            return EffectEngine.currentFile?.effect?.ext?.hasCropEffect ?: false
        }

        if (category == EffectCategory.preset_recommend) {
            val suitId = EffectEngine.currentFile?.effect?.presetSuitId ?: return false
            if (suitId == "0" || suitId == "-1") return false
            val list = AppConfig.HELPER.getPresetSuitIds()
            return list?.contains(suitId) ?: false
        }

        if (category == EffectCategory.preset_custom) {
            val suitId = EffectEngine.currentFile?.effect?.presetSuitId ?: return false
            if (suitId == "0" || suitId == "-1") return false
            val list = AppConfig.HELPER.getPresetSuitIds()
            if (list != null && list.contains(suitId)) return false
            return true
        }

        // Any other category is edited as soon as one active model appears among its flag types;
        // with ignoreBlacklist, models marked ignoreEdit are skipped.
        val flagTypes = EffectEngine.getFlagTypesForCategory(flagType, category, true)
        for (type in flagTypes) {
            val models = EffectEngine.getCategoryModels(category, type)

            for (model in models) {
                if (ignoreBlacklist && model.ignoreEdit) {
                    continue
                }

                if (!model.isActive) continue

                Logger2.d("【EffectEngine.isEdit.category】已调整分类：category = $category, flagType = $type")

                return true
            }
        }
        return false
    }

    /**
     * A missing model for param.pf, or one marked ignoreEdit while ignoreBlacklist is set, counts
     * as unedited.
     */
    override fun isEditParam(
        param: EffectParamModel,
        flagType: EffectFlagType,
        file: FileEntity?,
        ignoreBlacklist: Boolean,
    ): Boolean {
        val model = EffectEngine.findFlagModel(param.pf, flagType) ?: return false
        if (ignoreBlacklist && model.ignoreEdit) return false
        return isFlagEdited(model, file)
    }

    /**
     * Resolves the model and reuses loadRangeValue; an unknown flag gives null.
     */
    override fun getDefaultValue(flag: Int, type: EffectFlagType, file: FileEntity?): Any? {
        val flagModel = EffectEngine.findFlagModel(flag, type)
        return loadRangeValue(flagModel, file)
    }

    /**
     * Restores the skin_texture selection of each beauty type from its three detail values. Each
     * list holds the values expected from models 8068, 8069 and 8070 in that order, and its
     * position picks the texture id at the same position. A type missing any of the four models is
     * skipped.
     */
    override fun reset() {
        val faceOilSpots = listOf(0.5f, 0.5f, 0.0f)
        val wrinkle = listOf(0.3f, 0.65f, 0.2f)
        val miningTexture = listOf(0.6f, 0.6f, 0.05f)
        val puffAndBaggyEyes = listOf(0.8f, 0.35f, 0.1f)
        val textureType = listOf(
            "SkinTexture/00",
            "SkinTexture/04",
            "SkinTexture/01",
            "SkinTexture/03",
        )
        val flagTypes = EffectEngine.getBeautyTypesWithOld()

        flagTypes.forEach { flagType ->
            val skinTextureModel =
                EffectEngine.findFlagModel(EffectFlag.skin_texture.value, flagType) ?: return@forEach
            val faceOilSpotsModel =
                EffectEngine.findFlagModel(8068, flagType)
                    ?: return@forEach
            val wrinkleModel =
                EffectEngine.findFlagModel(8069, flagType)
                    ?: return@forEach
            val micingTextureModel =
                EffectEngine.findFlagModel(8070, flagType)
                    ?: return@forEach
            val flagModels = listOf(faceOilSpotsModel, wrinkleModel, micingTextureModel)
            // 找到三个质感参数全部匹配的质感类型
            val currentValue = listOf(faceOilSpots, wrinkle, miningTexture, puffAndBaggyEyes)
                .indexOfFirst { ts ->
                    ts.withIndex().all { (index, target) ->
                        val model = flagModels.getOrNull(index)
                        // Every model's value must be readable as a float and match its target
                        // under looseEquals, and the first list that matches fully wins.
                        val value = (model?.valueObserver?.let {
                            it.getValue()
                        })?.toFloatOrNull()
                        value != null && looseEquals(value, target)
                    }
                }
                .takeIf { it >= 0 }
            // A match writes the texture id to the model and to the effect. Otherwise the bare
            // SkinTexture/ prefix is set, for which loadPairedValue finds no suffix and returns
            // null.
            if (currentValue != null) {
                val key = textureType[currentValue]
                skinTextureModel.stringValue = key
                EffectEngine.setEffectValue(skinTextureModel, key, false)
            } else {
                EffectEngine.setEffectValue(skinTextureModel, "SkinTexture/", false)
            }
        }
    }
}
