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
        // Keep these two calls bracketing super.onCreate, with A before it and B after.
        AppStartMetrics.A(this)
        super.onCreate()
        AppStartMetrics.B(this)
    }
    companion object{
        lateinit var application: Application
    }
}
