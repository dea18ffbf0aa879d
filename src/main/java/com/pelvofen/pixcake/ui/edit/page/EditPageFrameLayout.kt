/*
 * Sits over an edit page and decides, for each gesture, whether touches go to its child views or
 * to a separate ViewPager2. Touches flow to the children until a single-finger move goes
 * horizontal past the touch slop and the interceptor allows a swipe. At that point the children
 * get a CANCEL, the saved DOWN is replayed to the pager, and the rest of the gesture goes only to
 * the pager. The owner sets viewPager2 and touchInterceptor.
 */
package com.pelvofen.pixcake.ui.edit.page

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class EditPageFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * When null, every event that passes the blocked check gets normal FrameLayout dispatch, and
     * no swipe is redirected.
     */
    var viewPager2: ViewPager2? = null
    /**
     * Checked on every event for blocking, and on each undecided MOVE for permission to swipe;
     * null means never blocked and never swiping.
     */
    var touchInterceptor: TouchInterceptor? = null

    /**
     * Device-scaled distance in pixels a finger must travel before a move can count as a swipe.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    /**
     * True once the current gesture has been handed to the pager; reset on DOWN, UP and CANCEL.
     */
    private var dragging = false
    /**
     * Private copy of the gesture's DOWN, kept for replay to the pager; this class obtains it and
     * recycles it on the next DOWN or at gesture end.
     */
    private var lastDownEvent: MotionEvent? = null

    interface TouchInterceptor {
        fun canInterceptSwipe(): Boolean
        fun isTouchBlocked(): Boolean
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning true without dispatching hides the event from both the children and the pager
        // while blocked.
        if (touchInterceptor?.isTouchBlocked() == true) {
            return true
        }
        val pager = viewPager2 ?: return super.dispatchTouchEvent(ev)

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                downX = ev.x
                downY = ev.y
                lastDownEvent?.recycle()
                // A copy is needed because the system may reuse ev after dispatch returns.
                lastDownEvent = MotionEvent.obtain(ev)
                // Always process DOWN in children to maintain gesture state
                return super.dispatchTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    pager.dispatchTouchEvent(ev)
                    return true
                }
                // Offsets are measured from the DOWN: with dx=30, dy=10 and a slop of 24, the move
                // counts as horizontal.
                val dx = ev.x - downX
                val dy = ev.y - downY
                // Multi-finger gestures such as pinches stay with the children.
                val singleTouch = ev.pointerCount == 1
                val horizontalEnough = abs(dx) > touchSlop && abs(dx) > abs(dy)
                val canSwipe = touchInterceptor?.canInterceptSwipe() == true

                if (singleTouch && horizontalEnough && canSwipe) {
                    dragging = true
                    // Send a CANCEL so that child views reset their gesture state.
                    val cancelEvent = MotionEvent.obtain(ev)
                    cancelEvent.action = MotionEvent.ACTION_CANCEL
                    super.dispatchTouchEvent(cancelEvent)
                    cancelEvent.recycle()
                    // Replay the initial DOWN so the ViewPager can begin tracking.
                    lastDownEvent?.let { pager.dispatchTouchEvent(it) }
                    // Forward current MOVE as well
                    pager.dispatchTouchEvent(ev)
                    return true
                }
                return super.dispatchTouchEvent(ev)
            }
            // While dragging, pointer changes go to the pager so its pointer tracking stays
            // consistent.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                if (dragging) {
                    pager.dispatchTouchEvent(ev)
                    return true
                }
                return super.dispatchTouchEvent(ev)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    // Forward the end of the gesture to the ViewPager
                    pager.dispatchTouchEvent(ev)
                }
                dragging = false
                lastDownEvent?.recycle()
                // Clearing here releases the saved DOWN at gesture end instead of holding it until
                // the next DOWN.
                lastDownEvent = null
                return super.dispatchTouchEvent(ev)
            }
        }
        // Any other action passes through unchanged.
        return super.dispatchTouchEvent(ev)
    }
}
