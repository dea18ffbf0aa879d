package com.pelvofen.pixcake.ui.edit.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Wraps a horizontally scrolling child (such as a category RecyclerView) placed inside a
 * [ViewPager2], so a horizontal drag moves the child while it can still scroll that way instead of
 * turning the page. Once the child reaches its edge, the pager takes the gesture again.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    /** The nearest enclosing ViewPager2, or null when there is none. */
    private val parentPager: ViewPager2?
        get() {
            var view = parent as? View
            while (view != null && view !is ViewPager2) {
                view = view.parent as? View
            }
            return view as? ViewPager2
        }

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    private fun childCanScroll(orientation: Int, delta: Float): Boolean {
        // A positive delta means the finger moved right or down, so the content scrolls back.
        val direction = -delta.sign.toInt()
        val target = child ?: return false
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> target.canScrollHorizontally(direction)
            ViewPager2.ORIENTATION_VERTICAL -> target.canScrollVertically(direction)
            else -> false
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handleInterceptTouchEvent(e: MotionEvent) {
        val orientation = parentPager?.orientation ?: return
        // Without room to scroll either way along the pager's axis, the pager keeps the gesture.
        if (!childCanScroll(orientation, -1f) && !childCanScroll(orientation, 1f)) {
            return
        }
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val dy = e.y - downY
                val isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // The pager's axis counts at half weight, so a diagonal drag goes to the child.
                val scaledDx = abs(dx) * if (isHorizontal) 0.5f else 1f
                val scaledDy = abs(dy) * if (isHorizontal) 1f else 0.5f
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isHorizontal == (scaledDy > scaledDx)) {
                        // A drag across the pager's axis is left to the pager's parents.
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Along the pager's axis the child scrolls while it can; at its edge the
                        // pager takes over.
                        parent.requestDisallowInterceptTouchEvent(
                            childCanScroll(orientation, if (isHorizontal) dx else dy)
                        )
                    }
                }
            }
        }
    }
}
