package touch

import android.view.MotionEvent
import com.pelvofen.effect.render.GLBaseView

/**
 * Canvas touch listener that reduces the canvas gestures to "finger down" ([onTouchDown]: a long
 * press or a second finger starts) and "finger up" ([onTouchUp]: it ends).
 */
abstract class CanvasTouchListener : GLBaseView.OnGLViewTouchListener {
    open fun onTouchDown(event: MotionEvent) {}

    open fun onTouchUp(event: MotionEvent) {}

    override fun onLongPressStart(event: MotionEvent) = onTouchDown(event)

    override fun onLongPressEnd(event: MotionEvent) = onTouchUp(event)

    override fun onMultiDown(event: MotionEvent) = onTouchDown(event)

    override fun onMultiUp(event: MotionEvent) = onTouchUp(event)
}
