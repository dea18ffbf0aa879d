package modelext

import com.pelvofen.core.model.database.entity.EffectEntity
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.effect.service.EffectEngine
import effect.ext.beautyStorePath
import effect.ext.opacity
import effect.ext.paletteStorePath
import kotlin.math.abs

/** Store path of this effect's beauty (skin) parameters; null when it has none. */
fun EffectEntity.getBeautyPath(): String? = beautyStorePath

/** Store path of this effect's palette (colour) parameters; null when it has none. */
fun EffectEntity.getPaletteUri(): String? = paletteStorePath

/** Where this photo's file is stored. */
fun FileEntity.getStorePath(): String = storePath

/** Whether the flag's current value differs from its default value. */
fun EffectFlagModel.hasEffect(): Boolean =
    !sameValue(valueObserver.get(), EffectEngine.getDefaultValue(this, null))

/**
 * Whether the flag was changed in this edit: its value differs from the value it had when the
 * edit began (or from its default when no begin value was recorded).
 */
fun EffectFlagModel.isEdited(): Boolean {
    val begin = beginValue ?: return hasEffect()
    return !sameValue(valueObserver.get(), begin)
}

/** The slider span of the flag (its values run over 0..span on the slider). */
fun EffectFlagModel.rangeScale(): Float = opacity

/** 10 to the power of the flag's decimal count (1 for whole-number flags). */
fun EffectFlagModel.unitScale(): Float {
    var scale = 1f
    repeat(decimalCount) { scale *= 10f }
    return scale
}

private fun sameValue(a: Any?, b: Any?): Boolean {
    if (a is Number && b is Number) return abs(a.toFloat() - b.toFloat()) < 1e-4f
    val fa = (a as? String)?.toFloatOrNull()
    val fb = (b as? String)?.toFloatOrNull() ?: (b as? Number)?.toFloat()
    if (fa != null && fb != null) return abs(fa - fb) < 1e-4f
    return a == b
}
