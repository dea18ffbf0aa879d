/*
 * Slides a view in from the left: translationX runs from minus the root view's width to 0, over
 * 400 ms by default, easing out with a decelerate factor of 1.8.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInFromLeftAnimation @JvmOverloads constructor(private val duration: Long = 400L) :
    ViewAnimation {
    private val interpolator = DecelerateInterpolator(1.8f)
    override fun createAnimator(view: View): Animator {
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            -view.rootView.width.toFloat(),
            0f
        )
        animator.duration = duration
        animator.interpolator = interpolator
        return animator
    }
}
