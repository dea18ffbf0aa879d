/*
 * Kinds of effect list items, each with an optional icon id; EMPTY and MATERIAL both count as
 * materials.
 */
package com.pelvofen.core.model.entity

enum class EffectMaterialItemType {
    ADD,
    EMPTY,
    MATERIAL,
    MORE;

    val iconId: Int? get() = when(this) {
        ADD -> "edit_bgReplace_add.png".loadImage()
        EMPTY -> "icon_filter_none1.png".loadImage()
        MORE -> null
        else -> null
    }

    val isMaterial: Boolean get() = this == MATERIAL || this == EMPTY

    companion object {
        private fun String.loadImage(): Int {
            return 0
        }
    }
}
