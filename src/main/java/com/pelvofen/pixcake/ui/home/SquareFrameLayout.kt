/*
 * Measures its height with the width spec, so an exact width gives an equal height and the layout
 * comes out square.
 */
package com.pelvofen.pixcake.ui.home

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 正方形 FrameLayout
 */
class SquareFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The incoming height spec is dropped, so any height set in XML or by the parent is
        // ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
