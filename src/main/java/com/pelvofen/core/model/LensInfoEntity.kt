/*
 * Holds one set of lens-correction settings, with each field mapped to a Room column name. It also
 * derives localized display labels and a JSON string, which Room skips. The companion builds an
 * instance from a loosely typed map whose keys use capitalized names such as "ConfigMode".
 */
package com.pelvofen.core.model

import androidx.room.ColumnInfo
import androidx.room.Ignore

import com.blankj.utilcode.util.StringUtils
import com.pelvofen.common.R

import app.media.JsonUtil

import log.Logger2

/**
 * 镜头信息
 */
data class LensInfoEntity(
    @ColumnInfo(name = "config_mode")
    val configMode: EffectLensConfigMode? = null,    // 镜头配置模式
    @ColumnInfo(name = "lens_name")
    val lensName: String? = null,                    // 镜头名称
    @ColumnInfo(name = "maker_name")
    val makerName: String? = null,                   // 镜头制造商
    @ColumnInfo(name = "enable_distortion")
    val enableDistortion: Boolean? = null,           // 启用畸变校正
    @ColumnInfo(name = "enable_vignetting")
    val enableVignetting: Boolean? = null,           // 开启暗角校正
    @ColumnInfo(name = "enable_tca")
    val enableTCA: Boolean? = null,                  // 开启TCA校正
) {
    @get:Ignore
    val defaultLens: String
        /// 默认
        get() = when (configMode) {
            EffectLensConfigMode.BUILTIN -> StringUtils.getString(R.string.effect_lens_adjust_built_in)
            // Both match modes show the stored lens name; a null name falls back to the "none"
            // label, the same as any unhandled or null mode.
            EffectLensConfigMode.MATCH, EffectLensConfigMode.PARTIAL_MATCH -> lensName ?: StringUtils.getString(R.string.effect_lens_adjust_none)
            else -> StringUtils.getString(R.string.effect_lens_adjust_none)
        }

    /**
     * The "auto" label is concatenated directly before defaultLens, so BUILTIN yields the auto
     * label followed by the built-in label.
     */
    @get:Ignore
    val displayDefaultLens: String
        get() = StringUtils.getString(R.string.effect_lens_adjust_auto) + defaultLens

    @get:Ignore
    val jsonString: String
        get() {
            // Serialization errors are logged and turned into an empty string, so callers never
            // see the exception.
            return try {
                JsonUtil.toJson(this)
            } catch (e: Exception) {
                Logger2.error(e.message ?: "LensInfoEntity序列化失败")
                ""
            }
        }

    companion object {

        /// 从字典提取
        fun fromMap(map: Map<String, Any?>?): LensInfoEntity? {
            // Only a null map yields null; a non-null map always yields an entity, with missing
            // keys left null.
            if (map == null) return null

            // Any Number is accepted and truncated to Int, so a parsed 1.0 becomes 1; a missing or
            // non-numeric value leaves configMode null.
            val configMode = (map["ConfigMode"] as? Number)?.toInt()?.let {
                EffectLensConfigMode.fromInt(it)
            }
            // Safe casts turn wrongly typed values into null instead of throwing.
            val makerName = map["MakerName"] as? String
            val lensName = map["LensName"] as? String
            val enableDistortion = map["EnableDistortion"] as? Boolean
            val enableVignetting = map["EnableVignetting"] as? Boolean
            val enableTCA = map["EnableTCA"] as? Boolean

            return LensInfoEntity(
                configMode = configMode,
                lensName = lensName,
                makerName = makerName,
                enableDistortion = enableDistortion,
                enableVignetting = enableVignetting,
                enableTCA = enableTCA
            )
        }
    }
}
