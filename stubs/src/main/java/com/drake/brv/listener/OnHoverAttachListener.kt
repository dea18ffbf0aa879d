// Stand-in for BRV's com.drake.brv.listener.OnHoverAttachListener (BRV is not served here).
package com.drake.brv.listener

import android.view.View

interface OnHoverAttachListener {
    /** The item view [v] starts hovering (sticks to the top). */
    fun attachHover(v: View)

    /** The item view [v] stops hovering. */
    fun detachHover(v: View)
}
