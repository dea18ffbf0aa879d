/*
 * Builds a linear fade-in for a view: one ObjectAnimator drives the view's alpha from startAlpha,
 * 0 by default, up to fully opaque over the given duration, 300 ms unless set.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeAnimation @JvmOverloads constructor(
    private val duration: Long = 300L,
    private val startAlpha: Float = DEFAULT_START_ALPHA
) :
    ViewAnimation {
    private val interpolator = LinearInterpolator()
    override fun createAnimator(view: View): Animator {
        val value = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f)
        value.duration = duration
        value.interpolator = interpolator
        return value
    }

    companion object FadeCompanion {
        private const val DEFAULT_START_ALPHA = 0f
    }
}
