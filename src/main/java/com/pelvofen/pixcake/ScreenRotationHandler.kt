/*
 * Compares the screen size on each activity creation with the last recorded size, treating swapped
 * width and height as a rotation and any other change as a fold. checkScreenChanged records the
 * new size on every call, so each change is reported once. A fold restarts MainActivity as a new
 * task with clear-top.
 */
package com.pelvofen.pixcake

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ScreenUtils
import android.app.Activity
import android.content.Intent
import com.pelvofen.pixcake.ui.MainActivity
import app.log.logCamera

object ScreenRotationHandler : Utils.ActivityLifecycleCallbacks() {
    private var savedWidth = ScreenUtils.getScreenWidth()
    /**
     * Both sizes are read once when the object is initialized and then refreshed by every call to
     * checkScreenChanged.
     */
    private var savedHeight = ScreenUtils.getScreenHeight()

    override fun onActivityCreated(activity: Activity) {
        super.onActivityCreated(activity)
        if (checkScreenChanged()) {
            savedWidth = ScreenUtils.getScreenWidth()
            val mainIntent = Intent(activity, MainActivity::class.java)
            mainIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            // CLEAR_TOP finishes any activities above an existing MainActivity in its task instead
            // of stacking a second one.
            activity.startActivity(mainIntent)
        }
    }

    /**
     * 检查屏幕宽高变化，
     * 宽高互换判定为屏幕旋转，
     * 其他变化判定为屏幕折叠
     */
    fun checkScreenChanged(): Boolean {
        var folder = false
        // Saved 1080x2400 and now 2400x1080 is a rotation and returns false; now 1768x2208 is a
        // fold and returns true; an unchanged size returns false.
        if (!(savedWidth == ScreenUtils.getScreenHeight() && savedHeight == ScreenUtils.getScreenWidth())) {
            if (savedWidth != ScreenUtils.getScreenWidth() || savedHeight != ScreenUtils.getScreenHeight()) {
                logCamera("屏幕折叠")
                folder = true
            }
        } else {
            logCamera("屏幕旋转")
        }

        //保存宽高
        savedWidth = ScreenUtils.getScreenWidth()
        savedHeight = ScreenUtils.getScreenHeight()

        return folder
    }
}
