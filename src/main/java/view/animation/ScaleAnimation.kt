/*
 * Grows a view from startScale to its natural size on both axes over 300 ms; the default 0.5
 * starts it at half size.
 */
package view.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * 缩放动画
 *
 * @property startScale 起始缩放比例，默认0.5x
 */
class ScaleAnimation @JvmOverloads constructor(
    private val startScale: Float = DEFAULT_SCALE
) : ViewAnimation {

    override fun animate(view: View) {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f)
        
        // 将两个动画组合在一起
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY)
        // The duration set on the AnimatorSet applies to both children, so the two axes finish
        // together.
        animatorSet.duration = 300L
        animatorSet.start()
    }

    /**
     * 伴生对象，用于定义常量
     */
    companion object {
        const val DEFAULT_SCALE = 0.5f
    }
}
