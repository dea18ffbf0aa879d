package app.animation

import android.animation.Animator
import android.view.View

/** An entrance animation for a view: gives the animator that plays it on [view]. */
interface ViewAnimation {
    fun createAnimator(view: View): Animator
}
