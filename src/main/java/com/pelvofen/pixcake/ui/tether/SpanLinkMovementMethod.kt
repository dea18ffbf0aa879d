package com.pelvofen.pixcake.ui.tether

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * 用于处理 TextView 中点击文本的事件
 * 主要用于设置 SelectableColorSpan 的点击效果
 */
object SpanLinkMovementMethod : LinkMovementMethod() {

    /**
     * Holds the span pressed on ACTION_DOWN so that UP or CANCEL deselects that same span even
     * after the finger has moved. Because this is an object, every TextView using it shares this
     * one field.
     */
    private var pressedSpan: SelectableColorSpan? = null

    /**
     * 查找用户触摸位置对应的可点击 Span
     *
     * 通过触摸坐标计算：
     * 1. 偏移量 (padding 和 scroll)
     * 2. 对应的文本行号
     * 3. 点击位置对应的字符偏移量
     * 4. 该位置的可点击 Span
     *
     * @param widget 文本视图
     * @param buffer 文本内容
     * @param event 触摸事件
     * @return 触摸位置的可点击 Span，如果没有则返回 null
     */
    private fun findTouchedSpan(widget: TextView, buffer: Spannable, event: MotionEvent): SelectableColorSpan? {
        val x = event.x.toInt()
        val y = event.y.toInt()

        // 计算相对于 TextView 的坐标
        val paddingX = x - widget.totalPaddingLeft
        val paddingY = y - widget.totalPaddingTop

        // 计算滚动偏移
        val scrollX = paddingX + widget.scrollX
        val scrollY = paddingY + widget.scrollY

        // 获取文本布局
        val layout = widget.layout

        // 计算点击位置对应的行号
        val line = layout.getLineForVertical(scrollY)

        // 计算点击位置对应的字符偏移量
        val off = layout.getOffsetForHorizontal(line, scrollX.toFloat())

        // 获取该偏移量位置的所有 SelectableColorSpan
        val spans = buffer.getSpans(off, off, SelectableColorSpan::class.java)

        // When several spans cover the offset, only the first one is highlighted.
        return spans.firstOrNull()
    }

    /**
     * 处理触摸事件
     * ACTION_DOWN：设置选中效果
     * ACTION_UP：取消选中效果
     * ACTION_CANCEL：取消选中效果
     */
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val span = findTouchedSpan(widget, buffer, event)
                // Stored even when null, so a release after touching plain text deselects nothing.
                pressedSpan = span
                if (span != null) {
                    span.isSelected = true
                    widget.invalidate()
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val span = pressedSpan
                if (span != null) {
                    span.isSelected = false
                    widget.invalidate()
                }
                pressedSpan = null
            }
        }
        // The superclass still receives every event, so LinkMovementMethod's own link handling
        // runs alongside the highlight.
        return super.onTouchEvent(widget, buffer, event)
    }
}
