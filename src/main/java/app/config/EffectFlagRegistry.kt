/*
 * Builds one configuration table for effect flags and turns a flag, a flag type and a key into an
 * EffectFlagModel that it registers in EffectFactory's shared collections. createFlagModel looks
 * up the flag's config and rejects the request when the config does not allow the requested type
 * or key. Otherwise it creates the model and adds it to presetFlags and, depending on the model's
 * own properties, to dynamicFlags, userFlags, cachedFlags and paletteFlags. For flags that
 * EffectEngine.isSmoothFlagOf accepts, most rejections and each finished build are written to the
 * engine trace log. buildFlagKey forms a string key from a flag number and a key.
 */
package app.config

import app.extension.setValue
import app.log.logEngineTrace
import app.media.JsonUtil
import app.prefs.AppPrefs
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagConfigKey
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.beautyConfigMap
import com.pelvofen.core.model.effect.paletteConfigMap
import com.pelvofen.effect.service.EffectEngine
import effect.ext.formatFlag

object EffectFlagRegistry {
    /**
     * Merges the palette and beauty category maps into one map keyed by flag. Each flag's config
     * is copied and given a CATEGORY entry holding the category it was listed under, and a flag
     * with no config gets a map holding only that entry. When a flag appears under more than one
     * category, the one processed last wins, so beauty entries replace palette ones.
     */
    val flagConfigMap: Map<EffectFlag, Map<EffectFlagConfigKey, Any?>> =
        listOf(
            paletteConfigMap(EffectFlagType.palette_common),
            beautyConfigMap(EffectFlagType.beauty_common)
        ).fold(mutableMapOf<EffectFlag, Map<EffectFlagConfigKey, Any?>>()) { result, categoryMap ->
            result.also { flagListMapMaps ->
                categoryMap.forEach { (key, flags) ->
                    flags.forEach { (flag, map) ->
                        flagListMapMaps[flag] = map?.toMutableMap()?.also { m ->
                            m[EffectFlagConfigKey.CATEGORY] = key
                        } ?: mutableMapOf<EffectFlagConfigKey, Any?>().also { m ->
                            m[EffectFlagConfigKey.CATEGORY] = key
                        }
                    }
                }
            }
        }


    /**
     * Returns null when the flag has no config, when its supported types exclude flagType, when a
     * required enable key does not match, or when flagType is fr; otherwise it returns the new
     * model, already registered.
     */
    fun createFlagModel(flag: EffectFlag, flagType: EffectFlagType, key: Any?): EffectFlagModel? {
        val map = flagConfigMap[flag] ?: run {
            if (EffectEngine.isSmoothFlagOf(flag)) {
                logEngineTrace("【构造FlagModel】配置缺失：在 map 中找不到 flag '$flag' 的任何配置。")
            }
            return null
        }
        // For these two types an absent SUPPORT_FLAG_TYPE means no restriction, and a present list
        // only needs beauty_common or combine somewhere in it, whichever of the two flagType is.
        if (flagType == EffectFlagType.combine || flagType == EffectFlagType.beauty_common) {
            // combine 与 beauty_common 类型：仅在配置了 SUPPORT_FLAG_TYPE 时校验
            val supportFlagTypes =
                map[EffectFlagConfigKey.SUPPORT_FLAG_TYPE] as? List<EffectFlagType>
            if (supportFlagTypes != null) {
                // 支持列表中包含 beauty_common 或 combine 时才允许
                val pass = supportFlagTypes.contains(EffectFlagType.beauty_common) ||
                        supportFlagTypes.contains(EffectFlagType.combine)
                if (EffectEngine.isSmoothFlagOf(flag)) {
                    logEngineTrace("【构造FlagModel】类型不支持(Combine)：flag '$flag' 的类型为 combine，但其 SUPPORT_FLAG_TYPE 配置 '$supportFlagTypes' 中不包含 'beauty_common' 或 'combine'。")
                }
                if (!pass) return null
            }
        } else {
            // Other types fall back to a list derived from CATEGORY when no explicit list is
            // configured; a missing CATEGORY yields an empty list.
            val supportFlagTypes = map[EffectFlagConfigKey.SUPPORT_FLAG_TYPE].run {
                @Suppress("UNCHECKED_CAST")
                this as? List<EffectFlagType>
            } ?: run detect@{
                // 根据flag的类型，提供默认值，
                val category =
                    map[EffectFlagConfigKey.CATEGORY] as? EffectCategory ?: run {
                        if (EffectEngine.isSmoothFlagOf(flag)) {
                            logEngineTrace("【构造FlagModel】构造FlagModel错误配置缺失：flag '$flag' 的配置中缺少 SUPPORT_FLAG_TYPE，并且也找不到 CATEGORY 无法推断默认值。")
                        }
                        return@detect listOf<EffectFlagType>()
                    }
                when {
                    // Example: a flag listed under a common-beauty category, with no explicit list
                    // and requested as user, gets [beauty_common], so the check below rejects it.
                    category.isCommonBeauty -> listOf(
                        EffectFlagType.beauty_common
                    )

                    category.isPersonBeauty -> listOf(
                        EffectFlagType.beauty_male,
                        EffectFlagType.beauty_female,
                        EffectFlagType.beauty_old_male,
                        EffectFlagType.beauty_old_female,
                        EffectFlagType.beauty_children,
                        EffectFlagType.fr,
                    )

                    else -> listOf<EffectFlagType>()
                }
            }
            // An empty list places no restriction, so flags whose category matches neither case
            // accept any type.
            if (supportFlagTypes.isNotEmpty() && !supportFlagTypes.contains(flagType)) {
                if (EffectEngine.isSmoothFlagOf(flag)) {
                    logEngineTrace("【构造FlagModel】类型不支持：flag '$flag' 不支持传入的 flagType '$flagType'。支持的列表为: '$supportFlagTypes'。")
                }
                return null
            }
        }
        //配置了 FLAG_ENABLE_KEYS 时，key 必须在该列表中才允许构造成功
        map[EffectFlagConfigKey.FLAG_ENABLE_KEYS].run {
            @Suppress("UNCHECKED_CAST")
            this as? List<Any?>
        }?.let { flagEnableKeys ->
            if (!((key as? EffectCategory)?.let {
                    flagEnableKeys.contains(it)
                } ?: false)) {
                if (EffectEngine.isSmoothFlagOf(flag)) {
                    logEngineTrace("【构造FlagModel】Key不匹配：flag '$flag' 要求 key 必须在 '$flagEnableKeys' 列表中，但传入的 key 是 '$key'。")
                }
                return null
            }
        }
        val any = EffectFlagModel(flag, flagType, key, map)
        when (flagType) {
            // An fr model is built but returned as null before it is added to any EffectFactory
            // collection.
            EffectFlagType.fr -> {
                return null
            }

            else -> {
            }
        }
        //添加到预设标志集合
        EffectFactory.presetFlags.add(any)
        // Runs after the model is in presetFlags and before the checks below read
        // shouldWritePresetDefaultValue, dependencies and cacheValueByFlag.
        EffectFactory.resolveFlag(any)
        //不需要写入预设默认值的标志，添加到动态标志集合中
        if (!any.shouldWritePresetDefaultValue) EffectFactory.dynamicFlags.add(any)
        //如果标志有依赖关系，则添加到 userFlags 中
        if (any.dependencies != null) {
            EffectFactory.userFlags.add(any)
        }
        //如果标志需要设置缓存，则添加到缓存标志中
        if (any.cacheValueByFlag != null) {
            EffectFactory.cachedFlags.add(any)
        }
        //用户类型的标志
        if (flagType == EffectFlagType.user) {
            // User flags take their first value from the JSON map stored in AppPrefs.userFlagMap,
            // looked up by the model's formatted flag, and fall back to EffectEngine's default
            // when the parsed map or the entry is null.
            EffectFactory.paletteFlags.add(any)
            //设置用户保存的值，没有时使用默认值
            any.valueObserver.setValue(
                JsonUtil.helper.fromJson<Map<String, Any?>>(
                    AppPrefs.userFlagMap
                )?.get(any.formatFlag()) ?: EffectEngine.getDefaultValue(any, null)
            )
        }
        if (EffectEngine.isSmoothFlagOf(flag)) {
            logEngineTrace("【构造FlagModel】构造完成 flag $flag $any")
        }
        return any
    }

    fun buildFlagKey(flag: Int, key: Any?): String {
        // A null key is replaced by EffectCategory.flagKey_none; for example, flag 12 with key "a"
        // gives "12_a".
        return flag.toString() + "_" + (key ?: EffectCategory.flagKey_none)
    }
}
