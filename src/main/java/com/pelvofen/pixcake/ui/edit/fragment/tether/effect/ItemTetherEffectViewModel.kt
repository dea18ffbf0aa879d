/*
 * Holds one row of the capture-effect list: its title, preset and none flags, and observable label
 * text and color. select only recolors the row. deselect blanks the label, so the owning model
 * must set text again after selecting.
 */
package com.pelvofen.pixcake.ui.edit.fragment.tether.effect

import androidx.databinding.ObservableField
import com.pelvofen.framework.base.single_select.BaseSingleItemViewModel
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.pixcake.R

class ItemTetherEffectViewModel(val title: String, private val preset: Boolean, private val none: Boolean) : BaseSingleItemViewModel() {

    val text = ObservableField(title)
    val textColor = ObservableField(R.color.white.getResourceColor())

    fun isPreset() = preset

    fun isNone() = none

    override fun select() {
        selected.set(true)
        textColor.set(com.pelvofen.pxwidget.R.color.color_ffdd4c.getResourceColor())
    }

    override fun deselect() {
        // Blanking here is why only the selected row shows a label.
        text.set("")
        selected.set(false)
        textColor.set(R.color.white.getResourceColor())
    }
}
