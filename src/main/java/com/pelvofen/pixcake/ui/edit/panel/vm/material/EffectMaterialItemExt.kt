/*
 * Shared helpers for material items: a path check, slider progress scaling, and a lazily built
 * lookup from MaterialType to its click-event source and process tag, with a fallback for unmapped
 * types.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material

import app.media.LogUtil
import com.pelvofen.core.model.MaterialType

object EffectMaterialItemExt {

    private val logger by lazy { createLogger() }
    private val typeMappings by lazy { createTypeMappings() }
    private val defaultMapping by lazy { createDefaultMapping() }

    /**
     * Matches any string starting with http, including https; null gives false.
     */
    fun isRemoteUrl(path: String?): Boolean =
        path?.startsWith("http") == true

    /**
     * With isShapIndex, -100..100 maps to 0..1 (-100→0, 0→0.5, 100→1). Otherwise 50 gives 0.5.
     * Values outside the range are not clamped.
     */
    fun normalizeProgress(progress: Long, isShapIndex: Boolean): Float =
        if (isShapIndex) (progress + 100f) / 200f else progress / 100f

    const val ASSET_PREFIX = "file:///android_asset/"

    /**
     * Remote URLs pass through unchanged and null gives an empty string. Any other path gets
     * ASSET_PREFIX, so "a.png" becomes an asset-folder URI.
     */
    fun resolveAssetPath(path: String?): String =
        path?.let { if (isRemoteUrl(it)) it else ASSET_PREFIX + it } ?: ""

    // ========== 核心数据：类型映射表 ==========
    data class MaterialTypeMapping(
        val syncQueueSource: String,
        val processTag: String
    )

    object ClickEventTags {
        const val CLICK_AI_PALETTE = "Click-AIPalette"
        const val CLICK_SKIN_COLOR = "Click-SkinColorItem"
        const val CLICK_FACIAL_PRESET = "Click-FacialPreset"
        const val CLICK_MAKEUP = "Click-MakeupItem"
        const val CLICK_MATERIAL_ITEM = "Click-MaterialItem"
    }

    object ProcessTags {
        const val AI_PALETTE = "AIPalette"
        const val SKIN_COLOR = "SkinColor"
        const val FACIAL_PRESET = "FacialPreset"
        const val MAKEUP = "Makeup"
        const val MATERIAL_ITEM = "MaterialItem"
    }

    /**
     * Types absent from the map, such as filter, get the MaterialItem defaults.
     */
    fun getMapping(materialType: MaterialType): MaterialTypeMapping =
        typeMappings.getOrDefault(materialType, defaultMapping)

    // ========== 对象初始化 ==========
    private fun createLogger() = LogUtil.taggedBuilder("EffectMaterialItemViewModel")

    private fun createDefaultMapping() =
        MaterialTypeMapping(ClickEventTags.CLICK_MATERIAL_ITEM, ProcessTags.MATERIAL_ITEM)

    private fun createTypeMappings(): Map<MaterialType, MaterialTypeMapping> =
        buildMap {
            put(MaterialType.aiPalette, MaterialTypeMapping(ClickEventTags.CLICK_AI_PALETTE, ProcessTags.AI_PALETTE))
            put(MaterialType.skin_color, MaterialTypeMapping(ClickEventTags.CLICK_SKIN_COLOR, ProcessTags.SKIN_COLOR))
            put(MaterialType.faceReshap_facial_preset, MaterialTypeMapping(ClickEventTags.CLICK_FACIAL_PRESET, ProcessTags.FACIAL_PRESET))
            // Every type in makeupTypeList shares the Makeup mapping. A later put replaces an
            // earlier entry for the same key.
            MaterialType.makeupTypeList.forEach { put(it, MaterialTypeMapping(ClickEventTags.CLICK_MAKEUP, ProcessTags.MAKEUP)) }
        }
}
