/*
 * Carries a bottom fragment to show with its animation style and effect tab; the star projection
 * accepts a BottomFragment of any type argument.
 */
package com.pelvofen.pixcake.ui

import com.pelvofen.framework.base.BottomFragment
import com.pelvofen.pixcake.ui.edit.AnimationStyle
import com.pelvofen.pixcake.ui.edit.model.EffectTab

data class ShowRequestEntity(
    val fragment: BottomFragment<*>,
    val animation: AnimationStyle,
    val tab: EffectTab,
)
