/*
 * Draws a page indicator as one rounded bar in normalColor, with a rounded segment in
 * selectedColor over the current page. Colours and corner radius come from the RoundLinesIndicator
 * styleable attributes. setPageState sets the page count and selection, and onPageSelected moves
 * the highlight. Each change calls requestLayout or invalidate, and onDraw then works out the
 * segment from the current fields.
 */
package com.pelvofen.pixcake.ui.home.banner.indicator

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import app.media.LogUtil
import com.blankj.utilcode.util.ColorUtils
import com.pelvofen.pixcake.R
import pager.PageChangeListener

class RoundLinesIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle), PageChangeListener {

    /**
     * One fill paint is shared by both shapes, and its colour is switched before each one is
     * drawn.
     */
    private val paint: Paint

    // 指示器的数量
    private var pageCount = 0

    // 当前选中的position
    private var currentPage = 0

    // 正常状态下的颜色
    @ColorInt
    private var normalColor = 0

    // 选中状态下的颜色
    @ColorInt
    private var selectedColor = 0

    // round line的radius
    private var roundRadius = 0

    private var positionOffset = 0f

    /**
     * 设置indicator数量以及当前选中项
     * 调用此方法会重新触发`onLayout`
     *
     * @param pageCount 指示器数量
     * @param currentPage 当前选中项
     */
    fun setPageState(pageCount: Int, currentPage: Int) {
        // currentPage is expected to be in 0 until pageCount, and onDraw does not clamp it, so a
        // larger value puts the segment outside the view.
        this.pageCount = pageCount
        this.currentPage = currentPage
        requestLayout()
    }

    /**
     *
     * 获取indicator的数量
     *
     * @return indicator数量
     */
    fun getIndicatorSize(): Int {
        return pageCount
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 空指示器
        if (pageCount < 1) {
            return
        }
        // 绘制背景
        paint.color = normalColor
        val backgroundRect = RectF(0f, 0f, canvas.width.toFloat(), measuredHeight.toFloat())
        canvas.drawRoundRect(backgroundRect, roundRadius.toFloat(), roundRadius.toFloat(), paint)
        // 绘制前景
        paint.color = selectedColor
        // Integer division: with measuredWidth 402 and pageCount 4, itemWidth is 100, so
        // currentPage 2 highlights 200 to 300 and the last 2 pixels are never covered by a
        // segment.
        val itemWidth: Int = measuredWidth / pageCount
        val left: Int = itemWidth * currentPage
        val selectRect = RectF(left.toFloat(), 0f, (left + itemWidth).toFloat(), measuredHeight.toFloat())
        canvas.drawRoundRect(selectRect, roundRadius.toFloat(), roundRadius.toFloat(), paint)
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        this.positionOffset = positionOffset
        // invalidate调用会触发onDraw
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        currentPage = position
        invalidate()
    }

    /**
     * 构造函数
     *
     * @param context 上下文对象
     * @param attrs 属性
     */
    init {
        // If reading attributes throws, the error is only logged and both colours and the radius
        // stay 0.
        try {
            val array: TypedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.RoundLinesIndicator, defStyle, 0
            )
            try {
                normalColor = array.getColor(R.styleable.RoundLinesIndicator_normalColor, ColorUtils.getColor(R.color.color_000000_30))
                selectedColor = array.getColor(R.styleable.RoundLinesIndicator_selectedColor, -0x1)
                roundRadius = array.getDimensionPixelSize(R.styleable.RoundLinesIndicator_roundRadius, 0)
            } finally {
                array.recycle()
            }
        } catch (e: Exception) {
            LogUtil.infoTagged("RoundLinesIndicator", "Init error: " + e.message)
        }
        // The paint is created after the try block, so the val is always assigned even when
        // reading attributes failed.
        paint = Paint()
        paint.isAntiAlias = true
        // 默认是background的颜色
        paint.color = normalColor
        // 设置样式为填充
        paint.style = Paint.Style.FILL
    }
}
