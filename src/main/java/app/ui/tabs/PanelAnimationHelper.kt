/*
 * Slides an editing panel in and out against a tab bar, keeping one shared animator set. Showing
 * moves the drawer up from popupHeight to 0 while the tab bar moves down by its own height, and
 * hiding runs the reverse. Each call first cancels any running set, builds two 180 ms value
 * animators that write translationY on every frame, and plays them together. Listeners on the
 * tab-bar animator set starting positions and visibility before the first frame and hide the
 * finished view at the end. stop() drops the stored set.
 */
package app.ui.tabs

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.log.logNoOp
import app.log.logRaw
import com.pelvofen.pixcake.ui.edit.view.SlideDrawerLayout

object PanelAnimationHelper {
    // 当前动画对象
    private var currentAnimator: AnimatorSet? = null

    // 显示panel动画
    fun showPanel(
        slideDrawerLayout: SlideDrawerLayout, // 仓库层
        tabBar: View,                    // Tab列表层
        popupHeight: Float               // 面板高度（动画距离）
    ) {
        // Height is read at call time, so a tab bar not yet laid out measures 0 and stays put
        // while only the drawer animates.
        val tabLayoutH = tabBar.height.toFloat()
        logNoOp("显示tab  popupHeight $popupHeight  tabBarHeight $tabLayoutH slideDrawerLayout.translationY ${slideDrawerLayout.translationY}")
        // 取消正在运行的动画
        if (currentAnimator?.isRunning == true) {
            currentAnimator?.cancel()
        }
        // 1. 仓库层上移动画（popupHeight → 0）
        val drawerAnimator = ValueAnimator.ofFloat(popupHeight, 0f).apply {
            duration = 180
            interpolator = DecelerateInterpolator()
            addUpdateListener { updateDrawerTranslationShow(slideDrawerLayout, it) }
        }

        // 2. Tab列表下移动画（0 → tabBarHeight）
        val tabBarAnimator = ValueAnimator.ofFloat(0f, tabLayoutH).apply {
            duration = 180
            interpolator = AccelerateInterpolator()
            addUpdateListener { updateTabBarTranslationShow(tabBar, it) }
            // 关键生命周期控制
            addListener(
                ShowAnimatorListener(
                    tabBar,
                    slideDrawerLayout,
                    popupHeight,
                    tabBar
                )
            )
        }
        currentAnimator = AnimatorSet().apply { playTogether(drawerAnimator, tabBarAnimator); start() }
    }

    // 关闭panel动画
    fun hidePanel(
        slideDrawerLayout: SlideDrawerLayout,
        tabBar: View,
        popupHeight: Float,  // 仓库层高度
    ) {
        val tabLayoutH = tabBar.height.toFloat()

        logNoOp("关闭tab  popupHeight $popupHeight   tabBarHeight  $tabLayoutH ")

        // 取消正在运行的动画
        if (currentAnimator?.isRunning == true) {
            currentAnimator?.cancel()
        }
        // 1. 仓库层下移动画（0 → popupHeight）
        val drawerAnimator = ValueAnimator.ofFloat(0f, popupHeight).apply {
            duration = 180
            interpolator = AccelerateInterpolator()
            addUpdateListener { updateDrawerTranslationHide(slideDrawerLayout, it) }
        }

        // 2. Tab列表上移动画（tabBarHeight → 0）
        val tabBarAnimator = ValueAnimator.ofFloat(tabLayoutH, 0f).apply {
            duration = 180
            interpolator = DecelerateInterpolator()
            addUpdateListener { updateTabBarTranslationHide(tabBar, it) }
            // 关键生命周期控制
            addListener(
                HideAnimatorListener(
                    slideDrawerLayout,
                    slideDrawerLayout,
                    tabBar,
                    tabLayoutH
                )
            )
        }
        currentAnimator = AnimatorSet().apply { playTogether(drawerAnimator, tabBarAnimator); start() }
    }

    // --- 隐藏动画专用监听器 ---
    class HideAnimatorListener(
        private val drawer: SlideDrawerLayout,
        private val resetDrawer: SlideDrawerLayout,
        private val tabBar: View,
        private val tabBarHeight: Float
    ) : Animator.AnimatorListener {

        /**
         * Resets positions before the first frame, so the motion starts from the shown layout even
         * if a show was cut short.
         */
        override fun onAnimationStart(animation: Animator) {

            resetDrawer.translationY = 0F      // 仓库层归零
            tabBar.translationY = tabBarHeight // Tab列表从自身高度处开始
            tabBar.visibility = (View.VISIBLE)
        }

        override fun onAnimationEnd(animation: Animator) {
            // Android also calls this after a cancel, so an interrupted hide still leaves the
            // drawer gone.
            drawer.visibility = View.GONE // 隐藏 panel
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    // --- 显示动画专用监听器 ---
    class ShowAnimatorListener(
        private val tabBar: View,
        private val drawer: SlideDrawerLayout,
        private val popupHeight: Float,
        private val tabBarOffset: View
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            drawer.translationY = popupHeight// 仓库层从面板高度处开始
            tabBarOffset.translationY = 0F     // Tab列表归零
            drawer.visibility = View.VISIBLE // 显示仓库层
        }

        override fun onAnimationEnd(animation: Animator) {
            // This also runs after a cancel, which leaves the tab bar invisible wherever it
            // stopped.
            tabBar.visibility = View.INVISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    // 显示时 Tab列表下移动画
    fun updateTabBarTranslationShow(
        tabBar: View, animation: ValueAnimator
    ) {
        // All four updaters use the same cast, which holds because every animator here is built
        // with ofFloat.
        tabBar.translationY = animation.animatedValue as Float
    }

    // 显示时，滚动视图 上移动画
    fun updateDrawerTranslationShow(
        slideDrawerLayout: SlideDrawerLayout, animation: ValueAnimator
    ) {
        slideDrawerLayout.translationY = animation.animatedValue as Float
    }

    // 隐藏时 Tab列表 上移动画
    fun updateTabBarTranslationHide(
        tabBar: View, animation: ValueAnimator
    ) {
        tabBar.translationY = animation.animatedValue as Float
    }

    // 隐藏时， 滚动视图 下移动画
    fun updateDrawerTranslationHide(
        slideDrawerLayout: SlideDrawerLayout, animation: ValueAnimator
    ) {
        slideDrawerLayout.translationY = animation.animatedValue as Float
    }

    // 取消当前正在运行的动画并释放监听器
    fun stop() {
        logRaw("onStop")
        // Cancel comes before removing listeners so that child end callbacks still apply final
        // visibility; removeAllListeners clears only the set's own listeners, not the ones on its
        // child animators.
        currentAnimator?.cancel()
        currentAnimator?.removeAllListeners()
        currentAnimator = null
    }
}
