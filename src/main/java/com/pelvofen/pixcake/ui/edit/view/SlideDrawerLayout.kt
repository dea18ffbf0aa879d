/*
 * Lets the user resize this ConstraintLayout by dragging vertically and snaps the result to one of
 * three stops: 0, minSlideHeight or mediumHeight. Touch moves change currentHeight within
 * 0..mediumHeight and apply it as the layout height. Release calls settleHeight, which picks a
 * stop and runs a 180 ms ValueAnimator whose AnimationEndListener reports the end. onSizeChanged
 * also refreshes currentHeight, and each new drag or animation first cancels the running one.
 */
package com.pelvofen.pixcake.ui.edit.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvofen.pxwidget.R

class SlideDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val tag = "SlideDrawerLayout"
    private var minSlideHeight = 0
    var lastAnimatedHeight = 0
        private set
    private var mediumHeight = 0
    private var currentHeight = 0
    private var startY = 0f
    private var heightAnimator: ValueAnimator? = null

    private var listener: OnSlideDrawerListener? = null

    init {
        // Dimension resources are only fallbacks; android:minHeight and android:maxHeight in XML
        // override them.
        minSlideHeight = context.resources.getDimensionPixelSize(R.dimen.dp_220)
        mediumHeight = context.resources.getDimensionPixelSize(R.dimen.dp_358)
        val a = context.obtainStyledAttributes(
            attrs,
            com.pelvofen.pixcake.R.styleable.SlideDrawerLayout,
            0,
            0,
        )
        minSlideHeight = a.getDimensionPixelSize(
            com.pelvofen.pixcake.R.styleable.SlideDrawerLayout_android_minHeight,
            minSlideHeight
        )
        // Until the first settle, a restore after a drag toward zero goes back to the minimum
        // stop.
        lastAnimatedHeight = minSlideHeight
        mediumHeight = a.getDimensionPixelSize(
            com.pelvofen.pixcake.R.styleable.SlideDrawerLayout_android_maxHeight,
            mediumHeight
        )
        a.recycle()
    }

    fun setOnSlideDrawerListener(listener: OnSlideDrawerListener) {
        this.listener = listener
    }

    fun setMaxSlideHeight(height: Int) {
        mediumHeight = height
    }

    fun setMinSlideHeight(height: Int) {
        minSlideHeight = height
    }

    interface OnSlideDrawerListener {
        fun onDismiss()
        fun canDismiss(): Boolean
        fun onSlideEnd(height: Int)
        fun onHeightApplied(height: Int)
    }

    internal fun notifyDismiss() {
        listener?.onDismiss()
    }

    /**
     * With no listener set this is false, so AnimationEndListener hides the drawer.
     */
    internal fun canDismiss(): Boolean {
        return listener?.canDismiss() ?: false
    }

    internal fun notifySlideEnd(height: Int) {
        Log.d(tag, "notifyOnSlideEnd: $height")
        listener?.onSlideEnd(height)
    }

    fun settleHeight() {
        val height = currentHeight
        // Example with 220 and 358: the threshold is 220 + 138/2 = 289, so 300 goes to 358, 250
        // goes to 220 (it is at least 110) and 100 goes to 0.
        val expectedHeight = if (height >= minSlideHeight + (mediumHeight - minSlideHeight) / 2) {
            lastAnimatedHeight = mediumHeight
            mediumHeight
        } else if (height >= minSlideHeight / 2) {
            lastAnimatedHeight = minSlideHeight
            minSlideHeight
        } else {
            0
        }
        animateHeight(height, expectedHeight)
    }

    /**
     * Listeners are removed first because cancel() still fires onAnimationEnd, which would
     * otherwise run the settle logic for an interrupted animation.
     */
    private fun cancelHeightAnimation() {
        heightAnimator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        heightAnimator = null
    }

    private fun animateHeight(startHeight: Int, endHeight: Int) {
        cancelHeightAnimation()
        heightAnimator = ValueAnimator.ofInt(startHeight, endHeight).apply {
            interpolator = AccelerateInterpolator()
            duration = 180
            addUpdateListener {
                applyHeight(it.animatedValue as Int)
            }
            addListener(AnimationEndListener(endHeight, this@SlideDrawerLayout))
            start()
        }
    }

    /**
     * Animation frames and drags report onHeightApplied; only the end listener passes false.
     */
    fun applyHeight(height: Int, isFromAnimation: Boolean = true) {
        layoutParams = layoutParams.also {
            it.height = height
        }
        requestLayout()
        if (isFromAnimation) {
            listener?.onHeightApplied(height)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        currentHeight = h
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                cancelHeightAnimation()
                // rawY is in screen coordinates, so it does not shift when this view's own bounds
                // change under the finger.
                startY = event.rawY
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - startY
                // Moving the finger down shrinks the height: 300 with a 20 px downward step gives
                // 280. startY is then reset, so each step is incremental.
                currentHeight = (currentHeight - dy.toInt()).coerceIn(0, mediumHeight)
                applyHeight(currentHeight)
                startY = event.rawY
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                settleHeight()
                return true
            }

            else -> return super.onTouchEvent(event)
        }
    }

    fun setCurrentHeight(height: Int, isAnimate: Boolean = true) {
        // Targets outside the stops widen the range. When both stops are equal they move together,
        // e.g. with both at 300, a request for 200 makes both 200.
        if (height < minSlideHeight) {
            if (mediumHeight == minSlideHeight) {
                mediumHeight = height
            }
            minSlideHeight = height
        } else if (height > mediumHeight) {
            if (mediumHeight == minSlideHeight) {
                minSlideHeight = height
            }
            mediumHeight = height
        }
        if (isAnimate) {
            animateHeight(currentHeight, height)
        } else {
            cancelHeightAnimation()
            applyHeight(height)
        }
    }
}
