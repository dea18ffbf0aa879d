/*
 * Carries a close mode together with the animation style and effect tab, none of which has a
 * default.
 */
package com.pelvofen.pixcake.ui

import com.pelvofen.pixcake.ui.edit.AnimationStyle
import com.pelvofen.pixcake.ui.edit.model.EffectTab

data class CloseRequestEntity(
    val closeMode: CloseMode,
    val animation: AnimationStyle,
    val tab: EffectTab,
)
