/*
 * Draws a horizontal slider and turns touches into a value. Touches go through valueAt, which maps
 * x to a value, and then through updateValue, which clamps it, redraws and notifies the listener.
 * onDraw maps the value back to x with xOf. Both directions use the same track ends: paddingLeft +
 * thumbRadius and width - paddingRight - thumbRadius. The private value is the only state for the
 * thumb; Thumb and progress both read it. A press becomes a drag once it moves past the touch
 * slop, and otherwise it is handled as a tap.
 */
package com.pelvofen.pxwidget.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import com.pelvofen.pxwidget.R
import seekbar.SeekbarStyle
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A one-thumb slider over [minProgress]..[maxProgress].
 *
 * - [steps] > 0 divides the range into that many equal steps; the thumb snaps to the nearest one
 *   when released, which is reported as a change not from the user.
 * - [seekBarMode] [MODE_TWO_WAY] fills the track from the zero point to the thumb (for values that
 *   go both ways); any other mode fills it from the start.
 * - [progressDefaultDrawable] draws the whole track, [progressDrawable] its filled part.
 * - [indicatorShowMode] [INDICATOR_SHOW_WHEN_TOUCH] shows [indicatorText] (or the value) above the
 *   thumb while it is dragged; any other mode hides it.
 * - A tap on the track moves the thumb by [singleTapIncrementDelta] towards the tap (or to the tap
 *   when the delta is 0); a double tap resets it to [doubleTapResetDest].
 * - A drag or a tap is reported to the listener under each name its callers use: its start
 *   (onStartTrackingTouch, onTouchStart, onSeekStart), each change (onRangeChanged, onSeekChanged),
 *   its end (onStopTrackingTouch, onTouchEnd, onSeekEnd, onSeekRelease); a double tap's reset as
 *   onDoubleTap, onRangeReset and onResetRange.
 */
class RangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** The thumb. */
    inner class Thumb internal constructor() {
        /** The thumb's value. */
        @get:JvmName("progressValue")
        val progress: Float
            get() = value

        /**
         * Returns the same value as progress; the JvmName on that getter keeps the two from
         * clashing on the JVM.
         */
        fun getProgress(): Float = value
    }

    val leftSeekBar: Thumb = Thumb()

    /**
     * Changing either bound re-clamps the current value without telling the listener.
     */
    var minProgress: Float = 0f
        set(v) {
            field = v
            value = clamp(value)
            invalidate()
        }

    var maxProgress: Float = 100f
        set(v) {
            field = v
            value = clamp(value)
            invalidate()
        }

    /**
     * Negative counts are stored as 0, which turns snapping off.
     */
    var steps: Int = 0
        set(v) {
            field = v.coerceAtLeast(0)
            invalidate()
        }

    /**
     * The property setter is renamed on the JVM so that the explicit setSeekBarMode below can keep
     * that name without a signature clash; progressDefaultDrawable uses the same pattern.
     */
    @set:JvmName("assignSeekBarMode")
    var seekBarMode: Int = MODE_SINGLE
        set(v) {
            field = v
            invalidate()
        }

    fun setSeekBarMode(mode: Int) {
        seekBarMode = mode
    }

    @set:JvmName("assignProgressDefaultDrawable")
    var progressDefaultDrawable: Drawable? = null
        set(v) {
            field = v
            invalidate()
        }

    fun setProgressDefaultDrawable(drawable: Drawable?) {
        progressDefaultDrawable = drawable
    }

    var progressDrawable: Drawable? = null
        set(v) {
            field = v
            invalidate()
        }

    var indicatorShowMode: Int = INDICATOR_HIDE
        set(v) {
            field = v
            invalidate()
        }

    /** Text shown in the indicator; null shows the value. */
    var indicatorText: String? = null
        set(v) {
            field = v
            invalidate()
        }

    /**
     * 0 makes a tap move the thumb straight to the tapped point.
     */
    var singleTapIncrementDelta: Float = 0f

    /**
     * Clamped to the range when a double tap applies it.
     */
    var doubleTapResetDest: Float = 0f

    /** The thumb's value; setting it reports a change not from the user. */
    var progress: Float
        get() = value
        set(v) {
            updateValue(v, fromUser = false)
        }

    /**
     * Every write goes through clamp, so this value stays between the smaller and the larger of
     * the two bounds.
     */
    private var value = 0f
    private var listener: SeekbarStyle? = null

    private val density = resources.displayMetrics.density
    /**
     * Thumb radius and track height are 10 dp and 4 dp, converted to pixels with the display
     * density.
     */
    private val thumbRadius = 10 * density
    private val trackHeight = 4 * density
    /**
     * Horizontal movement beyond this many pixels turns a press into a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val trackRect = RectF()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_444444)
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_ffdd4c)
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
    }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }

    /**
     * True between startTracking and finishTracking; onDraw shows the indicator only while it is
     * true.
     */
    private var tracking = false
    private var downX = 0f
    private var dragged = false
    /**
     * Reset to 0 after a double tap, so a third quick tap starts a new pair instead of resetting
     * again.
     */
    private var lastTapTime = 0L

    fun setOnRangeChangedListener(listener: SeekbarStyle?) {
        this.listener = listener
    }

    /**
     * The height asks for the thumb's diameter, the vertical padding and two text heights of room
     * for the indicator. For example, at density 2 with a 24 px text size it asks for 40 + 48 +
     * padding. The width follows the spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (thumbRadius * 2 + paddingTop + paddingBottom +
            indicatorPaint.textSize * 2).roundToInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The track is inset by thumbRadius at each end so the thumb never hangs past the padding,
        // and it sits thumbRadius above the bottom padding.
        val left = paddingLeft + thumbRadius
        val right = width - paddingRight - thumbRadius
        if (right <= left) return
        val centerY = height - paddingBottom - thumbRadius
        trackRect.set(left, centerY - trackHeight / 2, right, centerY + trackHeight / 2)

        drawPart(canvas, progressDefaultDrawable, trackPaint, trackRect.left, trackRect.right)
        val thumbX = xOf(value, left, right)
        // In two-way mode the fill starts at 0 clamped into the range. With -50..50 and value 20
        // it runs from the middle to the 70% point. With 10..100, clamp(0) is 10, so the fill
        // starts at the track's start.
        val fillFrom = if (seekBarMode == MODE_TWO_WAY) xOf(clamp(0f), left, right) else left
        // Ordering the two ends lets the fill draw when the thumb is left of the zero point.
        drawPart(canvas, progressDrawable, fillPaint, minOf(fillFrom, thumbX), maxOf(fillFrom, thumbX))

        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbPaint)

        if (indicatorShowMode == INDICATOR_SHOW_WHEN_TOUCH && tracking) {
            val text = indicatorText ?: formatValue(value)
            // The text's baseline sits half a text size above the top of the thumb.
            canvas.drawText(text, thumbX, centerY - thumbRadius - indicatorPaint.textSize / 2, indicatorPaint)
        }
    }

    /**
     * An empty or reversed span draws nothing. A drawable gets bounds truncated to whole pixels,
     * and without one a rounded rect with half the track height as radius gives a pill shape.
     */
    private fun drawPart(canvas: Canvas, drawable: Drawable?, paint: Paint, from: Float, to: Float) {
        if (to <= from) return
        if (drawable != null) {
            drawable.setBounds(from.toInt(), trackRect.top.toInt(), to.toInt(), trackRect.bottom.toInt())
            drawable.draw(canvas)
        } else {
            canvas.drawRoundRect(from, trackRect.top, to, trackRect.bottom, trackHeight / 2, trackHeight / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the events of a disabled bar to the views beneath it.
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking the gesture while the thumb may be dragged.
                parent?.requestDisallowInterceptTouchEvent(true)
                downX = event.x
                dragged = false
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Only horizontal movement counts towards the slop.
                if (!dragged && abs(event.x - downX) > touchSlop) {
                    dragged = true
                    startTracking()
                }
                if (dragged) updateValue(valueAt(event.x), fromUser = true)
                return true
            }

            MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (dragged) {
                    finishTracking()
                } else {
                    onTap(event.x)
                }
                // Routes the gesture through performClick, so click listeners and accessibility
                // see it.
                performClick()
                return true
            }

            // A cancelled gesture ends a drag but never counts as a tap.
            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (dragged) finishTracking()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    private fun startTracking() {
        tracking = true
        listener?.onStartTrackingTouch(this, true)
        listener?.onTouchStart(this, true)
        listener?.onSeekStart(this, value, value, true)
    }

    /**
     * With steps set, the snapped value is reported as a change not from the user before the end
     * callbacks; the invalidate then redraws without the indicator.
     */
    private fun finishTracking() {
        tracking = false
        dragged = false
        if (steps > 0) updateValue(snap(value), fromUser = false)
        listener?.onStopTrackingTouch(this, true)
        listener?.onTouchEnd(this, true)
        listener?.onSeekEnd(this, true)
        listener?.onSeekRelease(this, true)
        invalidate()
    }

    /**
     * A tap within the double-tap timeout of the previous one resets the value; the first tap of
     * the pair has already moved the thumb. Otherwise, with delta 5 and value 40, a tap worth 70
     * gives 45 and a tap worth 20 gives 35. A tap worth exactly 40 takes the else branch and gives
     * 35.
     */
    private fun onTap(x: Float) {
        val now = System.currentTimeMillis()
        if (now - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
            lastTapTime = 0L
            updateValue(doubleTapResetDest, fromUser = true)
            listener?.onDoubleTap(this, value, value, true)
            listener?.onRangeReset(this, value, value, true)
            listener?.onResetRange(this, value, value, true)
            return
        }
        lastTapTime = now
        val target = valueAt(x)
        val next = if (singleTapIncrementDelta > 0f) {
            if (target > value) value + singleTapIncrementDelta else value - singleTapIncrementDelta
        } else {
            target
        }
        // The tap is wrapped in start and finish, so the listener sees the same start, change and
        // end sequence as for a drag.
        startTracking()
        updateValue(if (steps > 0) snap(next) else next, fromUser = true)
        finishTracking()
    }

    /**
     * Both change callbacks fire even when the clamped value has not changed, with the value
     * passed as both ends.
     */
    private fun updateValue(newValue: Float, fromUser: Boolean) {
        value = clamp(newValue)
        invalidate()
        listener?.onRangeChanged(this, value, value, fromUser)
        listener?.onSeekChanged(this, value, value, fromUser)
    }

    /**
     * The bounds are put in order first, so min 100 and max 0 still clamp to 0..100.
     */
    private fun clamp(v: Float): Float {
        val low = minOf(minProgress, maxProgress)
        val high = maxOf(minProgress, maxProgress)
        return v.coerceIn(low, high)
    }

    /**
     * With 0..100 and 4 steps the step is 25: 37 gives 1.48, which rounds to 1, so 25; 40 gives
     * 1.6, which rounds to 2, so 50. A zero range returns the value unchanged.
     */
    private fun snap(v: Float): Float {
        val range = maxProgress - minProgress
        if (steps <= 0 || range == 0f) return v
        val step = range / steps
        return minProgress + ((v - minProgress) / step).roundToInt() * step
    }

    /**
     * Maps the value linearly onto left..right. With 0..100, left 20 and right 220, 25 maps to 70.
     * A zero range puts the thumb at left.
     */
    private fun xOf(v: Float, left: Float, right: Float): Float {
        val range = maxProgress - minProgress
        if (range == 0f) return left
        return left + (v - minProgress) / range * (right - left)
    }

    /**
     * Inverse of xOf. x is first clamped to the track, so a touch in the padding gives the min or
     * the max. When the track has no width, the current value is kept.
     */
    private fun valueAt(x: Float): Float {
        val left = paddingLeft + thumbRadius
        val right = width - paddingRight - thumbRadius
        if (right <= left) return value
        val fraction = ((x - left) / (right - left)).coerceIn(0f, 1f)
        return minProgress + fraction * (maxProgress - minProgress)
    }

    /**
     * Whole values print without decimals, such as 3.0 as "3"; others print with one decimal in
     * the default locale, such as 2.46 as "2.5".
     */
    private fun formatValue(v: Float): String =
        if (v == v.roundToInt().toFloat()) v.roundToInt().toString() else String.format("%.1f", v)

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).also {
            it.progress = value
            it.stepIndex = steps
        }
    }

    /**
     * Only the value is taken back; it is clamped to the range as it stands now and set without
     * notifying the listener.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        value = clamp(state.progress)
        invalidate()
    }

    /**
     * Any mode other than MODE_TWO_WAY fills from the start, and any indicator mode other than
     * INDICATOR_SHOW_WHEN_TOUCH hides the indicator.
     */
    companion object {
        /** One value, the track filled from the start to the thumb. */
        const val MODE_SINGLE = 1

        /** One value, the track filled from the zero point to the thumb. */
        const val MODE_TWO_WAY = 3

        /** Indicator shown while the thumb is dragged. */
        const val INDICATOR_SHOW_WHEN_TOUCH = 0

        /** Indicator never shown. */
        const val INDICATOR_HIDE = 1
    }
}
