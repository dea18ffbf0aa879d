/*
 * Maps each person category to its localized panel label through getAppString. Any value not
 * listed, including all, falls back to the generic all-persons label, so the result is never null.
 */
package com.pelvofen.pixcake.ui.edit.vm

import app.extension.getAppString
import com.pelvofen.core.model.effect.EffectPersonType
import com.pelvofen.pixcake.R

/**
 * 将人物类别转换为显示名称
 */

fun EffectPersonType.toDisplayName(): String {
    return when (this) {
        EffectPersonType.male -> getAppString(R.string.home_panel_male)
        EffectPersonType.female -> getAppString(R.string.home_panel_female)
        EffectPersonType.children -> getAppString(R.string.home_panel_children)
        EffectPersonType.oldMale -> getAppString(R.string.home_panel_old_male)
        EffectPersonType.oldFemale -> getAppString(R.string.home_panel_old_female)
        else -> getAppString(R.string.home_panel_person_all)
    }
}
