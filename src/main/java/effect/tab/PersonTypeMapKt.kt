/*
 * Maps each named person type to its portrait group; all maps to the combined group, and any other
 * type falls back to the female portrait group.
 */
package effect.tab

import com.pelvofen.core.model.effect.EffectPersonType
import com.pelvofen.pixcake.ui.edit.model.EffectGroup

fun EffectPersonType.toEffectGroup(): EffectGroup {
    return when (this) {
        EffectPersonType.male -> EffectGroup.PORTRAIT_MALE
        EffectPersonType.female -> EffectGroup.PORTRAIT_FEMALE
        EffectPersonType.oldMale -> EffectGroup.PORTRAIT_OLD_MALE
        EffectPersonType.oldFemale -> EffectGroup.PORTRAIT_OLD_FEMALE
        EffectPersonType.children -> EffectGroup.PORTRAIT_CHILDREN
        EffectPersonType.all -> EffectGroup.PORTRAIT_COMBINE
        else -> EffectGroup.PORTRAIT_FEMALE
    }
}
