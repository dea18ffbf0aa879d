/*
 * Builds a grow-in effect for a view: two ObjectAnimators scale X and Y from startScale, 0.5 by
 * default, to full size, and an AnimatorSet plays them together under one decelerating timing.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class ScaleAnimation @JvmOverloads constructor(
    private val duration: Long = 300L,
    private val startScale: Float = DEFAULT_START_SCALE
) :
    ViewAnimation {
    private val interpolator = DecelerateInterpolator()
    override fun createAnimator(view: View): Animator {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f)
        val animatorSet = AnimatorSet()
        // Duration and interpolator set on the AnimatorSet are applied to both child animators,
        // replacing their own.
        animatorSet.duration = duration
        animatorSet.interpolator = interpolator
        val builder = animatorSet.play(scaleX)
        builder.with(scaleY)
        return animatorSet
    }

    companion object ScaleCompanion {
        private const val DEFAULT_START_SCALE = 0.5f
    }
}
