package com.pelvofen.pixcake.ui.edit.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A list placed inside another scrolling container (the panel's menu list or pager). Once a drag
 * passes the touch slop, the parents are kept from intercepting it only while the drag runs along
 * this list's own scroll axis and the list can still scroll that way; otherwise the parent takes
 * the gesture.
 */
class NestedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    val horizontal = layoutManager?.canScrollHorizontally() == true
                    val alongAxis = if (horizontal) abs(dx) > abs(dy) else abs(dy) > abs(dx)
                    // A finger moving right or down scrolls the content back, i.e. direction -1.
                    val canScroll = if (horizontal) {
                        canScrollHorizontally(if (dx > 0) -1 else 1)
                    } else {
                        canScrollVertically(if (dy > 0) -1 else 1)
                    }
                    parent?.requestDisallowInterceptTouchEvent(alongAxis && canScroll)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
