/*
 * Decides who handles a vertical drag: the nested vertical RecyclerView, or this layout and its
 * parent. On touch down the parent is told not to intercept. Once the move is mostly vertical and
 * the list cannot scroll further that way, the parent may intercept again and this layout takes
 * the gesture, which cancels the child's touch stream.
 */
package com.pelvofen.pixcake.ui.edit.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class VerticalInterceptLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var downY = 0f
    private var downX = 0f
    private var scrollableChild: RecyclerView? = null

    /**
     * Depth-first search for the first RecyclerView with a vertical LinearLayoutManager, including
     * subclasses such as GridLayoutManager.
     */
    private fun findVerticalRecyclerView(group: ViewGroup): RecyclerView? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is RecyclerView) {
                if (child.layoutManager is LinearLayoutManager) {
                    val lm = child.layoutManager as LinearLayoutManager
                    if (lm.orientation == LinearLayoutManager.VERTICAL) {
                        return child
                    }
                }
            }
            if (child is ViewGroup) {
                findVerticalRecyclerView(child)?.let { return it }
            }
        }
        return null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                downX = ev.x
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Offsets are measured from the down point, not from the previous move.
                val dy = ev.y - downY
                val dx = ev.x - downX
                if (kotlin.math.abs(dy) > kotlin.math.abs(dx)) {
                    // 懒惰查找子列表
                    if (scrollableChild == null) {
                        scrollableChild = findVerticalRecyclerView(this)
                    }
                    // If nothing is found, the search is repeated on every move, since null is not
                    // cached.
                    val child = scrollableChild ?: return super.onInterceptTouchEvent(ev)
                    val atTop = !child.canScrollVertically(-1)
                    val atBottom = !child.canScrollVertically(1)
                    // Example: dy = +30 with the list already at its top means pulling past the
                    // start, so the list is skipped.
                    if ((dy > 0 && atTop) || (dy < 0 && atBottom)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                        return true
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
