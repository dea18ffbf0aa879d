/*
 * Slides a view up into place: translationY runs from the view's own measured height to 0, over
 * 400 ms by default, decelerating with factor 1.3.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideUpAnimation @JvmOverloads constructor(private val duration: Long = 400L) :
    ViewAnimation {
    private val interpolator = DecelerateInterpolator(1.3f)
    override fun createAnimator(view: View): Animator {
        val translationY =
            ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f)
        translationY.duration = duration
        translationY.interpolator = interpolator
        return translationY
    }
}
