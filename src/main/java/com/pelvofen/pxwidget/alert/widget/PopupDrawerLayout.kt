package com.pelvofen.pxwidget.alert.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import kotlin.math.max
import kotlin.math.min

/**
 * The container of a drawer popup: its first child (the drawer content) slides in from the left
 * edge when the container is attached, over a shade that darkens as the drawer opens. Dragging the
 * drawer back by more than half its width (or flinging it left), or tapping the shade, slides it
 * out and closes the popup.
 */
class PopupDrawerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val drawer: View?
        get() = if (childCount > 0) getChildAt(0) else null

    private var opened = false
    private var closing = false

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = child === drawer && !closing

        override fun getViewHorizontalDragRange(child: View): Int = child.width

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            min(max(left, -child.width), 0)

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = child.top

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            updateShade(changedView)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val close = xvel < -dragHelper.minVelocity * FLING_FACTOR || releasedChild.left < -releasedChild.width / 2
            settleTo(if (close) -releasedChild.width else 0, close)
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state == ViewDragHelper.STATE_IDLE && closing) dismissParentPopup()
        }
    })

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val movedLeft = drawer?.left ?: 0
        // Lays out any further children by their gravity; the first child is placed below.
        super.onLayout(changed, left, top, right, bottom)
        val child = drawer ?: return
        // The first layout parks the drawer left of the edge so that it can slide in; later
        // layouts keep where a drag or slide has put it.
        val childLeft = when {
            !opened -> -child.measuredWidth
            dragHelper.viewDragState != ViewDragHelper.STATE_IDLE || closing -> movedLeft
            else -> 0
        }
        child.layout(childLeft, 0, childLeft + child.measuredWidth, child.measuredHeight)
        updateShade(child)
        if (!opened) {
            opened = true
            post { drawer?.let { dragHelper.smoothSlideViewTo(it, 0, it.top); ViewCompat.postInvalidateOnAnimation(this) } }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Shown again later, the drawer slides in afresh.
        opened = false
        closing = false
        dragHelper.abort()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val child = drawer
        if (event.actionMasked == MotionEvent.ACTION_UP && child != null &&
            dragHelper.capturedView == null && event.x > child.right && dismissOnTouchOutside()
        ) {
            // A tap on the shade: slide the drawer out and close.
            settleTo(-child.width, true)
            return true
        }
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }

    private fun settleTo(left: Int, close: Boolean) {
        val child = drawer ?: return
        closing = close
        val moving = if (dragHelper.capturedView != null) {
            dragHelper.settleCapturedViewAt(left, child.top)
        } else {
            dragHelper.smoothSlideViewTo(child, left, child.top)
        }
        if (moving) ViewCompat.postInvalidateOnAnimation(this) else if (close) dismissParentPopup()
    }

    /** Darkens the area beside the drawer as far as the drawer is open. */
    private fun updateShade(child: View) {
        val width = child.width
        val fraction = if (width > 0) (width + child.left).toFloat() / width else 0f
        setBackgroundColor(Color.argb((MAX_SHADE_ALPHA * fraction).toInt(), 0, 0, 0))
    }

    private companion object {
        /** How many times the helper's slowest fling counts as a fling to the left. */
        const val FLING_FACTOR = 10
        const val MAX_SHADE_ALPHA = 0x80
    }
}
