/*
 * Binds isNone and a download callback so that downloadMaterialIfNeed runs later, as the callback
 * on the direct setPresetEffect path.
 */
package com.pelvofen.effect.service.impl

import com.pelvofen.core.model.database.entity.MaterialEntity

internal class ApplyPresetDownloadAfterLook(
    private val impl: SetEffectEffectServiceImpl,
    private val isNone: Boolean,
    private val createDownload: suspend (List<MaterialEntity>) -> Unit
) {
    suspend fun run() = impl.downloadMaterialIfNeed(isNone, createDownload)
}
