/*
 * Tracks the activity most recently created, started or resumed, and locks the orientation of
 * newly created app activities to the orientation the screen has when they are created. The
 * lifecycle callbacks replace a single weak reference on create, start and resume, and clear it on
 * pause, stop or destroy. getCurrentActivity reads that reference, so other code can reach the
 * foreground activity without holding it.
 */
package com.pelvofen.pixcake

import com.blankj.utilcode.util.Utils
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import java.lang.ref.WeakReference

object ActivityTracker : Utils.ActivityLifecycleCallbacks() {
    /**
     * Held weakly so this singleton does not keep a finished activity from being garbage
     * collected; null until the first create.
     */
    private var currentActivity: WeakReference<Activity>? = null

    override fun onActivityCreated(activity: Activity) {
        super.onActivityCreated(activity)
        currentActivity = WeakReference(activity)
        lockOrientation(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when it is still the tracked one, so a newer activity set on create, resume or start is
        // not lost.
        if (getCurrentActivity() == activity) {
            currentActivity?.clear()
        }
    }
    override fun onActivityPaused(activity: Activity) {
        // Clearing on pause means getCurrentActivity returns null from this pause until the next
        // start or resume.
        if (getCurrentActivity() == activity) {
            currentActivity?.clear()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
    }
    override fun onActivityStarted(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (getCurrentActivity() == activity) {
            currentActivity?.clear()
        }
    }

    /**
     * Returns null before any activity is created, after a clear, or once the activity has been
     * collected.
     */
    fun getCurrentActivity() = currentActivity?.get()

    @SuppressLint("SourceLockedOrientationActivity")
    fun lockOrientation(activity: Activity) {
        // 只对自己 App 类型的 Activity 锁定方向
        val className = activity.javaClass.name
        if (!className.startsWith("com.xt") && !className.startsWith("com.pelvofen")) {
            return
        }
        activity.apply {
            // For example, an activity created while the device is held upright gets
            // USER_PORTRAIT, so later turns to landscape no longer rotate it.
            requestedOrientation = when (resources.configuration.orientation) {
                // 竖屏时锁定为竖屏
                Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                // 横屏时锁定为横屏
                Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                // 其他情况锁定当前方向
                else -> ActivityInfo.SCREEN_ORIENTATION_LOCKED
            }
        }
    }
}
