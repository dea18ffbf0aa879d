package effects

import android.net.Uri
import com.pelvofen.core.model.database.entity.EffectEntity
import com.pelvofen.core.model.database.entity.preset.PresetEntity
import effect.ext.beautyConfigPath
import effect.ext.beautyUri
import effect.ext.frUri
import effect.ext.paletteConfigPath
import effect.ext.paletteUri

/** URI of [effect]'s beauty (skin) parameter file; null when it has no store path. */
fun getBeautyUri(effect: EffectEntity?): Uri? = effect?.beautyUri

/** URI of [effect]'s palette (colour) parameter file; null when it has no store path. */
fun getPaletteUri(effect: EffectEntity?): Uri? = effect?.paletteUri

/** URI of [effect]'s face-reshape parameter file; null when it has no store path. */
fun getFrUri(effect: EffectEntity?): Uri? = effect?.frUri

/** The preset's beauty config JSON path (see [PresetEntity.beautyConfigPath]). */
fun PresetEntity.getBeautyConfigPath(): String? = beautyConfigPath

/** The preset's palette config JSON path (see [PresetEntity.paletteConfigPath]). */
fun PresetEntity.getPaletteConfigPath(): String? = paletteConfigPath
