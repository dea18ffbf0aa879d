package extension

import android.graphics.RectF
import kotlin.math.abs

fun RectF.getWidth(): Float = width()

fun RectF.getHeight(): Float = height()

fun RectF.getLeft(): Float = left

fun RectF.getTop(): Float = top

/** Equal within 1e-6, for comparing computed float coordinates. */
fun Float.equalsDouble(other: Float): Boolean = abs(this - other) < 1e-6f
