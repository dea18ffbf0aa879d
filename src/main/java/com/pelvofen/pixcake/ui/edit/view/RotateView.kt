package com.pelvofen.pixcake.ui.edit.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

/**
 * Loading indicator of the edit tools: its image turns round continuously, one turn per
 * [ROTATION_DURATION] ms, but only while the view is attached and shown, so a hidden indicator
 * costs no frames.
 */
class RotateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // Created on first start; a View may report visibility changes before its fields are set.
    private var spinAnimator: ObjectAnimator? = null

    // Spinning is on by default, so the view turns whenever it is shown until stopRotate is called.
    private var rotateEnabled = true

    /** Spins the view while it is shown. */
    fun startRotate() {
        rotateEnabled = true
        updateRotation()
    }

    /** Stops spinning and puts the view back upright. */
    fun stopRotate() {
        rotateEnabled = false
        updateRotation()
        rotation = 0f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateRotation()
    }

    override fun onDetachedFromWindow() {
        spinAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateRotation()
    }

    private fun updateRotation() {
        if (rotateEnabled && isAttachedToWindow && isShown) {
            val animator = spinAnimator ?: ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f).apply {
                duration = ROTATION_DURATION
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }.also { spinAnimator = it }
            if (!animator.isStarted) animator.start()
        } else {
            spinAnimator?.cancel()
        }
    }

    companion object {
        const val ROTATION_DURATION = 1000L
    }
}
