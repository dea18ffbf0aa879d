package com.pelvofen.pxwidget.alert.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Follows the activity in front, so a popup built with a non-activity context (the application)
 * can still be shown over the current screen. Registered once from the application.
 */
object AlertContextHolder {

    @Volatile
    private var topActivity: WeakReference<Activity>? = null

    @Volatile
    private var registered = false

    @JvmStatic
    fun register(application: Application) {
        if (registered) return
        registered = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                topActivity = WeakReference(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                topActivity = WeakReference(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                topActivity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) = forget(activity)

            override fun onActivityStopped(activity: Activity) = forget(activity)

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = forget(activity)

            override fun onActivityDestroyed(activity: Activity) = forget(activity)
        })
    }

    /** The activity in front, or null when none is (or nothing was registered). */
    internal fun currentActivity(): Activity? = topActivity?.get()?.takeUnless { it.isFinishing }

    private fun forget(activity: Activity) {
        // Only a finishing activity is dropped; a paused one may still be the one in front.
        if (activity.isFinishing && topActivity?.get() === activity) {
            topActivity = null
        }
    }
}
