package extensions

import android.graphics.RectF

fun RectF.getWidth(): Float = width()

fun RectF.getHeight(): Float = height()
