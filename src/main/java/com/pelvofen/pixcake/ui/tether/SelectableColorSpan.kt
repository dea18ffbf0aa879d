/*
 * Clickable text span that colours its text by the isSelected flag, removes the underline, and
 * passes clicks to the subclass's onSpanClick.
 */
package com.pelvofen.pixcake.ui.tether

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

abstract class SelectableColorSpan(val normalColor: Int, val selectedColor: Int) : ClickableSpan() {

    /**
     * 点击当前选择的文字
     */
    abstract fun onSpanClick(widget: View)

    /**
     * Read only in updateDrawState, so a change shows after the text is redrawn.
     */
    var isSelected = false

    override fun onClick(widget: View) {
        onSpanClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = if (isSelected) selectedColor else normalColor
        ds.isUnderlineText = false
    }
}
