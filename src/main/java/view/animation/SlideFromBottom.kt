/*
 * Slides a view up into place over 300 ms, starting one measured height below; an unmeasured view
 * has height 0 and does not move.
 */
package view.animation

import android.animation.ObjectAnimator
import android.view.View

/**
 * 从下方滑入动画
 */
class SlideFromBottom : ViewAnimation {

    override fun animate(view: View) {
        val translationY = ObjectAnimator.ofFloat(
            view,
            "translationY",
            view.measuredHeight.toFloat(),
            0f
        )
        translationY.duration = 300L
        translationY.start()
    }
}
