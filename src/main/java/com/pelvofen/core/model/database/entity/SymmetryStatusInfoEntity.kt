/*
 * Builds lists of effect flags from an optional face status record and an optional body status
 * record. Each getter checks the record's nullable boolean fields in a fixed order and adds a flag
 * for each field that is exactly true, so null and false are treated the same.
 */
package com.pelvofen.core.model.database.entity

import com.pelvofen.core.model.PersonStatusInfo
import com.pelvofen.core.model.effect.EffectFlagType

data class SymmetryStatusInfoEntity(
    val face: PersonStatusInfo?,
    val body: PersonStatusInfo?,
) {
    /**
     * If face is null, this returns an empty list. Each call builds a new mutable list, so a
     * caller can change the result without touching the entity.
     */
    fun getFaceEnableTypes(): MutableList<EffectFlagType> {
        val types = mutableListOf<EffectFlagType>()
        if (face == null) return types
        if (face.male == true) types.add(EffectFlagType.beauty_male)
        if (face.female == true) types.add(EffectFlagType.beauty_female)
        if (face.older_female == true) types.add(EffectFlagType.beauty_old_female)
        if (face.older_male == true) types.add(EffectFlagType.beauty_old_male)
        if (face.older == true) types.add(EffectFlagType.beauty_old_female)
        if (face.child == true) types.add(EffectFlagType.beauty_children)

        return types
    }

    /**
     * Uses the same field-to-flag mapping and order as getFaceEnableTypes, but reads body instead
     * of face.
     */
    fun getBodyEnableTypes(): MutableList<EffectFlagType> {
        val types = mutableListOf<EffectFlagType>()
        if (body == null) return types
        if (body.male == true) types.add(EffectFlagType.beauty_male)
        if (body.female == true) types.add(EffectFlagType.beauty_female)
        if (body.older_female == true) types.add(EffectFlagType.beauty_old_female)
        if (body.older_male == true) types.add(EffectFlagType.beauty_old_male)
        if (body.older == true) types.add(EffectFlagType.beauty_old_female)
        if (body.child == true) types.add(EffectFlagType.beauty_children)

        return types
    }
}
