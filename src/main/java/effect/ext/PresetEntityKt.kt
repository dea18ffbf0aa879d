/*
 * Resolves preset config paths, preferring the stored path and otherwise asking FilePathService
 * using the numeric suit id.
 */
package effect.ext

import com.pelvofen.core.model.BeautyPresetModel
import com.pelvofen.core.model.PalettePresetModel
import com.pelvofen.core.model.database.entity.preset.PresetEntity
import com.pelvofen.effect.utils.FilePathService

/**
 * PresetEntity 扩展，提供配置路径的便捷访问器与兜底回退。
 */

/**
 * 美肤配置 JSON 路径。
 * 优先使用 `beautyCfgPath`，为空时回退到 [FilePathService] 计算的 URI。
 */
val PresetEntity.beautyConfigPath: String?
    get() {
        val p = this.beautyCfgPath
        if (p != null) return p
        // Only null falls back, so an empty stored path is returned as is. A non-numeric
        // presetSuitId returns null, and isRecommend is passed inverted.
        return FilePathService.getBeautyUri(presetSuitId.toIntOrNull() ?: return null, !isRecommend, true)?.path
    }

/**
 * 调色配置 JSON 路径。
 * 优先使用 `paletteCfgPath`，为空时回退到计算的 URI。
 */
val PresetEntity.paletteConfigPath: String?
    get() {
        val p = this.paletteCfgPath
        if (p != null) return p
        // Follows the same fallback rules as beautyConfigPath.
        return FilePathService.getPaletteUri(presetSuitId.toIntOrNull() ?: return null, !isRecommend, true)?.path
    }

/** 是否可应用（给定当前美肤/调色配置）；始终返回 true */
fun PresetEntity.canApply(beautyConfig: BeautyPresetModel?, paletteConfig: PalettePresetModel?): Boolean =
    true
