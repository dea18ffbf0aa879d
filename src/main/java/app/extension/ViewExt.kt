/*
 * Adds View extensions for animated height collapse and expand, a click listener that drops rapid
 * repeat clicks, and a background built from color strings with optional corners and stroke.
 * collapse and expand drive layoutParams.height through a ValueAnimator and call requestLayout on
 * each frame, so they work as a pair. collapse leaves the height param at 0 and the view GONE, and
 * expand re-measures the content to grow back from 0.
 */
package app.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Starts from the current measuredHeight, so a view that has not been measured animates from 0.
 * onEnd runs after visibility becomes GONE.
 */
fun View.collapse(duration: Long = 300L, onEnd: (() -> Unit)? = null) {
    val animator = ValueAnimator.ofInt(measuredHeight, 0).apply {
        addUpdateListener { layoutParams.height = it.animatedValue as Int
            requestLayout()
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                onEnd?.invoke()
            }
        })
        this.duration = duration
    }

    animator.start()
}

fun View.expand(duration: Long = 300L, onEnd: (() -> Unit)? = null) {
    // Returns without animating or calling onEnd when the parent is not a View.
    val parentView = parent as? View ?: return
    // Measures at the parent's exact width with unbounded height to get the full content height at
    // that width. The height param is left fixed at this pixel value when the animation ends.
    measure(
        View.MeasureSpec.makeMeasureSpec(parentView.width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )

    val targetHeight = measuredHeight

    layoutParams.height = 0  // Set initial height to 0 to start expansion from zero height

    visibility = View.VISIBLE  // Make sure to set the visibility to VISIBLE before starting the animation

    val animator = ValueAnimator.ofInt(0, targetHeight).apply {
        addUpdateListener { layoutParams.height = it.animatedValue as Int
            requestLayout()
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke()
            }
        })
        this.duration = duration
    }

    animator.start()
}

fun View.setDebouncedClickListener(duration: Long = 500L, action: (View) -> Unit) {
    // lastClickTime lives in this call's closure, so each listener set has its own timer, and the
    // first click always passes. The check is strict: with 500 ms, a click at 1000 runs, 1400 is
    // dropped (400), 1500 is dropped (500 is not greater), and 1501 runs.
    var lastClickTime = 0L

    setOnClickListener {
        val currentTime = System.currentTimeMillis()

        if (currentTime - lastClickTime > duration) {
            lastClickTime = currentTime
            action.invoke(it)
        }
    }
}

/**
 * Each call builds a new GradientDrawable and replaces the background; a null argument skips its
 * part.
 */
fun View.setBackgroundStyle(
    fillColor: String? = null,
    strokeColor: String? = null,
    strokeWidth: Float? = null,
    cornerRadius: Float? = null
) {
    val drawable = GradientDrawable().apply {
        fillColor?.let {
            // An unparsable color string throws IllegalArgumentException, which is printed, and
            // the fill stays unset.
            try {
                setColor(Color.parseColor(it))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        cornerRadius?.let {
            // Converts dp to pixels and truncates to a whole pixel, e.g. 8 at density 2.75 gives
            // 22.
            setCornerRadius((it * resources.displayMetrics.density).toInt().toFloat())
        }

        // The stroke needs both color and width. A width of 1.5 at density 2 becomes 3 px, and a
        // bad color string skips the stroke.
        if (strokeColor != null && strokeWidth != null) {
            try {
                val parsedStrokeColor = Color.parseColor(strokeColor)
                val parsedStrokeWidth = (strokeWidth * resources.displayMetrics.density).toInt()
                setStroke(parsedStrokeWidth, parsedStrokeColor)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }
    background = drawable
}
