package com.pelvofen.pxwidget.alert.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import kotlin.math.max
import kotlin.math.min

/**
 * The container of a bottom popup: its first child is the content, resting at the bottom edge.
 * The content slides up when the container is attached, can be dragged down with the finger and,
 * let go more than a third of its height down (or flung down), slides out and closes the popup;
 * otherwise it springs back. A tap above the content closes the popup too.
 */
class SmartDragLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val content: View?
        get() = if (childCount > 0) getChildAt(0) else null

    /** The content's top while fully shown. */
    private val openTop: Int
        get() = height - (content?.measuredHeight ?: 0)

    private var closing = false
    private var opened = false

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = child === content && !closing

        override fun getViewVerticalDragRange(child: View): Int = child.height

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
            min(max(top, openTop), height)

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = child.left

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val dragged = releasedChild.top - openTop
            val close = yvel > dragHelper.minVelocity * FLING_FACTOR || dragged > releasedChild.height / 3
            settleTo(if (close) height else openTop, close)
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state == ViewDragHelper.STATE_IDLE && closing) dismissParentPopup()
        }
    })

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val movedTop = content?.top ?: 0
        // Lays out any further children by their gravity; the first child is placed below.
        super.onLayout(changed, left, top, right, bottom)
        val child = content ?: return
        // Keeps a drag's or slide's position across layouts; the first layout parks the content
        // below the bottom edge so that it can slide in.
        val childTop = when {
            !opened -> height
            dragHelper.viewDragState != ViewDragHelper.STATE_IDLE || closing -> movedTop
            else -> openTop
        }
        val childLeft = (width - child.measuredWidth) / 2
        child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
        if (!opened) {
            opened = true
            post { content?.let { dragHelper.smoothSlideViewTo(it, it.left, openTop); ViewCompat.postInvalidateOnAnimation(this) } }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Shown again later, the content slides in afresh.
        opened = false
        closing = false
        dragHelper.abort()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val child = content
        if (event.actionMasked == MotionEvent.ACTION_UP && child != null &&
            dragHelper.capturedView == null && event.y < child.top && dismissOnTouchOutside()
        ) {
            // A tap above the content: slide out and close.
            settleTo(height, true)
            return true
        }
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }

    private fun settleTo(top: Int, close: Boolean) {
        val child = content ?: return
        closing = close
        val moving = if (dragHelper.capturedView != null) {
            dragHelper.settleCapturedViewAt(child.left, top)
        } else {
            dragHelper.smoothSlideViewTo(child, child.left, top)
        }
        if (moving) ViewCompat.postInvalidateOnAnimation(this) else if (close) dismissParentPopup()
    }

    private companion object {
        /** How many times the helper's slowest fling counts as a downward fling. */
        const val FLING_FACTOR = 10
    }
}
