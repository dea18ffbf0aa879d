/*
 * Lets the user drag this ConstraintLayout down to dismiss it by moving it with translationY.
 * onInterceptTouchEvent records where a touch starts and takes over a mostly vertical gesture once
 * it passes dragThreshold. onTouchEvent then moves the view with the finger and, on release, calls
 * hide or show depending on how far the finger went. show and hide can also be called directly,
 * and each updates the show flag and fires its listener.
 */
package com.pelvofen.pxwidget.alert.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs

class DragDownLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Raw Y of the last event that moved the view or passed through onInterceptTouchEvent; MOVE
     * deltas in onTouchEvent are measured from it.
     */
    private var lastY = 0f
    /**
     * Distance in px a gesture must cover to be intercepted and to dismiss on release; onMeasure
     * resets it to a quarter of the height, so 200 holds only until the first measure.
     */
    private var dragThreshold = 200

    private val touchSlop = 10

    private var downY = 0f
    private var downX = 0f
    private var dragging = false

    private var canScroll = true

    private var show = false

    fun getShown() = show

    fun show(anim: Boolean = true) {
        if (anim) animate().translationY(0f).setDuration(300).start()
        else translationY = 0f
        show = true
        reboundListener?.invoke()
    }

    fun hide(anim: Boolean = true) {
        if (anim) animate().translationY(height.toFloat()).setDuration(300).start()
        else translationY = height.toFloat()

        // hideListener runs before show is cleared, so getShown() still returns true inside it.
        hideListener?.invoke()
        show = false
    }

    /**
     * Receives the height in px still on screen after each drag step, e.g. measuredHeight 800 with
     * translationY 300 gives 500.
     */
    private var dragListener: ((Int) -> Unit)? = null
    private var reboundListener: (() -> Unit)? = null
    private var hideListener: (() -> Unit)? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With scrolling off, the gesture gets ConstraintLayout's handling instead.
        if (!canScroll) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val delta = event.rawY - lastY
                if (abs(delta) > touchSlop) {
                    // Clamped at 0 so the view never rises above its resting place, e.g.
                    // translationY 5 with delta -12 gives 0.
                    translationY = (translationY + delta).takeIf { y -> y >= 0 } ?: 0f
                    this.dragListener?.invoke((measuredHeight - translationY).toInt())
                    // Updated only when the view moves, so steps of 10 px or less accumulate.
                    lastY = event.rawY
                }
            }

            MotionEvent.ACTION_DOWN -> Unit
            MotionEvent.ACTION_UP -> {
                // Dragged far enough down: dismiss, otherwise spring back
                if (event.rawY - downY > dragThreshold) hide()
                else show()
            }

            else -> return super.onTouchEvent(event)
        }
        return true
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!canScroll) return super.onInterceptTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                downX = event.rawX
            }

            MotionEvent.ACTION_UP -> dragging = false
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                // Mostly horizontal moves are left to the children
                if (abs(dx) > touchSlop && abs(dx) > abs(dy)) return false
                // Either direction counts, so an upward drag is also taken, but onTouchEvent then
                // holds the view at 0.
                if (abs(dy) > dragThreshold) {
                    dragging = true
                    return true
                }
            }
        }
        lastY = event.rawY
        return super.onInterceptTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, measuredHeight 800 gives a threshold of 200.
        dragThreshold = measuredHeight / 4
    }

    fun setDragListener(listener: (Int) -> Unit) {
        dragListener = listener
    }

    fun setReboundListener(listener: () -> Unit) {
        reboundListener = listener
    }

    fun setHideListener(listener: () -> Unit) {
        hideListener = listener
    }

    /**
     * Changes only the flag: the view is not moved and no listener fires.
     */
    fun setShow(value: Boolean) {
        show = value
    }

}
