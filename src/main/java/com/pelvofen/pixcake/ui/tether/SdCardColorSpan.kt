/*
 * Makes a span that opens the SD card list dialog when tapped, like SdCardClickSpan. Each time it
 * draws, it also tints the given drawable with the selected or normal colour, so an icon placed
 * under the same range follows the text's pressed state.
 */
package com.pelvofen.pixcake.ui.tether

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.view.View
import com.pelvofen.pixcake.ui.tether.sd.SDCardListDialog

class SdCardColorSpan(val normalTint: Int, val selectedTint: Int, val fragment: TetherFragment, val drawable: Drawable) :
    SelectableColorSpan(normalTint, selectedTint) {

    override fun onSpanClick(widget: View) {
        SDCardListDialog().show(fragment.childFragmentManager, "SDCardListDialog")
    }

    /**
     * The isSelected value kept by the base class picks the tint. SRC_ATOP keeps the drawable's
     * shape and replaces its colours.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        if (isSelected) {
            drawable.colorFilter = PorterDuffColorFilter(selectedTint, PorterDuff.Mode.SRC_ATOP);
        } else {
            drawable.colorFilter = PorterDuffColorFilter(normalTint, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
