/*
 * Shows an image clipped to a rounded rectangle, with a rounded border ring drawn over it and a
 * second colour tracing part of that ring to show progress from 0 to 1. updatePaths builds the
 * clip path, the border path and its PathMeasure; it runs from onSizeChanged and again whenever
 * the corner radius or stroke width changes. onDraw reads those paths on each frame. setProgress
 * animates the stored fraction with a ValueAnimator that invalidates on every tick, while
 * setProgressInstant sets it directly and stops any running animation.
 */
package com.pelvofen.pxwidget.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.pelvofen.pxwidget.R

class RoundedProgressImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Radius in pixels, read from the RoundedImageView cornerRadius attribute; 0 gives square
     * corners.
     */
    private var cornerRadius = 0f

    /**
     * Inner shape the image is clipped to; it is inset by the full stroke width so the image ends
     * where the ring's inner edge begins.
     */
    private val clipPath = Path()
    /**
     * Runs along the centre line of the stroke, so the drawn ring stays inside the view bounds.
     */
    private val borderPath = Path()
    private val progressPath = Path()
    /**
     * Measures borderPath so onDraw can cut off a fraction of its length.
     */
    private val pathMeasure = PathMeasure()

    private val bounds = RectF()
    private val borderBounds = RectF()

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The default of 6 dp is converted to pixels once, at construction.
     */
    private var strokeWidth: Float = ConvertUtils.dp2px(6f).toFloat()
    private var borderColor: Int = Color.parseColor("#33FFFFFF")
    private var progressColor: Int = Color.WHITE
    /**
     * Fraction of the border perimeter that is drawn in progressColor.
     */
    private var progress: Float = 0f
    private var animator: ValueAnimator? = null

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, 0, 0).apply {
            try {
                cornerRadius =
                    getDimension(R.styleable.RoundedImageView_cornerRadius, 0f)
            } finally {
                // Recycling in finally returns the TypedArray even if reading the dimension
                // throws.
                recycle()
            }
        }


        borderPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = this@RoundedProgressImageView.strokeWidth
            color = borderColor
            strokeJoin = Paint.Join.ROUND
            // Butt caps end the progress stroke flat at the exact measured length, with no cap
            // poking past it.
            strokeCap = Paint.Cap.BUTT
        }

        progressPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = this@RoundedProgressImageView.strokeWidth
            color = progressColor
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.BUTT
        }

        // Makes sure onDraw is called, because the ring is drawn even when there is no image.
        setWillNotDraw(false)
    }

    fun loadImage(activity: FragmentActivity, path: String) {
        Glide.with(activity)
            .load(path)
            .transition(DrawableTransitionOptions.withCrossFade(250))
            .into(this)
    }

    fun setColors(border: Int, progress: Int) {
        borderColor = border
        progressColor = progress
        borderPaint.color = borderColor
        progressPaint.color = progressColor
        invalidate()
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius.coerceAtLeast(0f)
        // Before layout, width and height are 0 and updatePaths returns early; onSizeChanged
        // builds the paths later.
        updatePaths(width, height)
        invalidate()
    }

    fun setProgress(progress: Float) {
        // The public setter always animates; use setProgressInstant to skip the animation.
        setProgressAnimated(progress)
    }

    fun setProgressInstant(progress: Float) {
        this.progress = if (progress.isFinite()) progress.coerceIn(0f, 1f) else 0f
        // Cancelling stops further update callbacks, so an older animation cannot overwrite the
        // value just set.
        animator?.cancel()
        invalidate()
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width.coerceAtLeast(0f)
        borderPaint.strokeWidth = strokeWidth
        progressPaint.strokeWidth = strokeWidth
        updatePaths(this.width, this.height)
        invalidate()
    }

    fun getProgress(): Float = if (progress.isFinite()) progress else 0f

    private fun setProgressAnimated(targetProgress: Float) {
        // Starting from the current value lets a new target take over smoothly partway through an
        // animation.
        val startProgress = if (progress.isFinite()) progress else 0f
        val end = if (targetProgress.isFinite()) targetProgress.coerceIn(0f, 1f) else 0f

        animator?.cancel()
        animator = ValueAnimator.ofFloat(startProgress, end).apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as? Float ?: 0f
                progress = if (value.isFinite()) value else 0f
                invalidate()
            }
            start()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // The image is clipped and drawn on an offscreen layer, then restored, so the border drawn
        // afterwards is not clipped.
        val saveCount = canvas.saveLayer(
            0f, 0f,
            width.toFloat(), height.toFloat(),
            null
        )

        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)

        canvas.drawPath(borderPath, borderPaint)

        val progressValue = if (progress.isFinite()) progress.coerceIn(0f, 1f) else 0f
        if (progressValue > 0f) {
            progressPath.reset()
            // Example: a 100×100 view with stroke 6 and radius 0 gives borderBounds 3..97, a
            // perimeter of 376, and a 188 px segment at progress 0.5.
            val dstLength = pathMeasure.length * progressValue
            // Passing true for startWithMoveTo makes the segment start with a moveTo, so it is not
            // joined to earlier contours.
            pathMeasure.getSegment(0f, dstLength, progressPath, true)
            canvas.drawPath(progressPath, progressPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePaths(w, h)
    }

    fun updatePaths(w: Int, h: Int) {
        // Skips building paths for a zero or negative size.
        if (w <= 0 || h <= 0) return

        bounds.set(0f, 0f, w.toFloat(), h.toFloat())

        val inset = strokeWidth / 2f
        // A stroke is centred on its path, so insetting by half the width keeps the whole stroke
        // inside the view.
        borderBounds.set(inset, inset, w - inset, h - inset)

        val clipInset = strokeWidth
        val clipBounds = RectF(
            clipInset,
            clipInset,
            w - clipInset,
            h - clipInset
        )

        clipPath.apply {
            reset()
            // The clip radius is shrunk by half the stroke and clamped at 0. For example, radius
            // 20 with stroke 6 gives 17 for the clip and 20 for the border.
            addRoundRect(
                clipBounds,
                (cornerRadius - strokeWidth / 2f).coerceAtLeast(0f),
                (cornerRadius - strokeWidth / 2f).coerceAtLeast(0f),
                Path.Direction.CW
            )
            close()
        }

        borderPath.apply {
            reset()
            addRoundRect(
                borderBounds,
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
            close()
        }

        // With forceClosed set to true, the measured length includes the closing edge, so progress
        // 1 draws the full ring.
        pathMeasure.setPath(borderPath, true)
        progressPath.reset()
    }
}
