package com.pelvofen.pxwidget.alert.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

/**
 * The container of a popup shown at a chosen position: its first child is the content, laid out
 * where its layout params put it. The content can be dragged away in any direction; let go more
 * than a third of its size from its place it closes the popup, otherwise it springs back. A tap
 * outside the content closes the popup too.
 */
class PositionPopupContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val content: View?
        get() = if (childCount > 0) getChildAt(0) else null

    /** Where the content rests, taken from the last layout. */
    private var restLeft = 0
    private var restTop = 0
    private var closing = false

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = child === content && !closing

        override fun getViewHorizontalDragRange(child: View): Int = width

        override fun getViewVerticalDragRange(child: View): Int = height

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = left

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = top

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val dx = releasedChild.left - restLeft
            val dy = releasedChild.top - restTop
            val close = abs(dx) > releasedChild.width / 3 || abs(dy) > releasedChild.height / 3
            closing = close
            if (close) {
                // Continues the way it was dragged until it is off the container.
                val left = if (abs(dx) > releasedChild.width / 3) (if (dx > 0) width else -releasedChild.width) else releasedChild.left
                val top = if (abs(dy) > releasedChild.height / 3) (if (dy > 0) height else -releasedChild.height) else releasedChild.top
                dragHelper.settleCapturedViewAt(left, top)
            } else {
                dragHelper.settleCapturedViewAt(restLeft, restTop)
            }
            ViewCompat.postInvalidateOnAnimation(this@PositionPopupContainer)
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state == ViewDragHelper.STATE_IDLE && closing) dismissParentPopup()
        }
    })

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val child = content
        val moved = child != null && (dragHelper.viewDragState != ViewDragHelper.STATE_IDLE || closing)
        val keepLeft = child?.left ?: 0
        val keepTop = child?.top ?: 0
        super.onLayout(changed, left, top, right, bottom)
        if (child == null) return
        restLeft = child.left
        restTop = child.top
        // A layout during a drag or slide must not snap the content back to its place.
        if (moved) child.layout(keepLeft, keepTop, keepLeft + child.width, keepTop + child.height)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        closing = false
        dragHelper.abort()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val child = content
        if (event.actionMasked == MotionEvent.ACTION_UP && child != null && dragHelper.capturedView == null &&
            (event.x < child.left || event.x > child.right || event.y < child.top || event.y > child.bottom) &&
            dismissOnTouchOutside()
        ) {
            dismissParentPopup()
            return true
        }
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }
}
