/*
 * Draws a progress bar as two rounded rectangles: a dark track across the full width and a yellow
 * fill whose width is progress divided by max. setProgress records the value and invalidates, and
 * onDraw reads it back, replacing the standard ProgressBar drawing.
 */
package com.pelvofen.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar

import com.pelvofen.framework.ext.dpToPxInt

class RoundedProgressBar : ProgressBar {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // 最近一次通过 setProgress 设置的进度
    private var currentProgress = 0

    private val bgPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = Color.parseColor("#383838")
    }

    private val progressPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = Color.parseColor("#FFDD4C")
    }

    /**
     * The radius is converted once at construction and used for both corner axes of both
     * rectangles.
     */
    private var radius = 6.dpToPxInt() // 设置圆角半径

    init {
        initPaints()
    }

    private fun initPaints() {
        // 可以在这里设置画笔样式
    }

    /**
     * super.onDraw is not called, so the standard progress drawable never appears.
     */
    override fun onDraw(canvas: Canvas) {
        val width = getWidth()
        val height = getHeight()

        val max = getMax()

        // Example: progress 30, max 100 and a 200 px wide view give a ratio of 0.3 and a 60 px
        // fill.
        val progressRatio = currentProgress.toFloat() / max
        val progressWidth = (progressRatio * width).toInt()

        // 绘制整个进度条的背景（未完成部分）
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius.toFloat(), radius.toFloat(), bgPaint)

        // 绘制已完成的进度部分
        canvas.drawRoundRect(0f, 0f, progressWidth.toFloat(), height.toFloat(), radius.toFloat(), radius.toFloat(), progressPaint)
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // Stores the argument as given, not any value the superclass clamps it to.
        currentProgress = progress
        invalidate() // 刷新视图
    }
}
