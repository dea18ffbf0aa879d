package com.pelvofen.pixcake.ui.edit.fragment.preset

import androidx.databinding.ObservableField
import com.pelvofen.common.R
import com.pelvofen.core.model.entity.preset.PresetCategoryEntity
import com.pelvofen.framework.ext.getResourceColor

class PresetCategoryItem(val entity: PresetCategoryEntity) {

    var selected: ObservableField<Boolean> = ObservableField(false)
    val textColor: ObservableField<Int> =
        ObservableField(getResourceColor(R.color.color_5e5e5e))

    /**
     * Selected items use white text and deselect restores color_5e5e5e, so flag and colour always
     * change together.
     */
    fun select() {
        selected.set(true)
        textColor.set(getResourceColor(com.pelvofen.pixcake.R.color.white))
    }

    fun deselect() {
        selected.set(false)
        textColor.set(getResourceColor(R.color.color_5e5e5e))
    }
}
