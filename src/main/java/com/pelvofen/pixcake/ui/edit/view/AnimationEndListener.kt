/*
 * Finishes a SlideDrawerLayout height animation by reporting the final height; when the drawer
 * settled to zero, it also chooses between restoring the drawer and hiding it.
 */
package com.pelvofen.pixcake.ui.edit.view

import android.animation.Animator
import android.view.View

class AnimationEndListener(
    private val expectedHeight: Int,
    private val view: SlideDrawerLayout,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // At a zero end, canDismiss() true puts back lastAnimatedHeight, while false keeps 0, sets
        // GONE and calls onDismiss; both paths skip onHeightApplied.
        if (expectedHeight == 0) {
            val dismiss = view.canDismiss()
            val height = if (dismiss) {
                view.lastAnimatedHeight
            } else {
                0
            }
            view.applyHeight(height, false)
            view.notifySlideEnd(height)
            if (!dismiss) {
                view.visibility = View.GONE
                view.notifyDismiss()
            }
        } else {
            view.notifySlideEnd(expectedHeight)
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
