/*
 * Holds one makeup color with its material type and effect flag; only isSelected is mutable,
 * starting false.
 */
package com.pelvofen.pixcake.ui.edit.makeup

import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType

data class MakeupColorEntity(
    val materialType: MaterialType,
    val color: Int,
    val colorFlag: EffectFlag,
    val colorFlagType: EffectFlagType,
    var isSelected: Boolean = false
)
