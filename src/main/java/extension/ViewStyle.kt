package extension

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View

/**
 * Gives [view] a rounded background filled with [fillColor] ("#RRGGBB"/"#AARRGGBB"), with an
 * optional [strokeColor] border [strokeWidthDp] wide, and corners of [radiusDp] dp.
 */
fun setBackgroundStyle(
    view: View,
    fillColor: String?,
    strokeColor: String?,
    strokeWidthDp: Float?,
    radiusDp: Float?,
) {
    val metrics = Resources.getSystem().displayMetrics
    fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics)
    view.background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        fillColor?.let { setColor(Color.parseColor(it)) }
        if (strokeColor != null) {
            setStroke(dp(strokeWidthDp ?: 1f).toInt(), Color.parseColor(strokeColor))
        }
        radiusDp?.let { cornerRadius = dp(it) }
    }
}
