/*
 * Fades a view from startAlpha to fully opaque over 300 ms, starting at once on each animate call.
 */
package view.animation

import android.animation.ObjectAnimator
import android.view.View

/**
 * 淡入动画
 *
 * @property startAlpha 起始透明度，默认0（完全透明）
 */
class FadeAnimation @JvmOverloads constructor(
    private val startAlpha: Float = DEFAULT_ALPHA
) : ViewAnimation {

    override fun animate(view: View) {
        val alpha = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f)
        alpha.duration = 300L
        alpha.start()
    }

    /**
     * 伴生对象，用于定义常量
     */
    companion object {
        const val DEFAULT_ALPHA = 0f
    }
}
