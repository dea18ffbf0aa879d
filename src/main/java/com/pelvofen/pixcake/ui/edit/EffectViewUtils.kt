/*
 * Small view helpers: mapping a clothes effect group to its flag type, and toggling a view between
 * shown and gone.
 */
package com.pelvofen.pixcake.ui.edit

import android.view.View
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.pixcake.ui.edit.model.EffectGroup

object EffectViewUtils {
    fun toEffectFlagType(group: EffectGroup): EffectFlagType {
        // Five groups map explicitly; every other group, including any not named here, falls back
        // to beauty_female.
        return when (group) {
            EffectGroup.CLOTHES_COMBINE -> EffectFlagType.combine
            EffectGroup.CLOTHES_MALE -> EffectFlagType.beauty_male
            EffectGroup.CLOTHES_CHILDREN -> EffectFlagType.beauty_children
            EffectGroup.CLOTHES_OLD_MALE -> EffectFlagType.beauty_old_male
            EffectGroup.CLOTHES_OLD_FEMALE -> EffectFlagType.beauty_old_female
            else -> EffectFlagType.beauty_female
        }
    }

    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
