package com.pelvofen.framework

import android.app.Application
import android.content.Context
import io.sentry.android.core.performance.AppStartMetrics

/**
 * Other classes read the static application field set in attachBaseContext, so it is usable before
 * onCreate runs.
 */
open class BaseApplication : Application() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        application = this
    }

    override fun onCreate() {
        // Keep these two calls bracketing super.onCreate: Sentry times the application's onCreate
        // between them.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        AppStartMetrics.onApplicationPostCreate(this)
    }
    companion object{
        lateinit var application: Application

        /** The application, also as `getApplication()`, `getInstance()` and `instance`. */
        @JvmName("requireApplication")
        fun getApplication(): Application = application

        @JvmStatic
        fun getInstance(): Application = application

        @get:JvmName("instanceOf")
        val instance: Application
            get() = application

        /** The application as a Context, also as `getAppContext()` and `context`. */
        @JvmStatic
        fun getContext(): Context = application

        @JvmStatic
        fun getAppContext(): Context = application

        @get:JvmName("contextOf")
        val context: Context
            get() = application
    }
}
