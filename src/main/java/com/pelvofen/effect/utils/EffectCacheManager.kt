package com.pelvofen.effect.utils

import android.net.Uri
import com.pelvofen.effect.model.EffectRetouchType

/**
 * The AI results cached beside an image (AI look presets, colour-match images, retouch ars
 * data), located through [FilePathService]. With exists = true a location is returned only when
 * its file is there.
 */
object EffectCacheManager {

    /** Whether the AI look preset [aiLookId] of the image is cached. */
    fun hasAILookCache(imageUri: Uri?, aiLookId: Long?): Boolean =
        FilePathService.isPhotoCached(imageUri, aiLookId)

    /** Folder of the AI look base parameters of the image; created when [create] is set. */
    fun getAILookParamsDir(imageUri: Uri?, create: Boolean): Uri? =
        FilePathService.getAiPalettePresetUri(imageUri, !create)

    /** The colour-match result [colorMatchId] of the image. */
    fun getColorMatchCache(colorMatchId: String, imageUri: Uri?, exists: Boolean): Uri? =
        FilePathService.getAcmChildUri(colorMatchId, imageUri, exists)

    /** The full-size colour-match variant (used for strengths from 0.5 up). */
    fun getColorMatchHighCache(colorMatchId: String, imageUri: Uri?, exists: Boolean): Uri? =
        FilePathService.getAcmVariantUri(colorMatchId, imageUri, exists)

    /** The thumbnail colour-match variant (used for strengths below 0.5). */
    fun getColorMatchLowCache(colorMatchId: String, imageUri: Uri?, exists: Boolean): Uri? =
        FilePathService.getAcmThumbUri(colorMatchId, imageUri, exists)

    /** The retouch ars data of one retouch type (an EffectRetouchType value) of the image. */
    fun getRetouchCache(imageUri: Uri?, type: Long, exists: Boolean): Uri? {
        val retouchType = EffectRetouchType.retouchTypes.firstOrNull { it.value == type } ?: return null
        return FilePathService.getRetouchArsUri(imageUri, retouchType, exists)
    }
}
