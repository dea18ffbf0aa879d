/*
 * Holds the selection state of one category tab in a single-select list. After the base class
 * updates its own state, select and deselect switch the label color between white and the grey
 * resource. They also set checkedFlag to 0 when selected and 1 when not.
 */
package com.pelvofen.pixcake.ui.edit.vm.common

import androidx.databinding.ObservableField

import effect.tab.EffectCategoryModel

import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.entity.preset.PresetCategoryEntity
import com.pelvofen.framework.base.single_select.BaseSingleItemViewModel
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.pixcake.R

class ItemTypeViewModel(val entity: EffectCategoryModel, val position: Int) :
    BaseSingleItemViewModel() {

    /**
     * Builds an item for a preset category: the wrapped model is always a preset category with an
     * unknown flag type, and the preset entity itself is kept in presetCategory.
     */
    constructor(
        presetCategory: PresetCategoryEntity,
        position: Int
    ) : this(
        EffectCategoryModel(
            EffectCategory.preset,
            EffectFlagType.unknown,
            null
        ),
        position
    ) {
        this.presetCategory = presetCategory
    }

    /**
     * Set only by the secondary constructor; stays null for items built directly from an
     * EffectCategoryModel.
     */
    var presetCategory: PresetCategoryEntity? = null

    //0 显示已选中风格
    val checkedFlag: ObservableField<Int> = ObservableField<Int>(1)

    val textColor: ObservableField<Int> = ObservableField(getResourceColor(R.color.color_8b8b8b))

    override fun select() {
        super.select()
        textColor.set(getResourceColor(R.color.white))
        checkedFlag.set(0)
    }

    override fun deselect() {
        super.deselect()
        textColor.set(getResourceColor(R.color.color_8b8b8b))
        checkedFlag.set(1)
    }
}
