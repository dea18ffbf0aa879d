package com.pelvofen.pxwidget.alert.util

import android.content.Context
import android.util.TypedValue
import android.view.View

/**
 * Size conversions and small view helpers for the alert widgets.
 */
object DensityUtil {

    /** [dp] in pixels, unrounded. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** [dp] in whole pixels, rounded to the nearest. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dpToPx(context, dp) + 0.5f).toInt()

    /** Height of the screen's current display area, in pixels. */
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** Shows or hides (GONE) [view]; a null view is left alone. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
