/*
 * A view that spins a drawable picked by a build flag. An ObjectAnimator rotates the whole view
 * for as long as it is attached to a window. onDraw only paints the drawable inside the padding.
 */
package com.pelvofen.pxwidget.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.BuildConfig
import com.pelvofen.pxwidget.R

class RotatingImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var drawable: Drawable? = null
    /**
     * Animates the view's own rotation property from 0 to 360 degrees once per second, restarting
     * forever, so the view's background spins too.
     */
    private val animator: ObjectAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
        duration = 1000L
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.RESTART
    }

    init {
        drawable = ContextCompat.getDrawable(
            context, if (BuildConfig.DEFAULT_FLAG) {
                R.drawable.icon_rotating_cake
            } else R.drawable.icon_rotating_evoto
        )
    }

    fun startAnimation() {
        // The guard stops a second call from restarting a running animation at 0 degrees.
        if (!animator.isRunning) {
            animator.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling on detach stops the infinite animator once the view leaves the window.
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawable?.let { drawable ->
            val paddingLeft = paddingLeft
            val paddingTop = paddingTop
            val paddingRight = paddingRight
            val paddingBottom = paddingBottom

            val width = width - paddingLeft - paddingRight
            val height = height - paddingTop - paddingBottom

            // Bounds fill the whole padded area, so the drawable is stretched to it whatever its
            // aspect ratio.
            drawable.setBounds(paddingLeft, paddingTop, width + paddingLeft, height + paddingTop)
            drawable.draw(canvas)
        }
    }
}
