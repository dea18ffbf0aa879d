package com.pelvofen.framework.ext

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import app.log.logNoOp

/**
 * The listener stays registered across layout passes until a pass finds the view VISIBLE. It then
 * runs the callback once and removes itself.
 */
fun View.runWhenVisible(onVisible: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (visibility == View.VISIBLE) {
                try {
                    onVisible()
                } catch (e: Exception) {
                    // An exception from the callback is only printed, so the listener is still
                    // removed after it.
                    e.printStackTrace()
                }
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    })
}

fun View.setGone() {
    visibility = View.GONE
}
fun View.setInvisible() {
    visibility = View.INVISIBLE
}
fun View.setVisible() {
    visibility = View.VISIBLE
}
/**
 * 获取视图的所有父视图
 * @receiver View
 * @return Sequence<ViewParent>
 */
val View.viewParents: Sequence<ViewParent>
    get() {
        // The sequence starts at the direct parent, excludes this view, and stops at the first
        // null parent.
        return generateSequence(parent) { it.parent }
    }
/**
 * 修改视图的外边距
 * @param margin Int
 * @receiver View
 */
fun View.setMargins(margin: Int) {
    // If the params are not MarginLayoutParams, this returns without changes. Reassigning the
    // params requests a new layout.
    layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        setMargins(margin, margin, margin, margin)
    } ?: return
}
/**
 * 修改View的外边距
 * @param property Int?
 * @param x Int?
 * @param right Int?
 * @param bottom Int?
 * @receiver View
 */
fun View.setMarginsBy(property: Int? = null, x: Int? = null, right: Int? = null, bottom: Int? = null) {
    layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        // A null argument keeps that side's current margin. The order is left, top, right, bottom.
        setMargins(property ?: leftMargin, x ?: topMargin, right ?: rightMargin, bottom ?: bottomMargin)
    } ?: return
}
/**
 * 修改View的大小
 * @param width Int?
 * @param height Int?
 * @receiver View
 */
fun View.setSizeBy(width: Int? = null, height: Int? = null) {
    layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
        width?.let { this.width = it }
        height?.let { this.height = it }
    }
}
//动画平移下滑
fun View.slideDown(
    duration: Int = 300,
    distance: Float = height.toFloat(),
    onEnd: () -> Unit = {},
) {
    // The animation starts from the current translation, so repeated calls accumulate. For
    // example, 0 with a height of 200 animates from 0 to 200.
    val startY = ViewCompat.getTranslationY(this)
    ValueAnimator.ofFloat(startY, startY + distance).apply {
        setDuration(duration.toLong())
        addUpdateListener {
            this@slideDown.translationY =
                it.animatedValue as Float
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Cancelling the animator also reaches onAnimationEnd, so onEnd runs then as well.
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        start()
    }
}
// 动画平移上拉
fun View.slideUp(
    duration: Int = 300,
    distance: Float = height.toFloat(),
    onEnd: () -> Unit = {},
) {

    val startY = ViewCompat.getTranslationY(this)
    logNoOp("开始$startY 结束 ${startY + distance}")
    // This moves upward from the current translation. For example, 200 with a distance of 200
    // animates from 200 to 0.
    ValueAnimator.ofFloat(startY, startY - distance).apply {
        setDuration(duration.toLong())
        addUpdateListener {
            this@slideUp.translationY =
                it.animatedValue as Float
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        start()
    }
}

fun View.visible() = setVisible()

fun View.invisible() = setInvisible()

fun View.gone() = setGone()

/** Sets the width (layout params), leaving the height as it is. */
fun View.setWidth(width: Int) = setSizeBy(width = width)

/** Changes the given sizes; a null one keeps its current value. */
fun View.setSizeOrKeep(width: Int? = null, height: Int? = null) = setSizeBy(width, height)

/**
 * Changes the given margins (start and end follow the layout direction); a null one keeps its
 * current value. Views without margin layout params are left alone.
 */
fun View.setMarginsOrKeep(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    start?.let { params.marginStart = it }
    top?.let { params.topMargin = it }
    end?.let { params.marginEnd = it }
    bottom?.let { params.bottomMargin = it }
    layoutParams = params
}

fun View.setTopMarginOrKeep(topMargin: Int? = null) = setMarginsOrKeep(top = topMargin)

/** Sets all four margins to [margin]. */
fun View.setMarginsAll(margin: Int) = setMarginsOrKeep(margin, margin, margin, margin)

/** Runs [action] once, after the next layout pass of this view. */
fun View.onLayoutReady(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}

/** Runs [action] on the UI thread after this view's pending work (View.post). */
fun View.postAction(action: () -> Unit) {
    post { action() }
}
