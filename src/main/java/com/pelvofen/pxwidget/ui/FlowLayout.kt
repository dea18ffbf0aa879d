/*
 * Lays out children left to right and wraps them onto a new line when the next child would exceed
 * the width. onMeasure splits visible children into lines and records each line's height. onLayout
 * then places children from those stored lists, so it relies on the measure pass before it. A
 * separate selection helper tracks one selected listener when single-select mode is on.
 */
package com.pelvofen.pxwidget.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max
import kotlin.math.min

class FlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    private var singleSelect = false
    private var selectListener: ((Boolean) -> Unit)? = null

    /**
     * Margin params are needed because onMeasure and onLayout cast every child's params to
     * MarginLayoutParams.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Each line starts at paddingLeft and each child is offset by its own margins. The top moves
     * down by the line's height, which is the tallest child in that line including vertical
     * margins.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var currentHeight = paddingTop

        for (i in lines.indices) {
            val line = lines[i]
            val lineHeight = lineHeights[i]
            var currentWidth = paddingLeft

            for (child in line) {
                val params = child.layoutParams as MarginLayoutParams
                val childLeft = currentWidth + params.leftMargin
                val childTop = currentHeight + params.topMargin
                val childRight = childLeft + child.measuredWidth
                val childBottom = childTop + child.measuredHeight

                child.layout(childLeft, childTop, childRight, childBottom)
                currentWidth += child.measuredWidth + params.leftMargin + params.rightMargin
            }
            currentHeight += lineHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        var height = paddingTop + paddingBottom
        // currentLineHeight is a field, so it must be reset or the previous pass's last line
        // height would leak into the first line.
        currentLineHeight = 0
        lines.clear()
        lineHeights.clear()
        var currentLine = mutableListOf<View>()
        var currentLineWidth = paddingLeft + paddingRight

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                val params = child.layoutParams as MarginLayoutParams
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)

                val childWidth = child.measuredWidth + params.leftMargin + params.rightMargin
                val childHeight = child.measuredHeight + params.topMargin + params.bottomMargin

                // A child wraps when the running width plus its width exceeds widthSize. For
                // example, with width 300, padding 10+10 and children 120 wide, the line holds
                // 20+120+120=260. The third child would make 380, so it starts a new line at 140.
                // The isNotEmpty check puts a child wider than the whole width on its own line
                // instead of leaving an empty one.
                if (currentLineWidth + childWidth > widthSize && currentLine.isNotEmpty()) {
                    // The list is copied because currentLine is cleared and reused for the next
                    // line.
                    lines.add(currentLine.toList())
                    lineHeights.add(currentLineHeight)
                    height += currentLineHeight
                    currentLineWidth = paddingLeft + paddingRight + childWidth
                    currentLineHeight = childHeight
                    currentLine.clear()
                    currentLine.add(child)
                } else {
                    currentLineWidth += childWidth
                    currentLineHeight = max(currentLineHeight, childHeight)
                    currentLine.add(child)
                }
            }
        }

        // The last line is only added here, since the loop adds a line only when a later child
        // overflows it.
        if (currentLine.isNotEmpty()) {
            lines.add(currentLine)
            lineHeights.add(currentLineHeight)
            height += currentLineHeight
        }

        // AT_MOST caps the summed height at the limit, EXACTLY uses the given size, and
        // UNSPECIFIED keeps the content height.
        when (heightMode) {
            MeasureSpec.AT_MOST -> height = min(height, MeasureSpec.getSize(heightMeasureSpec))
            MeasureSpec.EXACTLY -> height = MeasureSpec.getSize(heightMeasureSpec)
        }

        // Width always takes the spec size, not the widest line.
        setMeasuredDimension(
            View.resolveSize(widthSize, widthMeasureSpec),
            View.resolveSize(height, heightMeasureSpec)
        )
    }

    /**
     * lines and lineHeights are filled together in onMeasure, so index i of each describes the
     * same row.
     */
    private val lines = mutableListOf<List<View>>()
    private val lineHeights = mutableListOf<Int>()
    private var currentLineHeight = 0

    /**
     * In single-select mode, passing the stored lambda again sends it false and clears the
     * selection. Any other lambda sends false to the previous one, then true to itself. Matching
     * uses lambda equality, so a newly created lambda never counts as the same one. Outside
     * single-select, the listener always gets true and nothing is stored.
     */
    fun setSelectView(listener: (Boolean) -> Unit) {
        if (singleSelect) {
            if (selectListener == listener) {
                listener.invoke(false)
                selectListener = null
            } else {
                selectListener?.invoke(false)
                selectListener = listener
                listener?.invoke(true)
            }
        } else {
            listener.invoke(true)
        }
    }

    /**
     * Once set, single-select mode stays on.
     */
    fun setSingleSelect() {
        singleSelect = true
    }

}
