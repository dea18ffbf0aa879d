/*
 * Slides a view in from the right over 300 ms, starting offset by the root view's full width
 * rather than the view's own width.
 */
package view.animation

import android.animation.ObjectAnimator
import android.view.View

/**
 * 从右侧滑入动画
 */
class SlideFromRight : ViewAnimation {

    override fun animate(view: View) {
        val rootView = view.rootView
        val translationX = ObjectAnimator.ofFloat(
            view,
            "translationX",
            rootView.width.toFloat(),
            0f
        )
        translationX.duration = 300L
        translationX.start()
    }
}
