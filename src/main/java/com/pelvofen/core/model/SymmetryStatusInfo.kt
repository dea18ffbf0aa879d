/*
 * Holds optional face and body status records and turns each into a list of effect flag types
 * enabled for it. Each list is rebuilt on every call and is empty when that record is null.
 */
package com.pelvofen.core.model

import com.pelvofen.core.model.effect.EffectFlagType

data class SymmetryStatusInfo(
    val face: PersonStatusInfo?,
    val body: PersonStatusInfo?,
) {

    /**
     * Only flags equal to true count, so a null or false flag adds nothing. Both older and
     * older_female add beauty_old_female, so it may appear twice.
     */
    fun getBodyEnableTypes() = mutableListOf<EffectFlagType>().apply {
        body ?: return@apply
        if (body.male == true) add(EffectFlagType.beauty_male)
        if (body.female == true) add(EffectFlagType.beauty_female)
        if (body.older_female == true) add(EffectFlagType.beauty_old_female)
        if (body.older_male == true) add(EffectFlagType.beauty_old_male)
        if (body.older == true) add(EffectFlagType.beauty_old_female)
        if (body.child == true) add(EffectFlagType.beauty_children)
    }

    fun getFaceEnableTypes() = mutableListOf<EffectFlagType>().apply {
        face ?: return@apply
        if (face.male == true) add(EffectFlagType.beauty_male)
        if (face.female == true) add(EffectFlagType.beauty_female)
        if (face.older_female == true) add(EffectFlagType.beauty_old_female)
        if (face.older == true) add(EffectFlagType.beauty_old_female)
        if (face.older_male == true) add(EffectFlagType.beauty_old_male)
        if (face.child == true) add(EffectFlagType.beauty_children)
    }
}
