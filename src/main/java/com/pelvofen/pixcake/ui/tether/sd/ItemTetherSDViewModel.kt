/*
 * Item state for one SD card in a single-select list, labelled with the card's index and given a
 * background colour that follows selection.
 */
package com.pelvofen.pixcake.ui.tether.sd

import androidx.databinding.ObservableField
import camera.connection.state.SdCardEntity
import com.pelvofen.framework.base.single_select.BaseSingleItemViewModel
import com.pelvofen.framework.ext.formatResourceString
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.pixcake.R

class ItemTetherSDViewModel(val sdCardEntity: SdCardEntity) : BaseSingleItemViewModel() {


    /**
     * Starts white to match the deselected state before any select call.
     */
    val backgroundColor = ObservableField<Int>(getResourceColor(R.color.white))

    /**
     * Built once from the card's index, e.g. index 2 fills the resource's placeholder with "2";
     * later index changes are not reflected.
     */
    val switchName =
        ObservableField<String>(formatResourceString(R.string.tether_switch_sd_name, sdCardEntity.index.toString()))

    override fun select() {
        // The base selection logic runs first, then the highlight colour is applied.
        super.select()
        backgroundColor.set(getResourceColor(R.color.color_ffdd4c))
    }

    override fun deselect() {
        super.deselect()
        backgroundColor.set(getResourceColor(R.color.white))
    }
}
