/*
 * Builds and holds the tables that give effect flags their default values: a material map read
 * from asset JSON, a flat default-value map, and one preset map per flag type taken from the
 * engine's palette and beauty presets. All three tables are lazy, so each is built on first read,
 * and reading the presets also builds the default-value map, which is stored under the user type.
 * resolveFlag picks a flag type and applyDefaultValue looks the flag's key up in that type's
 * preset, then hands the value to EffectEngine or marks the flag dynamic. The mutable flag lists
 * are shared globals that EffectFactory exposes as they are.
 */
package app.config

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagConfigKey
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectParamModel
import com.pelvofen.core.model.entity.EffectMaterialEntity
import com.pelvofen.core.model.entity.EffectMaterialGroupEntity
import com.pelvofen.core.model.kFlagKeyDefaultValueMap
import com.pelvofen.effect.service.EffectEngine
import app.common.AppConfig
import app.extension.toFloatOrNull
import app.json.FeatureFlags
import app.material.MaterialTypes
import effect.ext.formatFlag

/**
 * The asset files are read on first access, not at class load; Kotlin's default lazy is
 * synchronized, so concurrent first reads build the map once.
 */
val kMaterialMap: Map<String, EffectMaterialEntity> by lazy { loadMaterialMap() }

/**
 * Keys come from EffectFlagRegistry.buildFlagKey(flag, paramKey), the same scheme
 * applyDefaultValue uses for the user preset.
 */
val defaultValues: Map<String, Any>
        by lazy { buildDefaultValueMap() }

/**
 * Only read by buildPresetMap for the palette background and main-body types. It is a mutable
 * HashMap, so its iteration order is not the order written here; every key is distinct, so the
 * order does not change the result.
 */
val kEffectFlagParamDefault: HashMap<Int, Any> = hashMapOf(
    30084 to 0.0,
    30085 to 0.0,
    30086 to 0.0,
    30087 to 0.0,
    21000 to listOf(0, 0, 255, 255),
    30088 to 0.0,
    21001 to 0.5,
    30089 to 0.0,
    21003 to 0.5,
    30091 to 0.5,
    21004 to 0.5,
    21005 to 0.5,
    21006 to 0.5,
    91151 to 0.5,
    21007 to 0.5,
    91150 to 0.5,
    21008 to 0.5,
    91153 to 0.0,
    21009 to 0.5,
    91152 to 0.0,
    21010 to 0.5,
    91155 to 0.0,
    91154 to 0.5,
    91157 to 0.5,
    91156 to 0.0,
    91159 to 0.0,
    91158 to 0.0,
    91161 to 0.0,
    91160 to 0.5,
    91163 to 0.5,
    91162 to 0.0,
    90014 to 0.5,
    91171 to 0.5,
    91170 to 0.5,
    91173 to 0.5,
    91172 to 0.5,
    91175 to 0.5,
    91174 to 0.5,
    91177 to 0.5,
    90152 to 0.5,
    91176 to 0.5,
    91179 to 0.5,
    91178 to 0.5,
    91181 to 0.5,
    91180 to 0.5,
    91183 to 0.5,
    91182 to 0.5,
    91185 to 0.5,
    91184 to 0.5,
    91187 to 0.5,
    91186 to 0.5,
    91189 to 0.5,
    91188 to 0.5,
    91191 to 0.5,
    91190 to 0.5,
    3000 to 0.5,
    91193 to 0.5,
    91192 to 0.5,
    3002 to 0.5,
    3003 to 0.5,
    3004 to 0.5,
    3006 to 0.5,
    3007 to 0.5,
    3008 to 0.5,
    3020 to 0.5,
    3021 to 0.5,
    3022 to 0.5,
    90069 to listOf(0, 0, 255, 255),
    90068 to listOf(0, 0, 255, 255),
    90071 to listOf(0, 0, 255, 255),
    90070 to listOf(0, 0, 255, 255),
    30043 to 0.0,
    30044 to 0.0,
    30045 to 0.0,
    30046 to 0.5,
    30047 to 0.5,
    30048 to 0.5,
    30049 to 0.0,
    30050 to 0.0,
    30051 to 0.0,
    30052 to 0.0,
    30053 to 0.0,
    30054 to 0.0,
    30055 to 0.5,
    30056 to 0.0,
    30057 to 0.0,
    30058 to 0.5,
)

/**
 * Building this map also forces defaultValues, because the user entry is filled from it.
 */
val kEffectFlagPreset: Map<EffectFlagType, Map<String, Any>>
        by lazy { buildPresetMap() }

/**
 * These lists are plain global ArrayLists shared with EffectFactory, which returns them directly,
 * so every caller mutates the same instance.
 */
val kEffectFlagPresetList: MutableList<EffectFlagModel> = mutableListOf()
val kCachedEffectFlag: MutableList<EffectFlagModel> = mutableListOf()
val kEffectFlagUserList: MutableList<EffectFlagModel> = mutableListOf()
val kDynamicEffectFlag: MutableList<EffectFlagModel> = mutableListOf()
val kPaletteEffectFlag: MutableList<EffectFlagModel> = mutableListOf()

/**
 * 处理模型的默认值，包括设置特殊标识和从预设值中应用默认值
 */
fun EffectFlagModel.resolveFlag() {
    EffectEngine.isSmoothFlagOf(flag)
    if (type == EffectFlagType.combine) {
        val list = EffectEngine.getFlagTypesForCategory(EffectFlagType.combine, categoryType, true)
        EffectEngine.isSmoothFlagOf(flag)
        // 使用第一个带有参数模型的分类
        for (type in list.distinct()) {
            // A category type with no flag model or no parameter model is skipped; if none
            // qualifies, the flag gets no default at all.
            EffectEngine.getFlagModel(flag.value, type)?.paramModel ?: continue
            // The loop variable shadows the model's own type property, so the chosen category type
            // is passed on, not the combine type.
            applyDefaultValue(type)
            break
        }
    } else { // 从预设值中应用默认值
        applyDefaultValue(type)
    }
}

/**
 * 应用默认值
 * 1. 预设中的默认值为 -1 时，isDynamicDefaultValue 置为 true
 * 2. 否则按预设值设置参数默认值
 */
fun EffectFlagModel.applyDefaultValue(flagType: EffectFlagType) {
    // A missing config, a missing key or a non-Boolean value all count as false.
    val dynamic = config?.get(EffectFlagConfigKey.IS_DYNAMIC_DEFAULT_VALUE) as? Boolean
    isDynamicDefaultValue = dynamic ?: false

    if (!isDynamicDefaultValue) {
        val flagKey = this.formatFlag()
        // Negative flag values always read the user table, which holds defaultValues; for example,
        // flag.value -3 ignores flagType entirely.
        val type = if (flag.value < 0) EffectFlagType.user else flagType
        val preset = kEffectFlagPreset[type]
        val presetValue = preset?.get(flagKey)
        if (presetValue != null) {
            if (presetValue.toFloatOrNull() == -1f) {
                // 默认值为 -1 时动态设置
                isDynamicDefaultValue = true
                return
            }
            // Only reached when the preset value is present and does not convert to -1f.
            EffectEngine.applyFlagValue(this, presetValue)
        } else {
            // Fallback key without a parameter part; unlike the first lookup, a -1 value found
            // here is applied as is and does not mark the flag dynamic.
            val key = EffectFlagRegistry.buildFlagKey(flag.value, null)
            kEffectFlagPreset[type]?.get(key)?.let {
                EffectEngine.applyFlagValue(this, it)
            }
        }
    }
}

/**
 * 构建默认值映射
 */
fun buildDefaultValueMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    // 加载默认值配置
    kFlagKeyDefaultValueMap.forEach { (flag, paramMap) ->
        paramMap.forEach { (paramKey, value) ->
            val key = EffectFlagRegistry.buildFlagKey(flag.value, paramKey)
            // A later parameter that builds the same key overwrites the earlier value.
            map[key] = value
        }
    }
    return map
}

/**
 * 构建预设值映射
 */
fun buildPresetMap(): Map<EffectFlagType, Map<String, Any>> {
    val presetMap = mutableMapOf<EffectFlagType, Map<String, Any>>()

    // 丽妆预设
    EffectEngine.getPalettePreset()?.let { model ->

        val flagTypes = listOf(
            EffectFlagType.palette_common,
            EffectFlagType.palette_background,
            EffectFlagType.palette_main_body)

        flagTypes.forEach { type ->

            val xxx : List<EffectParamModel>? = if (type == EffectFlagType.palette_common) {
                // The common palette type takes its parameters from the engine preset; the other
                // two are built from kEffectFlagParamDefault, so they end up with identical maps.
                model.getParams(type)

            } else {
                val array = ArrayList<EffectParamModel>()
                kEffectFlagParamDefault.forEach { (originF, d) ->
                    val eff = EffectParamModel.makeCustomParamModel(originF, d) ?: EffectParamModel(originF)
                    array.add(eff)
                }
                array
            }

            xxx?.let { params ->
                val map = mutableMapOf<String, Any>()
                params.forEach { param ->
                    val flagKey = EffectFlagRegistry.buildFlagKey(param.pf, EffectCategory.flagKey_none)
                    // A parameter with a null value is stored as 0, so every preset key maps to a
                    // non-null value.
                    map[flagKey] = param.value ?: 0
                }
                presetMap[type] = map
            }
        }
    }

    // 美颜预设
    EffectEngine.getBeautyPreset()?.let { model ->

        val flagTypes = if (FeatureFlags.isOldMaleBeautyEnabled()) {
            // beauty_old_male only gets a preset when the feature flag is on; without it, lookups
            // for that type find no map.
            listOf(
                EffectFlagType.beauty_common,
                EffectFlagType.beauty_male,
                EffectFlagType.beauty_female,
                EffectFlagType.beauty_old_male,
                EffectFlagType.beauty_old_female,
                EffectFlagType.beauty_children)
        } else {
            listOf(
                EffectFlagType.beauty_common,
                EffectFlagType.beauty_male,
                EffectFlagType.beauty_female,
                EffectFlagType.beauty_old_female,
                EffectFlagType.beauty_children)
        }

        flagTypes.forEach { type ->
            model.getParams(type)?.let { params ->
                val map = mutableMapOf<String, Any>()
                params.forEach { param ->
                    val flagKey = EffectFlagRegistry.buildFlagKey(param.pf, EffectCategory.flagKey_none)
                    map[flagKey] = param.value ?: 0
                }
                presetMap[type] = map
            }
        }
    }

    // 设置初始值
    presetMap[EffectFlagType.user] = defaultValues
    return presetMap
}

/**
 * 加载素材映射
 */
fun loadMaterialMap(): Map<String, EffectMaterialEntity> {
    val map = mutableMapOf<String, EffectMaterialEntity>()

    MaterialTypes.getMaterialTypes().forEach { type ->
        val path = type.configPath
        try {

            // Each material type's config is read from the application assets; reading or parsing
            // failures are caught per type, so one bad file does not stop the others.
            val jsonText = AppConfig.HELPER
                .getApplication()
                .assets
                .open(path)
                .bufferedReader()
                .use { it.readText() }
            val listType = object : TypeToken<List<EffectMaterialGroupEntity>>() {}.type
            val groups: List<EffectMaterialGroupEntity> =
                Gson().fromJson(jsonText, listType)

            for (group in groups) {
                // Groups with null children are skipped, and materials with a null or empty path
                // are left out; a repeated path keeps the material read last.
                group.children
                    ?.forEach { material ->
                        if (material.path?.isNotEmpty() == true)
                            map[material.path!!] = material
                    }
            }
        } catch (e: Exception) {

            println("【kMaterialMap.加载素材数据失败】，type = $type, path = $path")

            e.printStackTrace()
        }
    }
    // Returns a read-only copy of the collected entries.
    return map.toMap()
}

fun printConfigDetails(map: Map<EffectFlag, Map<EffectFlagConfigKey, Any>>) {
    println("================= EffectFlagModel Configuration Details ==================")

    // 按 EffectFlag 的枚举名字排序
    val sortedEntries = map.toSortedMap(compareBy<EffectFlag> { it.name })

    sortedEntries.forEach { (flag, configs) ->
        println("--- EffectFlag: ${flag.name} ($flag) ---")

        if (configs.isNotEmpty()) {
            configs.forEach { (key, value) ->
                println("  - ${key.name}: $value")
            }
        } else {
            println("  - (No specific configuration)")
        }
        println()
    }

    println("========================================================================")
}

/**
 * The effect flag tables built by EffectFlagRegistry, under one name for the effect services.
 */
object EffectFactory {
    /** Every registered preset flag. */
    val presetFlags: MutableList<EffectFlagModel> get() = kEffectFlagPresetList

    /** Flags whose default is not written into presets. */
    val dynamicFlags: MutableList<EffectFlagModel> get() = kDynamicEffectFlag

    /** Flags with dependencies on other flags. */
    val userFlags: MutableList<EffectFlagModel> get() = kEffectFlagUserList

    /** Flags whose values are cached by another flag. */
    val cachedFlags: MutableList<EffectFlagModel> get() = kCachedEffectFlag

    /** User-type (palette) flags. */
    val paletteFlags: MutableList<EffectFlagModel> get() = kPaletteEffectFlag

    /**
     * Delegates to the extension function above, so the same rules apply.
     */
    fun resolveFlag(model: EffectFlagModel) = model.resolveFlag()

    /** A snapshot of [cachedFlags], safe to iterate while flags are still being registered. */
    fun acquireCachedFlags(): List<EffectFlagModel> = synchronized(kCachedEffectFlag) { kCachedEffectFlag.toList() }

    /**
     * The first call triggers the asset read through kMaterialMap.
     */
    fun getMaterialMap(): Map<String, EffectMaterialEntity> = kMaterialMap

    /**
     * The first call builds the preset tables through the lazy delegate.
     */
    fun getPresetValues(): Map<EffectFlagType, Map<String, Any>> = kEffectFlagPreset
}
