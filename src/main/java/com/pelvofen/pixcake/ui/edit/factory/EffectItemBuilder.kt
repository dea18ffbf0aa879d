/*
 * Builds one EffectCategoryModel, created in the constructor, through chained setters that each
 * write a single field and return the builder; getEffectItem hands back that same instance.
 */
package com.pelvofen.pixcake.ui.edit.factory

import android.graphics.drawable.Drawable
import app.prefs.AppPrefs
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlagType
import effect.tab.EffectCategoryModel

class EffectItemBuilder(
    type: EffectCategory,
    flagType: EffectFlagType,
    drawable: Drawable?
) {
    private val effectItem = EffectCategoryModel(type, flagType, drawable)

    fun setName(name: String): EffectItemBuilder {
        effectItem.name = name
        return this
    }

    fun setTip(tipString: String): EffectItemBuilder {
        effectItem.subtitle = tipString
        return this
    }

    fun setVisible(checked: Boolean): EffectItemBuilder {
        effectItem.checked = checked
        return this
    }

    /**
     * The argument goes to the expanded field; the checked field is set by setVisible instead.
     */
    fun setChecked(expand: Boolean): EffectItemBuilder {
        effectItem.expanded = expand
        return this
    }

    fun setEnabled(enabled: Boolean): EffectItemBuilder {
        effectItem.enabled = enabled
        return this
    }

    fun setSelectable(isSelectable: Boolean): EffectItemBuilder {
        effectItem.selectable = isSelectable
        return this
    }

    fun setPro(pro: Boolean): EffectItemBuilder {
        // Pinned only when both hold; for example, pro = true with AppPrefs.isFreeEnabled = false
        // leaves pinned false.
        effectItem.pinned = pro && AppPrefs.isFreeEnabled
        return this
    }

    /**
     * Returns the held model itself, not a copy, so setters called afterwards still change what
     * the caller already holds.
     */
    fun getEffectItem(): EffectCategoryModel {
        return effectItem
    }
}
