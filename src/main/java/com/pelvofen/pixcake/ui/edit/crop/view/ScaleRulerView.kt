/*
 * Draws a horizontal ruler that the user drags or flings under a fixed center indicator, turning
 * the scroll position into a clamped float value and reporting it to a ValueChangeListener. One
 * field, scrollOffset, links drawing and value. setRange and setValue derive it from a value,
 * while dragTo, computeScroll and finalizeMove shift it by scrollDelta, clamp it between minOffset
 * and 0, and derive the value back. dispatchTouchEvent sees each event first: it classifies the
 * gesture as horizontal or vertical and feeds the VelocityTracker. onTouchEvent then routes down,
 * move and up to beginDrag, dragTo and endDrag, and endDrag hands off to a Scroller fling that
 * computeScroll advances frame by frame. Crossing a whole value triggers a short vibration, which
 * lasts longer near zero.
 */
package com.pelvofen.pixcake.ui.edit.crop.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import androidx.core.graphics.withSave
import com.blankj.utilcode.util.ConvertUtils
import com.pelvofen.framework.ext.dpToPxFloat
import com.pelvofen.framework.ext.dpToPxInt
import app.media.LogUtil
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The range, step and tick layout come from setDefaultRange at construction, because setRange is
 * private; callers move the value only through setValue, setValueAndNotify or resetToZero.
 */
class ScaleRulerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr
) {
    companion object {
        const val STYLE_DEFAULT = 1
        const val TAG = "ScaleRulerView"
    }

    /**
     * Same as setValue with notify on; the listener receives the clamped value with a delta of 0.
     */
    fun setValueAndNotify(value: Float) = setValue(value, true)

    private var currentValue: Float = 0f

    /**
     * Turning this on immediately re-snaps the current value to the nearest tick and notifies the
     * listener; turning it off leaves the value alone. While on, finalizeMove also snaps at the
     * end of every drag or fling.
     */
    var roundValueToTick: Boolean = false
        set(value) {
            field = value
            if (value) {
                setValueAndNotify(currentValue)
            }
            invalidate()
        }

    private val mTouchSlop: Int by lazy {
        ViewConfiguration.get(this.context).scaledTouchSlop
    }

    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * Pixel sizes filled by initDimensions; tickSpacing is the gap between neighbouring ticks and
     * so the pixels per step in every offset and value conversion.
     */
    private var tickSpacing = 0
    private var longTickLength = 0
    private var shortTickLength = 0
    private var indicatorLength = 0f
    private var topOffset = 0f
    private var tickStrokeWidth = 0
    private var labelOffset = 0

    private var textPaint: Paint? = null
    private var tickPaint: Paint? = null

    private var scroller: Scroller? = null
    private var velocityTracker: VelocityTracker? = null
    private var minFlingVelocity = 0

    private var vibrator: Vibrator? = null
    /**
     * Last whole value that vibrated; updateTickValue buzzes only when the rounded current value
     * differs from it.
     */
    private var lastTickValue = 0f

    private var gestureDetector: GestureDetector? = null
    private var tickCount = 0
    /**
     * Offset that puts maxValue under the indicator: -(tickCount - 1) * tickSpacing, which is -90
     * * tickSpacing for the default -45..45 range.
     */
    private var minOffset = 0
    /**
     * Horizontal shift of tick 0 from the view center: 0 puts minValue under the indicator and
     * minOffset puts maxValue there.
     */
    private var scrollOffset = 0f
    private var minValue = -45.0f
    private var maxValue = 45.0f
    /**
     * Step between ticks in tenths of a unit, so 10 means one whole unit per tick; several
     * conversions check for 0 before dividing by it.
     */
    private var stepTenths = 1
    private var lastScrollX = 0
    /**
     * Pixels to move this frame, computed as lastScrollX minus the new x. A positive delta (finger
     * or fling moving left) lowers scrollOffset and raises the value.
     */
    private var scrollDelta = 0
    /**
     * isScrolling is set on the first non-zero drag movement and cleared by notifyScrollEnd.
     * isScrollStarted makes onScrollStart fire once per touch. pendingFlingEnd is armed by endDrag
     * and makes onFlingEnd fire once.
     */
    private var isScrolling = false
    private var isScrollStarted = false
    private var pendingFlingEnd = false

    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * fadeRatio is the share of each half-width over which ticks fade, and farAlpha is the
     * opacity, from 0 to 1, reached at the edges.
     */
    private var fadeRatio = 0.3f
    private var farAlpha = 0f
    private var showLabels = false

    private var downX = 0f
    private var downY = 0f
    /**
     * Set once a move passes the touch slop with more horizontal than vertical travel; until then
     * onTouchEvent ignores moves.
     */
    private var isHorizontalDrag = false

    private var valueChangeListener: ValueChangeListener? = null
    private var doubleClickListener: DoubleClickListener? = null

    init {
        initialize(context)
    }

    fun resetToZero() {
        setValue(0f, false)
    }

    /**
     * The order matters: initPaints reads tickStrokeWidth from initDimensions, and setDefaultRange
     * needs tickSpacing.
     */
    private fun initialize(context: Context?) {
        initHelpers(context)
        initDimensions()
        initPaints()
        setDefaultRange()
    }

    private fun setDefaultRange() {
        setRange(
            0.0f, -45.0f, 45.0f, 10
        )
    }

    private fun initDimensions() {
        tickSpacing = 10.dpToPxInt()
        tickStrokeWidth = 1.dpToPxInt()
        longTickLength = 12.dpToPxInt()
        shortTickLength = 8.dpToPxInt()
        topOffset = 20.dpToPxFloat()
        indicatorLength = 16.dpToPxFloat()
        labelOffset = 4.dpToPxInt()
    }

    private fun initPaints() {
        val tickColor = Color.parseColor("#FF4B4B4B")
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = ConvertUtils.sp2px(10f).toFloat()
            color = tickColor
        }
        tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = tickStrokeWidth.toFloat()
            color = tickColor
        }
        indicatorPaint.apply {
            strokeWidth = 1.dpToPxFloat()
            color = Color.parseColor("#FFE050")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseVelocityTracker()
        vibrator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.withSave {
            // Baseline shared by ticks and indicator: ticks are drawn upward from it and labels
            // below it.
            val topWithPadding = topOffset + paddingTop
            drawTicks(canvas, topWithPadding)
            drawIndicator(canvas, topWithPadding)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero sizes are ignored, so the last real width keeps locating the center.
        if (w > 0 && h > 0) {
            viewWidth = w
            viewHeight = h
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When the detector reports handling an up event, the method returns before endDrag, so
        // that release neither snaps nor flings.
        if (gestureDetector?.onTouchEvent(event) == true && event.action == MotionEvent.ACTION_UP) {
            return true
        }

        val currentX = event.x.toInt()
        velocityTracker?.addMovement(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> beginDrag(currentX)
            // Moves are ignored until dispatchTouchEvent has classified the gesture as horizontal.
            MotionEvent.ACTION_MOVE -> if (isHorizontalDrag) dragTo(currentX)
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                endDrag()
                // Returning here skips the lastScrollX update below. That leaves the 0 set by
                // finalizeMove, which matches the start x that startFling gives the scroller.
                return false
            }
        }

        lastScrollX = currentX
        return true
    }

    private fun initHelpers(context: Context?) {
        scroller = Scroller(context)
        minFlingVelocity = ViewConfiguration.get(getContext()).scaledMinimumFlingVelocity

        // From API S the vibrator comes from VibratorManager, and earlier releases read the
        // vibrator service directly. Either can be null, and performVibration then does nothing.
        vibrator = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                val manager = context?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
                manager?.defaultVibrator
            }

            else -> context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }

        // Only double taps are handled; they go to doubleClickListener.
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                doubleClickListener?.onDoubleClick()
                return true
            }
        })
    }

    private fun ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    private fun setRange(
        setValue: Float, minVal: Float, maxVal: Float, setStepTenths: Int
    ) {
        currentValue = setValue
        maxValue = maxVal
        minValue = minVal
        stepTenths = setStepTenths
        // Counts the steps in tenths so the math stays in integers. For example, -45..45 with step
        // 10 gives (450 + 450) / 10 = 90 steps and so 91 ticks. toInt truncates, so any partial
        // final step is dropped.
        val range = ((maxVal * 10 - minVal * 10).toInt()) / setStepTenths
        tickCount = range + 1
        minOffset = -range * tickSpacing
        // Offset that centers setValue: (-45 - 0) / 10 * tickSpacing * 10 = -45 * tickSpacing for
        // the default range. Unlike in setValue, it is not clamped here.
        scrollOffset = (minVal - setValue) / setStepTenths * tickSpacing * 10.0f
    }

    fun setAlphaConfiguration(near: Float, far: Float) {
        fadeRatio = max(0.0, minOf(1.0, near.toDouble())).toFloat()
        farAlpha = max(0.0, minOf(1.0, far.toDouble())).toFloat()
        invalidate()
    }

    private fun drawTicks(canvas: Canvas, topWithPadding: Float) {
        val centerX = viewWidth / 2
        val stepValue = if (stepTenths == 0) 1.0f else stepTenths / 10.0f
        // Half the width is split into an opaque core and a fade band. With width 1000 and
        // fadeRatio 0.3, ticks within 350 px of center stay opaque and fade over the next 150 px.
        val centerWindow = viewWidth / 2f * (1f - fadeRatio)
        val fadeWindow = viewWidth / 2f * fadeRatio

        for (index in 0 until tickCount) {
            val tickX = centerX + scrollOffset + tickSpacing * index
            if (tickX < 0 || tickX > viewWidth) continue

            val tickValue = minValue + index * stepValue
            val displayValue = Math.round(tickValue)
            // Major ticks are the whole multiples of 5 after rounding (-45, -40 … 45 by default);
            // they get the long line and, when showLabels is on, a label.
            val isMajorTick = displayValue % 5 == 0
            val lineHeight = if (isMajorTick) longTickLength else shortTickLength
            val alpha = computeTickAlpha(tickX, centerX, centerWindow, fadeWindow)
            tickPaint?.alpha = alpha

            // Both tick lengths start at the same baseline and grow upward, so their bottoms line
            // up.
            val lineTop = topWithPadding - lineHeight
            canvas.drawLine(tickX, topWithPadding, tickX, lineTop, tickPaint!!)

            if (showLabels && isMajorTick) {
                val label = displayValue.toString()
                textPaint?.alpha = alpha
                val textX = tickX - textPaint!!.measureText(label) / 2
                // Subtracting the negative ascent puts the top of the text labelOffset below the
                // baseline.
                val textY = topWithPadding + labelOffset - textPaint!!.fontMetrics.ascent
                canvas.drawText(label, textX, textY, textPaint!!)
            }

            // Dot above the zero tick while the value is away from zero
            if (displayValue == 0 && !isAtZero(currentValue)) {
                // Zero is a major 12 dp tick, so the dot center sits 16 dp above the baseline;
                // with a 2 dp radius, its top is 2 dp below the top of the 20 dp topOffset.
                val dotRadius = 2.dpToPxFloat()
                val dotCenterY = lineTop - 4.dpToPxFloat()
                tickPaint?.let { paint ->
                    val originalStyle = paint.style
                    val originalAlpha = paint.alpha
                    paint.style = Paint.Style.FILL
                    paint.alpha = alpha
                    canvas.drawCircle(tickX, dotCenterY, dotRadius, paint)
                    // Style is restored because the same paint draws the remaining ticks as lines.
                    paint.style = originalStyle
                    paint.alpha = originalAlpha
                }
            }
        }
    }

    // Ticks inside the center window stay opaque; beyond it they fade toward farAlpha.
    private fun computeTickAlpha(tickX: Float, centerX: Int, centerWindow: Float, fadeWindow: Float): Int {
        // Distance is measured from the center indicator.
        val distance = abs(tickX - centerX)
        val alpha = when {
            // A fadeRatio near zero disables fading entirely.
            fadeRatio <= 0.001f || distance <= centerWindow -> 255
            // A fade band under one pixel becomes a hard step to farAlpha instead of dividing by a
            // tiny width.
            fadeWindow < 1f -> if (distance > centerWindow) (farAlpha * 255).toInt() else 255
            else -> {
                // Linear fade: continuing the 1000 px example, a tick 425 px out has progress (425
                // - 350) / 150 = 0.5, so with farAlpha 0 it gets (1 - 0.5) * 255 = 127.
                val progress = minOf(1f, (distance - centerWindow).toFloat() / fadeWindow)
                ((1f - progress * (1f - farAlpha)) * 255).toInt()
            }
        }
        return maxOf(0, minOf(255, alpha))
    }

    /**
     * The indicator is a fixed vertical line at the view center, indicatorLength tall above the
     * baseline; the ticks slide beneath it.
     */
    private fun drawIndicator(canvas: Canvas, topWithPadding: Float) {
        canvas.withSave {
            drawLine(
                viewWidth / 2.0f,
                topWithPadding,
                viewWidth / 2.0f,
                topWithPadding - indicatorLength,
                indicatorPaint
            )
        }
    }

    /**
     * Runs during drawing, and the postInvalidate calls in applyScrollDelta and finalizeMove keep
     * it coming. With no active fling, it only delivers pending end callbacks while isScrolling is
     * still set.
     */
    override fun computeScroll() {
        super.computeScroll()
        val activeScroller = scroller
        if (activeScroller?.computeScrollOffset() == true) {
            // On the final fling frame, finalizeMove applies the last movement and snaps, and only
            // then do the end callbacks fire.
            if (activeScroller.currX == activeScroller.finalX) {
                scrollDelta = lastScrollX - activeScroller.currX
                finalizeMove()
                notifyScrollEnd()
                notifyFlingEnd()
                return
            }

            val newCurrX = activeScroller.currX
            // Each fling frame becomes a scrollDelta just as a drag move does.
            scrollDelta = lastScrollX - newCurrX
            applyScrollDelta()
            lastScrollX = newCurrX
        } else if (isScrolling) {
            notifyScrollEnd()
            notifyFlingEnd()
        }
    }

    private fun applyScrollDelta() {
        // Step shared by drags and fling frames: shift, clamp, derive the value, notify, vibrate,
        // redraw.
        scrollOffset -= scrollDelta

        scrollOffset = maxOf(
            minOffset.toFloat(), minOf(
                0.0f,
                scrollOffset
            )
        )

        // Reaching either end stops the fling so it does not keep pushing against the limit.
        if (scrollOffset == minOffset.toFloat() || scrollOffset == 0.0f) {
            scrollDelta = 0
            scroller?.forceFinished(true)
        }

        val previousValue = currentValue
        // Inverse of the value-to-offset mapping: with the default range, scrollOffset = -50 *
        // tickSpacing gives -45 + 50 = 5.
        currentValue = max(
            minValue, min(
                maxValue, minValue - (scrollOffset / tickSpacing) * (stepTenths / 10.0f)
            )
        )
        // notifyValueChanged drops zero deltas, so movement that is fully clamped at an end
        // reports nothing.
        notifyValueChanged(currentValue, currentValue - previousValue)

        updateTickValue()
        postInvalidate()
    }

    private fun finalizeMove() {
        scrollOffset -= this.scrollDelta
        scrollOffset = maxOf(
            minOffset.toFloat(), minOf(
                0.0f,
                scrollOffset
            )
        )
        lastScrollX = 0
        scrollDelta = 0

        val previousValue = currentValue
        val targetValue = minValue - (scrollOffset / tickSpacing) * (stepTenths / 10.0f)
        // Values within 0.35 of zero snap to exactly 0 even when roundValueToTick is off. For
        // example, a release at 0.3 becomes 0, and scrollOffset is recomputed so the zero tick
        // sits under the indicator.
        val shouldSnapZero = isAtZero(targetValue)
        if (!roundValueToTick && !shouldSnapZero) {
            currentValue = targetValue
        } else {
            currentValue = if (shouldSnapZero) 0f else roundToTick(targetValue)
            LogUtil.debugTagged(TAG, "finalizeMoveAndValue currentValue=${currentValue}")
            if (stepTenths != 0) {
                scrollOffset = (minValue - currentValue) * (tickSpacing * 10.0f) / stepTenths
                scrollOffset = maxOf(
                    minOffset.toFloat(), minOf(
                        0.0f,
                        scrollOffset
                    )
                )
            }
        }

        // Final clamp keeps the value in range whichever branch ran.
        currentValue = max(
            minValue, min(
                maxValue, currentValue
            )
        )
        notifyValueChanged(currentValue, currentValue - previousValue)
        updateTickValue()
        postInvalidate()
    }

    private fun startFling() {
        // Velocity is measured in pixels per 500 ms and must exceed the system minimum fling
        // velocity.
        velocityTracker?.computeCurrentVelocity(500)
        val velocityX = velocityTracker?.xVelocity ?: 0f
        if (abs(velocityX) > minFlingVelocity) {
            // The fling has unbounded limits; applyScrollDelta's clamp and forceFinished stop it
            // at the ruler's ends.
            scroller?.fling(
                0, 0, velocityX.toInt(), 0, Int.MIN_VALUE, Int.MAX_VALUE, 0, 0
            )
        } else {
            // Too slow to fling, so the end callbacks fire now instead of from computeScroll.
            notifyScrollEnd()
            notifyFlingEnd()
        }
        // The tracker is recycled after every release, and dispatchTouchEvent obtains a new one on
        // the next down.
        releaseVelocityTracker()
    }

    private fun beginDrag(touchX: Int) {
        // A touch during a fling stops it in place. Clearing pendingFlingEnd means the interrupted
        // gesture's onFlingEnd is not delivered.
        scroller?.forceFinished(true)
        lastScrollX = touchX
        scrollDelta = 0
        pendingFlingEnd = false
    }

    private fun dragTo(touchX: Int) {
        scrollDelta = lastScrollX - touchX
        // onScrollStart fires once per touch and onDrag each time isScrolling turns on; later
        // moves only apply the delta.
        if (scrollDelta != 0 && !isScrolling) {
            isScrolling = true
            if (!isScrollStarted) {
                isScrollStarted = true
                valueChangeListener?.onScrollStart()
            }
            valueChangeListener?.onDrag()
        }
        applyScrollDelta()
    }

    private fun endDrag() {
        // Only a touch that actually scrolled arms onFlingEnd.
        if (isScrollStarted) {
            isScrollStarted = false
            pendingFlingEnd = true
        }
        scrollDelta = 0
        // Snapping happens before the fling, so any fling starts from the snapped position.
        finalizeMove()
        startFling()
    }

    private fun notifyScrollEnd() {
        if (isScrolling) {
            isScrolling = false
            valueChangeListener?.onScrollEnd()
        }
    }

    private fun notifyFlingEnd() {
        if (pendingFlingEnd) {
            pendingFlingEnd = false
            valueChangeListener?.onFlingEnd()
        }
    }

    private fun notifyValueChanged(value: Float, delta: Float) {
        if (delta == 0.0f) return
        valueChangeListener?.onValueChanged(value, delta)
    }

    fun setValue(value: Float, notify: Boolean = true) {
        currentValue = max(minValue.toDouble(), min(maxValue.toDouble(), value.toDouble())).toFloat()
        if (roundValueToTick) {
            // Example with the default range: 12.3 becomes -45 + round(57.3) = 12, giving
            // scrollOffset = -57 * tickSpacing.
            currentValue = roundToTick(currentValue)
        }
        if (stepTenths != 0) {
            scrollOffset = (minValue - currentValue) * (tickSpacing * 10.0f) / stepTenths
        } else {
            scrollOffset = 0.0f
        }
        scrollOffset = maxOf(
            minOffset.toFloat(), minOf(
                0.0f,
                scrollOffset
            )
        )
        postInvalidate()
        if (notify) {
            // Calls the listener directly with delta 0, bypassing notifyValueChanged's zero
            // filter. lastTickValue is not updated, so no vibration happens here.
            valueChangeListener?.onValueChanged(currentValue, 0.0f)
        }
    }

    private fun updateTickValue() {
        // Math.rint rounds to the nearest whole value, ties to even, so vibration marks whole-unit
        // crossings whatever the tick step.
        val roundedValue = Math.rint(currentValue.toDouble()).toFloat()
        if (roundedValue != lastTickValue) {
            performVibration(roundedValue)
            lastTickValue = roundedValue
        }
    }

    private fun releaseVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    private fun roundToTick(value: Float): Float {
        if (stepTenths == 0) return value
        val stepSize = stepTenths / 10f
        if (stepSize == 0f) return value
        // Rounds relative to minValue so results match drawn ticks. For example, with step 0.5
        // from -45, 3.3 is 96.6 steps, which rounds to 97 and gives 3.5.
        val steps = Math.round((value - minValue) / stepSize)
        val rounded = minValue + steps * stepSize
        return maxOf(minValue, minOf(maxValue, rounded))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                isHorizontalDrag = false
                // The parent is blocked from intercepting on down, before the direction is known.
                parent?.requestDisallowInterceptTouchEvent(true)
                ensureVelocityTracker()
                velocityTracker?.addMovement(event)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - downX)
                val dy = abs(event.y - downY)
                // Direction is decided once per gesture when either axis passes the slop; a mostly
                // vertical move hands the gesture back to the parent.
                if (!isHorizontalDrag && (dx > mTouchSlop || dy > mTouchSlop)) {
                    if (dx > dy) {
                        isHorizontalDrag = true
                        parent?.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
                if (isHorizontalDrag) {
                    velocityTracker?.addMovement(event)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                isHorizontalDrag = false
            }
        }
        return super.dispatchTouchEvent(event)
    }

    fun setValueChangeListener(listener: ValueChangeListener?) {
        this.valueChangeListener = listener
    }

    fun setOnDoubleClickListener(listener: DoubleClickListener?) {
        this.doubleClickListener = listener
    }

    private fun performVibration(value: Float = currentValue) {
        LogUtil.debugTagged(
            TAG, "performVibration value=${value}"
        )
        vibrator?.let {
            // Duration is 30 ms within 0.35 of zero. Otherwise it is 20 ms from Android 10 on;
            // before 10, multiples of 5 get 20 ms and other values 10 ms.
            val (duration, amplitude) = if (isAtZero(value)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Pair(30L, 30)
                } else {
                    Pair(30L, VibrationEffect.DEFAULT_AMPLITUDE)
                }
            } else if (abs(value) % 5f < 0.2f) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Pair(20L, 30)
                } else {
                    Pair(20L, VibrationEffect.DEFAULT_AMPLITUDE)
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Pair(20L, 30)
                } else {
                    Pair(10L, VibrationEffect.DEFAULT_AMPLITUDE)
                }
            }
            // From Android 10 a one-shot effect carries amplitude 30; older devices get a plain
            // timed vibration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                it.vibrate(VibrationEffect.createOneShot(duration, amplitude))
            } else {
                it.vibrate(duration)
            }
        }
    }

    /**
     * Shared zero tolerance for the dot, the snap in finalizeMove and the longer vibration.
     */
    private fun isAtZero(value: Float): Boolean = abs(value.toDouble()) <= 0.35f

    /**
     * Movement start brings onScrollStart and onDrag, each change brings onValueChanged with its
     * delta, and onScrollEnd and onFlingEnd follow once the release settles.
     */
    interface ValueChangeListener {
        fun onValueChanged(value: Float, delta: Float)
        fun onScrollStart()
        fun onScrollEnd()
        fun onFlingEnd()
        fun onDrag()
    }

    interface DoubleClickListener {
        fun onDoubleClick()
    }

    /**
     * No-op base so callers override only the callbacks they need.
     */
    open class ValueChangeAdapter : ValueChangeListener {
        override fun onValueChanged(value: Float, delta: Float) {}
        override fun onScrollStart() {}
        override fun onScrollEnd() {}
        override fun onFlingEnd() {}
        override fun onDrag() {}
    }
}
