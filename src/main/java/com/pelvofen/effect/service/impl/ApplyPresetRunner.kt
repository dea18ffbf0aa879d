/*
 * Applies a preset entity to the current effect in one of two ways. The runner resolves a palette,
 * then asks checkPrepare about the palette's AI look and colour-match ids. If checkPrepare returns
 * false, setPresetEffect runs at once. Otherwise the shared apply version is bumped, prepareEffect
 * runs, and staleness checks can stop the run before the preset is set. On both paths, material
 * download is handed to setPresetEffect as a deferred callback.
 */
package com.pelvofen.effect.service.impl

import com.pelvofen.core.model.database.entity.MaterialEntity
import com.pelvofen.core.model.database.entity.preset.PresetEntity
import com.pelvofen.effect.service.EffectEngine

internal suspend fun SetEffectEffectServiceImpl.applyPresetRunnerEntry(
    presetModel: PresetEntity?,
    clearLiquifyForValidPreset: Boolean,
    createDownload: suspend (List<MaterialEntity>) -> Unit
) {
    ApplyPresetRunner(presetModel, this, clearLiquifyForValidPreset, createDownload).run()
}

internal class ApplyPresetRunner(
    private val presetModel: PresetEntity?,
    private val impl: SetEffectEffectServiceImpl,
    private val clearLiquifyForValidPreset: Boolean,
    private val createDownload: suspend (List<MaterialEntity>) -> Unit
) {
    suspend fun run() {
        // A null preset does nothing: no version change and no download.
        val p = presetModel ?: return
        val suitId = p.presetSuitId
        // A suit id of "0" gives no palette, so aiLook and aiColorLut are both null. Any other id
        // loads the palette from paletteCfgPath and falls back to getPalettePreset if that load
        // returns null.
        val palette = if (suitId == "0") {
            null
        } else {
            val preset = EffectEngine.loadPalettePresetFor(null, p.paletteCfgPath, true)
            preset ?: EffectEngine.getPalettePreset(null)
        }
        val isNone = p.isNone
        val aiLook = palette?.aiLook
        val aiColorLut = palette?.getAiColorMatchId()
        if (!impl.checkPrepare(aiLook?.id, aiColorLut)) {
            val afterLookDownload = ApplyPresetDownloadAfterLook(impl, isNone) { list ->
                createDownload(list)
            }
            impl.setPresetEffect(p, palette, clearLiquifyForValidPreset, afterLookDownload::run)
            return
        } else {
            // The version is incremented and the applied flag cleared before preparing. If
            // isPreviewStale returns true for the current version, before or after prepareEffect,
            // the run ends without setting the preset.
            EffectEngine.setApplyPresetVersion(EffectEngine.getApplyPresetVersion() + 1L)
            EffectEngine.setPresetApplied(false)

            if (impl.isPreviewStale(EffectEngine.getApplyPresetVersion())) return

            // The colour-match id is stored on the current file's effect before preparing. A null
            // file, effect or ext skips this.
            EffectEngine.getCurrentFile()?.effect?.ext?.aiColorMatchId = aiColorLut
            impl.prepareEffect(
                aiLook?.id,
                aiColorLut,
                null,
                0f,
                updatePreviewBitmap = false
            )

            if (impl.isPreviewStale(EffectEngine.getApplyPresetVersion())) return

            val afterFinalDownload = ApplyPresetDownloadAfterFinal(this@ApplyPresetRunner.impl, isNone) { list ->
                createDownload(list)
            }
            impl.setPresetEffect(
                p,
                palette,
                clearLiquifyForValidPreset,
                afterFinalDownload::run
            )
        }
    }

}
