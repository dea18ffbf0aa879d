/*
 * Maps effect tabs to display labels and turns a file entity into the image parameters that
 * PresetTrackManager merges into its events.
 */
package preset.track

import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import effect.ext.projectFileKey

/**
 * Exhaustive when expression that returns a fixed Chinese label for each tab, so a new EffectTab
 * constant needs its own branch here.
 */
fun EffectTab.tabLabel(): String = when (this) {
    EffectTab.PRESET -> "预设"
    EffectTab.PALETTE -> "色彩"
    EffectTab.PORTRAIT -> "人像"
    EffectTab.PICTURE -> "背景"
    EffectTab.CLOTHES -> "衣物"
    EffectTab.TRANSFORM -> "构图"
    EffectTab.LIQUIFY -> "液化"
    EffectTab.INPAINTING -> "修复"
    EffectTab.HISTORY -> "历史记录"
    EffectTab.TETHERED_CAMERA -> "联机"
    EffectTab.MARK -> "标记"
    EffectTab.COLOR_MATCH_DETAIL -> "追色详情"
}

/** Report parameters describing this image file. */
fun FileEntity.imageReportParams(): Map<String, Any?> {
    // Resolution is written as "width&height", for example "4000&3000". image_size is fileSize
    // divided by 1000, for example 2500000 becomes 2500.
    return mapOf("project_id" to projectId, "image_id" to projectFileKey, "image_hash" to ext.fileMd5, "image_resolution" to (info.width.toString() + "&" + info.height), "image_format" to info.formatString(), "image_size" to (info.fileSize / 1000))
}
