package view.animation

import android.view.View

/** An entrance animation that plays on a view. */
interface ViewAnimation {
    fun animate(view: View)
}
