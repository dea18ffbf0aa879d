/*
 * Makes a clickable text span that, when tapped, opens the SD card list dialog in the given
 * fragment's child fragment manager.
 */
package com.pelvofen.pixcake.ui.tether

import android.view.View
import com.pelvofen.pixcake.ui.tether.sd.SDCardListDialog

class SdCardClickSpan(normalColor: Int, selectedColor: Int, val fragment: TetherFragment) :
    SelectableColorSpan(normalColor, selectedColor) {

    override fun onSpanClick(widget: View) {
        SDCardListDialog().show(fragment.childFragmentManager, "SDCardListDialog")
    }
}
