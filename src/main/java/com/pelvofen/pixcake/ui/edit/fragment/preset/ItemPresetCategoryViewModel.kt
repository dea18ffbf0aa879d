/*
 * Wraps one PresetCategoryEntity as a single-select list item. Its observable color swaps between
 * two resource colors when the item is selected or deselected, so bound views can track the
 * selection.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset

import androidx.databinding.ObservableField
import com.pelvofen.core.model.entity.preset.PresetCategoryEntity
import com.pelvofen.framework.base.single_select.BaseSingleItemViewModel
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.pxwidget.R

/**
 * 预设分类信息
 */
class ItemPresetCategoryViewModel(presetCategory: PresetCategoryEntity) : BaseSingleItemViewModel() {

    val presetCategory = presetCategory
    /**
     * Starts with the deselected color, the same one deselect() restores.
     */
    val color = ObservableField(R.color.color_dcdcdc.getResourceColor())

    override fun select() {
        super.select()

        color.set(R.color.color_ffdd4c.getResourceColor())
    }

    override fun deselect() {
        super.deselect()

        color.set(R.color.color_dcdcdc.getResourceColor())
    }
}
