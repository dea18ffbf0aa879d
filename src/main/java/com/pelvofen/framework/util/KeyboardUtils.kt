/*
 * Shows and hides the soft keyboard through InputMethodManager, and detects keyboard visibility
 * from how far the window's visible frame shrinks. setupKeyboardListener records a baseline bottom
 * edge. On each global layout it compares the current visible bottom with that baseline, treating
 * a gap of at least 30% of the baseline, and no less than 500px, as an open keyboard. The
 * baseline, the last visibility, the last height and the latest listener live in this singleton,
 * so every registration shares them.
 */
package com.pelvofen.framework.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.media.LogUtil
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils

/**
 * 键盘工具类
 */
object KeyboardUtils {

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Screen height minus the navigation and status bars, computed once when this object is
     * initialized. A visible bottom at or past this value is taken as a frame with no keyboard.
     */
    private var visibleViewHeight = ScreenUtils.getScreenHeight() - BarUtils.getNavBarHeight()- BarUtils.getStatusBarHeight()
    private var rootViewHeight = ScreenUtils.getScreenHeight()
    private var keyboardVisible = false
    // 最近一次键盘显示时的高度
    var globalKeyboardHeight = 0

    /**
     * 隐藏keyboard
     * @param activity activity对象
     */
    @SuppressLint("WrongConstant")
    fun hideKeyboard(activity: Activity) {
        val systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
        val inputMethodManager = systemService as InputMethodManager
        // 获取当前获取到输入焦点的view
        val view = activity.currentFocus
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            // 隐藏keyboard
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            // 清除焦点
            view.clearFocus()
        }
    }

    /**
     * 隐藏keyboard
     * @param view view对象
     */
    @SuppressLint("WrongConstant")
    fun hideKeyboardFromView(view: View) {
        // 清除焦点
        view.clearFocus()
        val systemService = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
        // 隐藏keyboard
        val inputMethodManager = systemService as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * 隐藏keyboard
     * @param fragment  fragment对象
     */
    fun hideKeyboardFromFragment(fragment: Fragment) {
        // 获取fragment的activity
        val activity = fragment.activity
        // A fragment that is not attached has no activity, and in that case nothing is hidden.
        if (activity != null) {
            // 隐藏fragment的activity的keyboard
            hideKeyboard(activity)
        }

    }

    /**
     * 注册键盘监听器
     *
     * @param activity 当前的Activity
     * @param listener 键盘状态改变的回调
     */
    fun setupKeyboardListener(activity: AppCompatActivity, listener: ((Boolean,Int) -> Unit)? = null) {
        // 获取根视图
        val rootView = activity.findViewById<View>(android.R.id.content)!!

        // 初始化时更新rootViewHeight
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        // Only a frame whose bottom reaches visibleViewHeight becomes the baseline, so registering
        // while the keyboard is open keeps the earlier baseline.
        if (rect.bottom >= visibleViewHeight) {
            rootViewHeight = rect.bottom
        }
        // 注册监听器，根据可见区域的变化判断键盘显示/隐藏状态
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val bottom = rect.bottom
            // The baseline follows size changes such as rotation, but only when the frame is tall
            // enough to contain no keyboard.
            if (bottom != rootViewHeight && bottom >= visibleViewHeight) {
                rootViewHeight = bottom
            }
            val height = rootViewHeight - bottom
            // Example: with a 2400px baseline the threshold is max(720, 500) = 720. A bottom of
            // 1500 gives a 900px gap and counts as visible, while a 300px gap does not.
            val newVisibility = height >= (rootViewHeight * 0.3).coerceAtLeast(500.0)
            // The callback fires when visibility changes, or when an open keyboard changes height,
            // rather than on every layout pass.
            if (newVisibility != keyboardVisible || (newVisibility && height != globalKeyboardHeight)) {
                LogUtil.debugTagged("KeyboardUtils","rootViewHeight: $rootViewHeight, visibleViewHeight: $visibleViewHeight, rect.bottom: ${rect.bottom}, " +
                        "getNavBarHeight: ${BarUtils.getNavBarHeight()}, getStatusBarHeight: ${BarUtils.getStatusBarHeight()}, "+
                        "newVisibility: $newVisibility, globalKeyboardHeight: $globalKeyboardHeight, keyboardHeight: $height")
                listener?.invoke(newVisibility, height)
            }
            // globalKeyboardHeight is written only while the keyboard is open, so it keeps the
            // last open height after the keyboard closes.
            if (newVisibility) globalKeyboardHeight = height

            // 更新keyboardVisible属性
            if (newVisibility != keyboardVisible) keyboardVisible = newVisibility
        }
        globalLayoutListener = layoutListener
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // 在Activity销毁时移除监听器
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                // Shared state is reset only if this registration is still the latest one, so
                // destroying an older activity leaves a newer registration's state alone.
                if (globalLayoutListener === layoutListener) {
                    keyboardVisible = false
                    globalLayoutListener = null
                }
                activity.lifecycle.removeObserver(this)
            }
        })
    }

    /**
     * 显示keyboard
     * @param view view对象
     */
    @SuppressLint("WrongConstant")
    fun showKeyboard(view: View) {
        // Focus is requested first so that the view asking for input is the focused one when
        // showSoftInput runs.
        view.requestFocus()
        val systemService = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
        val inputMethodManager = systemService as InputMethodManager
        // 显示keyboard
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)

    }
}
