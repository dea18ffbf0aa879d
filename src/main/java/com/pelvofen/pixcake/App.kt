/*
 * Application entry that sets up global state in attachBaseContext and then, in onCreate,
 * registers lifecycle and app-status listeners and runs the startup tasks through a dispatcher.
 * Android calls attachBaseContext before onCreate, so instance and the context holders are ready
 * before any startup task runs.
 */
package com.pelvofen.pixcake

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ActivityUtils
import android.content.Context
import boot.ContextInstaller
import com.therouter.TheRouter
import com.pelvofen.debug.DebugKitRegistry
import com.pelvofen.framework.BaseApplication
import com.pelvofen.pixcake.start.AppStartTaskCommon
import com.pelvofen.pixcake.start.AppStartTaskOthers
import com.pelvofen.pixcake.start.AppStartTaskPreload
import com.pelvofen.pixcake.start.AppStartTaskUrgent
import com.pelvofen.pxwidget.alert.util.AlertContextHolder
import io.sentry.android.core.performance.AppStartMetrics
import startup.StartTaskDispatcher

class App : BaseApplication() {

    companion object {
        /**
         * lateinit: reading it before attachBaseContext has run throws
         * UninitializedPropertyAccessException; only this class can assign it.
         */
        lateinit var instance: App
            private set

        var launchCode: Int? = null
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        instance = this

        ContextInstaller.install(base)

        AlertContextHolder.register(this)

        TheRouter.isDebug = false
    }

    override fun onCreate() {
        // onApplicationCreate runs before super.onCreate and onApplicationPostCreate after the
        // dispatcher is started, so the two calls
        // bracket all of onCreate.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()

        // ClipBoardWatcher reads the clipboard through ActivityTracker's current activity, so
        // without this registration it would never find any text.
        ActivityUtils.addActivityLifecycleCallbacks(ActivityTracker)
        AppUtils.registerAppStatusChangedListener(ClipBoardWatcher)
        // Its screen size is first read when the object is initialized, which happens on this
        // first access.
        ActivityUtils.addActivityLifecycleCallbacks(ScreenRotationHandler)

/*                               启动优化                                  */
        StartTaskDispatcher.create()
            .setDebug(false)

            // 超时时长 5 秒
            .setWaitTimeout(5 * 1000L)

            .addTask(AppStartTaskUrgent())

            .addTask(AppStartTaskPreload())

            .addTask(AppStartTaskCommon())

            .addTask(AppStartTaskOthers())

            .start()

        // The debug kit is for debug builds only (AppBuildConfig.debug is fixed per build)
        if (AppBuildConfig.debug) DebugKitRegistry.init(this)

        AppStartMetrics.onApplicationPostCreate(this)
    }
}
