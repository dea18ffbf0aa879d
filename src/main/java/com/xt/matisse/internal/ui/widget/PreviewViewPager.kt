package com.xt.matisse.internal.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import it.sephiroth.android.library.imagezoom.ImageViewTouch

/** The preview's pager: a zoomed photo that can still move sideways takes the swipe before the pager turns. */
class PreviewViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean =
        if (v is ImageViewTouch) v.canScroll(dx) || super.canScroll(v, checkV, dx, x, y) else super.canScroll(v, checkV, dx, x, y)
}
