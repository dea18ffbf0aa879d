/*
 * Lays children out left to right and starts a new row when the next child, margins included,
 * would exceed the width given by the parent. onMeasure measures every non-GONE child, groups the
 * children into rows and records each row's views and height in lines and lineHeights. onLayout
 * only replays those lists, so it depends on onMeasure having run first. Separately, setSelectView
 * and setSingleSelect keep track of one selected listener once single-select mode is on.
 */
package com.pelvofen.framework.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max
import kotlin.math.min

class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Filled by onMeasure and read by onLayout. Both lists are cleared at the start of each
     * measure pass, so their indices always match.
     */
    private val lines = arrayListOf<List<View>>()// 存储每行的view
    private val lineHeights = arrayListOf<Int>()// 存储每行view的高度，与lines顺序一致
    private var currentLineHeight = 0// 当前行的高度，用于measure时的计算
    /**
     * Only setSingleSelect changes this flag, and it only sets it to true.
     */
    private var singleSelect = false
    private var selectListener: ((Boolean) -> Unit)? = null

    /**
     * These generators give children inflated from XML, or added without params, margin-aware
     * params, which the casts in onMeasure and onLayout rely on.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Rows are stacked with no extra spacing: each row's height already includes the vertical
     * margins of its tallest child, so top advances by exactly that amount.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = paddingTop// 当前top，即当前行的起始位置

        // 遍历每行，计算每行的view的位置
        lines.forEachIndexed { i, line ->
            val lineHeight = lineHeights[i]// 当前行高度
            var left = paddingLeft// 当前left，即当前view的起始位置

            // 遍历当前行的view，计算每个view的位置
            line.forEach { childView ->
                val lp = childView.layoutParams as MarginLayoutParams
                val childLeft = left + lp.leftMargin// child的left坐标，值=当前left+leftMargin
                val childTop = top + lp.topMargin// child的top坐标，值=当前top+topMargin
                // 对当前view进行布局，使用当前已计算好的位置信息
                childView.layout(
                    childLeft,
                    childTop,
                    childLeft + childView.measuredWidth,
                    childTop + childView.measuredHeight
                )
                // 计算下一个child的left坐标，值=当前left+当前view的宽度+leftMargin+rightMargin
                left += childView.measuredWidth + lp.leftMargin + lp.rightMargin
            }
            // 计算下一行的top坐标，值=上一行的top+当前行的高度
            top += lineHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The spec size is used whatever the width mode. It serves as the wrap limit and, through
        // resolveSize, as the measured width.
        val selfWidthSize = MeasureSpec.getSize(widthMeasureSpec)// 元素可用宽度
        val selfWidthMode = MeasureSpec.getMode(widthMeasureSpec)

        val selfHeightMode = MeasureSpec.getMode(heightMeasureSpec)

        var selfHeightSize = 0// 元素最终高度

        var selfHeight = 0 // 整体高度（含上下间距）

        var lineWidth = 0 // 当前行的已使用宽度（含左右间距）

        selfHeight += paddingTop + paddingBottom// 加上上下边距
        // Example: with 16px padding on each side and a 300px width, a row starts at 32 used. Two
        // 100px children bring it to 232, and a third would reach 332, so it wraps.
        lineWidth += paddingLeft + paddingRight// 加上左右边距

        currentLineHeight = 0
        lines.clear()
        lineHeights.clear()

        // 当前行的view集合
        val lineViews = arrayListOf<View>()

        // 遍历所有child，计算每个child的位置信息(尺寸和位置)
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            // 跳过GONE的view
            if (childView.visibility == GONE) continue

            // 测量child的尺寸，结果存储在childView的measuredWidth/measuredHeight中
            measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0)
            // 拿到child的LayoutParams，从中获取margin信息
            val lp = childView.layoutParams as MarginLayoutParams

            // 计算child的宽高，需要加上margin
            val childWidth = childView.measuredWidth + lp.leftMargin + lp.rightMargin
            // The wrap check also requires the current row to be non-empty, so a child wider than
            // the whole width is still placed, alone on its own row.
            val childHeight = childView.measuredHeight + lp.topMargin + lp.bottomMargin

            // 如果当前行已使用宽度+child宽度>可用宽度，则需要换行
            if (lineWidth + childWidth > selfWidthSize && lineViews.isNotEmpty()) {
                // 保存当前行的viewList和高度
                lines.add(lineViews.toList())
                // toList copies the row because lineViews is cleared and reused for the next row.
                lineHeights.add(currentLineHeight)

                // 更新整体高度，值=整体高度+当前行高度
                selfHeight += currentLineHeight

                // 换行后，当前行宽度为左右边距+第一个view的宽度
                lineWidth = paddingLeft + paddingRight + childWidth

                // 更新当前行高度，值=当前child的高度
                currentLineHeight = childHeight

                // 清空lineViews，开始存储新的一行view
                lineViews.clear()
                lineViews.add(childView)
            } else {
                // 不换行，则当前行宽度=当前宽度+child宽度
                lineWidth += childWidth

                // 更新当前行高度，值=当前行最大高度
                currentLineHeight = max(currentLineHeight, childHeight)

                // 更新当前行的viewList
                lineViews.add(childView)
            }
        }
        // 添加最后一行的高度和viewList，如果没有viewList，则不添加
        if (lineViews.isNotEmpty()) {
            // The last row is stored after the loop, because inside the loop a row is saved only
            // when a later child wraps.
            lines.add(lineViews)
            lineHeights.add(currentLineHeight)
            selfHeight += currentLineHeight
        }

        when (selfHeightMode) {
            MeasureSpec.AT_MOST -> {// 如果是AT_MOST模式，则取计算所得高度与父容器高度的最小值
                selfHeightSize = min(selfHeight, MeasureSpec.getSize(heightMeasureSpec))
            }

            MeasureSpec.EXACTLY -> {// 如果是EXACTLY模式，则取父容器高度
                selfHeightSize = MeasureSpec.getSize(heightMeasureSpec)
            }

            else -> {// 如果是UNSPECIFIED模式，则取计算高度
                selfHeightSize = selfHeight
            }
        }

        // 设置ViewGroup的尺寸信息
        setMeasuredDimension(
            resolveSize(selfWidthSize, widthMeasureSpec),
            resolveSize(selfHeightSize, heightMeasureSpec)
        )
    }

    /**
     * In single-select mode, passing the current listener again deselects it: it is invoked with
     * false and then cleared. Passing a different listener first sends false to the previous one
     * and then true to the new one. Matching uses equality of the function object, so the same
     * lambda instance must be passed to toggle it. Without single-select, each call just invokes
     * the listener with true.
     */
    fun setSelectView(listener:((Boolean) -> Unit)) {
        if (singleSelect) {
            if (selectListener == listener) {
                listener.invoke(false)
                selectListener = null
            } else {
                selectListener?.invoke(false)
                selectListener = listener
                listener.invoke(true)
            }
        } else {
            listener.invoke(true)
        }
    }

    fun setSingleSelect() {
        singleSelect = true
    }
}
