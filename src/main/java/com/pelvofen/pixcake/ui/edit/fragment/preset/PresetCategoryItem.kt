/*
 * Holds one preset category's observable selection state for data binding, switching its text
 * color between the gray resource and white whenever select or deselect is called.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset

import androidx.databinding.ObservableField
import com.pelvofen.common.R
import com.pelvofen.core.model.entity.preset.PresetCategoryEntity
import com.pelvofen.framework.ext.getResourceColor

class PresetCategoryItem(val entity: PresetCategoryEntity) {

    var selected: ObservableField<Boolean> = ObservableField(false)
    /**
     * Starts gray and unselected, the same state deselect restores.
     */
    val textColor: ObservableField<Int> =
        ObservableField(R.color.color_5e5e5e.getResourceColor())

    fun select() {
        selected.set(true)
        textColor.set(com.pelvofen.pixcake.R.color.white.getResourceColor())
    }

    fun deselect() {
        selected.set(false)
        textColor.set(R.color.color_5e5e5e.getResourceColor())
    }
}
