/*
 * Draws a checkmark as a stroked three-point path scaled to the view's measured size; assigning
 * color updates the paint and schedules a redraw, and a color of 0 draws nothing.
 */
package com.pelvofen.pxwidget.alert.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.pelvofen.pxwidget.alert.util.DensityUtil
import kotlin.jvm.JvmOverloads

class CheckView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = DensityUtil.dpToPx(context, 2F)
        style = Paint.Style.STROKE
    }
    private val path = Path()

    var color = 0
        set(value) {
            field = value
            paint.color = value
            postInvalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Zero, the initial value, leaves the view blank until a color is assigned.
        if (color == 0) return

        path.reset()
        // For a 40×40 view the stroke runs (10,20) → (20,30) → (40,10).
        path.moveTo(measuredWidth / 4F, measuredHeight / 2F)
        path.lineTo(measuredWidth / 2F, measuredHeight * 3 / 4F)
        path.lineTo(measuredWidth.toFloat(), measuredHeight / 4F)
        canvas.drawPath(path, paint)
    }
}
