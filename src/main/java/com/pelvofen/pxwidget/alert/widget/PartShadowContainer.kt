package com.pelvofen.pxwidget.alert.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * The container of a part-shadow popup (content dropped below or above an anchor, with the rest
 * of the screen shaded): its first child is the content. A tap on the shade outside the content
 * closes the popup; touches on the content reach it as usual.
 */
class PartShadowContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val contentRect = Rect()
    private var downX = 0f
    private var downY = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val tap = abs(event.x - downX) < touchSlop && abs(event.y - downY) < touchSlop
                if (tap && !isOnContent(event.x, event.y) && dismissOnTouchOutside()) {
                    dismissParentPopup()
                }
            }
        }
        return true
    }

    /** Whether ([x], [y]) lies on the content, the first child. */
    private fun isOnContent(x: Float, y: Float): Boolean {
        val content: View = (if (childCount > 0) getChildAt(0) else null) ?: return false
        content.getHitRect(contentRect)
        return contentRect.contains(x.toInt(), y.toInt())
    }
}
