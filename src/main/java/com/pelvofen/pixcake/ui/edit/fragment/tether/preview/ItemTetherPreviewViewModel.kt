/*
 * Holds one selectable preview row: its title, its preview type, and the observable checked state
 * and text colour a binding layout reads. A click only forwards this item to selectListener, which
 * decides whether toggle is called.
 */
package com.pelvofen.pixcake.ui.edit.fragment.tether.preview

import androidx.databinding.ObservableField
import binding.BindingCommand
import com.pelvofen.core.model.CapturePreviewType
import com.pelvofen.framework.ext.getBooleanValue
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.pixcake.R

class ItemTetherPreviewViewModel(
    val title: String,
    val model: CapturePreviewType,
    val selectListener: (ItemTetherPreviewViewModel) -> Unit,
) {
    val checked = ObservableField(false)

    val textColor = ObservableField(R.color.white.getResourceColor())

    /**
     * Flips checked and then picks the highlight colour when checked, white otherwise. Calls must
     * be paired by the owner so only one row stays checked.
     */
    fun toggle() {
        checked.set(!checked.getBooleanValue())
        if (checked.getBooleanValue()) {
            textColor.set(com.pelvofen.pxwidget.R.color.color_ffdd4c.getResourceColor())
        } else {
            textColor.set(R.color.white.getResourceColor())
        }
    }

    val clickCommand = BindingCommand<Any?>({
        selectListener(this)
    })
}
