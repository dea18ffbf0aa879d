/*
 * A FrameLayout that reports every touch event to an optional callback before normal dispatch.
 */
package com.pelvofen.pxwidget.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class DispatchTouchFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var dispatchTouchEvent: ((MotionEvent) -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The callback only observes the event. It cannot consume it, and the result still comes
        // from the normal dispatch.
        dispatchTouchEvent?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }
}
