/*
 * Draws a spinner of ten spokes around the centre whose shades cycle from light to dark. A ticker
 * Runnable advances step and redraws every 80 ms while the view is attached. onSizeChanged sets
 * the spoke geometry from the view's size, and onDraw paints every spoke with a shade derived from
 * step.
 */
package com.pelvofen.pxwidget.alert.widget

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.pelvofen.pxwidget.alert.util.DensityUtil
import kotlin.math.abs

class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var radius = 0f
    private var innerRadius = 0f
    private var step = 0
    private var centerX = 0f
    private var centerY = 0f
    private var startX = 0f
    private var endX = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var strokeWidth = 2f

    private val colorEvaluator = ArgbEvaluator()

    /**
     * The two ends of the shade range: alpha 0 gives lightColor and alpha 1 gives darkColor.
     */
    private val lightColor = Color.parseColor("#EEEEEE")
    private val darkColor = Color.parseColor("#111111")

    private val spokeCount = 10

    init {
        strokeWidth = DensityUtil.dpToPx(context, strokeWidth)
        paint.strokeWidth = strokeWidth
    }

    private val angleStep = 360f / spokeCount.toFloat()
    /**
     * Reposts itself after each run, so it keeps going until removeCallbacks removes it.
     */
    private val ticker = object : Runnable {
        override fun run() {
            step++
            postInvalidate(0, 0, measuredWidth, measuredHeight)
            postDelayed(this, 80)
        }
    }

    fun startSpinning() {
        // Removing first keeps only one ticker pending, so repeated calls don't speed up the spin.
        removeCallbacks(ticker)
        postDelayed(ticker, 80)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSpinning()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(ticker)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each spoke is shaded by its offset from the current step, then the canvas turns to the next spoke
        for (i in spokeCount - 1 downTo 0) {
            // Yields 0.1 to 1.0, e.g. with step 3, i 6 gives (9 % 10 + 1) / 10 = 1.0, the darkest,
            // and i 7 gives 0.1, the lightest, so the darkest spoke shifts one place each tick.
            val alpha = (abs(step + i) % spokeCount + 1).toFloat() / spokeCount.toFloat()
            paint.color = colorEvaluator.evaluate(alpha, lightColor, darkColor) as Int
            canvas.drawLine(startX, centerY, endX, centerY, paint)
            // Circles at both ends give each spoke rounded tips.
            canvas.drawCircle(startX, centerY, strokeWidth / 2f, paint)
            canvas.drawCircle(endX, centerY, strokeWidth / 2f, paint)
            // Ten turns of 36 degrees add up to a full circle, so the canvas ends at the
            // orientation it started with.
            canvas.rotate(angleStep, centerX, centerY)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For a 100 px wide view, radius is 50 and innerRadius is 20, so each spoke runs from 20
        // to about 36.7 px from the centre.
        radius = measuredWidth / 2f
        innerRadius = radius / 2.5f
        centerX = measuredWidth / 2f
        centerY = measuredHeight / 2f
        strokeWidth = DensityUtil.dpToPx(context, 2f)
        paint.strokeWidth = strokeWidth
        startX = centerX + innerRadius
        endX = startX + radius / 3f
    }

}
