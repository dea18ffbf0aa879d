/*
 * Holds image metadata parsed from a JSON object: a white-balance map keyed by strings, a
 * noise-reduction level and lens information. fromJson reads the "WBT", "oriWbTint", "oriWbICC",
 * "oriChroma" and "LCP" entries and merges the two original white-balance numbers into the same
 * map as the "WBT" entries. getCodingKey builds the key for a white-balance type and a
 * tint-or-temperature flag. getWhiteBalanceValue uses that key to read the map, and wbtParamsJson
 * serializes the map back to JSON.
 */
package com.pelvofen.core.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import app.media.JsonUtil
import log.Logger2

@Keep
data class ImageMetaInfoEntity(
    @ColumnInfo(name = "white_balance_info") val whiteBalanceInfo: Map<String, Int>? = null,
    @ColumnInfo(name = "noise_reduction") val noiseReduction: Int? = null,
    @ColumnInfo(name = "lens_info") val lensInfo: LensInfoEntity? = null
) {

    /**
     * 从JSON字符串解析图片信息
     */
    companion object {
        /**
         * Missing or mistyped fields become null or empty rather than failing the parse. The
         * method returns null only when the parser yields null or something throws.
         */
        fun fromJson(json: String): ImageMetaInfoEntity? {
            return try {
                val jsonObject = JsonUtil.helper.parseMap(json)
                if (jsonObject != null) {
                    // 处理可能为null的白平衡信息
                    val wbtMap = jsonObject["WBT"]?.let { it ->
                        (it as? Map<*, *>)?.entries?.mapNotNull { (whiteType, v) ->
                            if (whiteType is String) {
                                // Entries with non-string keys are dropped, and non-numeric values
                                // become null here and are removed later. Numbers are truncated,
                                // so 5000.7 becomes 5000.
                                whiteType to (v as? Number)?.toInt()
                            } else {
                                null
                            }
                        }?.toMap()?.toMutableMap() ?: mutableMapOf()
                    } ?: mutableMapOf()

                    // These keys are exactly the CUSTOM keys from getCodingKey. They overwrite any
                    // same-named entry that came from "WBT".
                    jsonObject["oriWbTint"]
                        ?.let { if (it is Number) wbtMap["oriWbTint"] = it.toInt() }

                    jsonObject["oriWbICC"]
                        ?.let { if (it is Number) wbtMap["oriWbICC"] = it.toInt() }

                    Logger2.debug("【ImageMetaInfo.fromJson】解析图片信息.白平衡：${wbtMap}")

                    // 处理可能为null的降噪程度
                    val chroma = jsonObject["oriChroma"]?.let {
                        if (it is Number) it.toInt() else null
                    }

                    Logger2.debug("【ImageMetaInfo.fromJson】解析图片信息.减少杂色：$chroma")

                    // 处理可能为null的镜头信息
                    val lensInfo = jsonObject["LCP"]?.let {
                        // "LCP" is used only when it is a map, and the cast assumes its keys are
                        // strings.
                        if (it is Map<*, *>) {
                            @Suppress("UNCHECKED_CAST")
                            LensInfoEntity.fromMap(it as Map<String, Any>)
                        } else null
                    }

                    Logger2.debug("【ImageMetaInfo.fromJson】解析图片信息.镜头信息：${jsonObject["LCP"]}")

                    // 去除空值并转换为Map
                    val validWbtMap = wbtMap.filterValues { it != null }.mapValues { it.value!! }

                    ImageMetaInfoEntity(
                        whiteBalanceInfo = validWbtMap,
                        noiseReduction = chroma,
                        lensInfo = lensInfo
                    )
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger2.error("【ImageMetaInfo.fromJson】: ${e.message}")
                null
            }
        }

        /**
         * 获取白平衡编码键
         */
        fun getCodingKey(type: WhiteBalanceSettingType, isTint: Boolean): String {
            // For example, (DAYLIGHT, true) gives "Daylight_Tint" and (AUTO, false) gives
            // "Auto_CCT".
            val suffix = if (isTint) "Tint" else "CCT"
            return when (type) {
                WhiteBalanceSettingType.AS_SHOT -> "AsShot_$suffix"
                WhiteBalanceSettingType.AUTO -> "Auto_$suffix"
                WhiteBalanceSettingType.DAYLIGHT -> "Daylight_$suffix"
                WhiteBalanceSettingType.CLOUDY -> "Cloudy_$suffix"
                WhiteBalanceSettingType.SHADE -> "Shade_$suffix"
                WhiteBalanceSettingType.TUNGSTEN -> "Tungsten_$suffix"
                WhiteBalanceSettingType.FLUORESCENT -> "Fluorescent_$suffix"
                WhiteBalanceSettingType.FLASH -> "Flash_$suffix"
                // CUSTOM skips the prefix scheme and points at the top-level original values that
                // fromJson merged in.
                WhiteBalanceSettingType.CUSTOM -> if (isTint) "oriWbTint" else "oriWbICC"
                // UNKNOWN gives the same key whatever isTint is.
                WhiteBalanceSettingType.UNKNOWN -> "UNKNOWN"
            }
        }
    }

    /**
     * 获取指定白平衡类型的色温值
     */
    fun getWhiteBalanceValue(type: WhiteBalanceSettingType, isTint: Boolean): Int? {
        // For example, with isTint false, a type whose own key is absent reads "oriWbICC", but
        // only if it is not listed in normalSettingTypes. A null whiteBalanceInfo always gives
        // null.
        val key = getCodingKey(type, isTint)
        // A missing direct key falls back to the CUSTOM (original) value, but only for types
        // outside normalSettingTypes.
        return whiteBalanceInfo?.get(key) ?: if (!WhiteBalanceSettingType.normalSettingTypes
                .contains(type)
        ) {
            // 自定义白平衡从原始值获取
            whiteBalanceInfo?.get(getCodingKey(WhiteBalanceSettingType.CUSTOM, isTint))
        } else {
            null
        }
    }

    /**
     * 获取WBT参数JSON字符串
     */
    val wbtParamsJson: String
        get() {
            // If serialization throws, the error is logged and an empty string is returned
            // instead.
            return try {
                JsonUtil.helper.toJson(whiteBalanceInfo)
            } catch (e: Exception) {
                Logger2.error(e.message ?: "WhiteBalanceInfo序列化失败")
                ""
            }
        }
}
