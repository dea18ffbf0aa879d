package com.pelvofen.pixcake.service

import android.content.Context
import app.config2.AppConfig
import app.media.LogUtil
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User

/**
 * Crash reporting through Sentry. It starts only after privacy consent; the logged-in user's id
 * is attached to every report from then on.
 */
object CrashReporter {
    private const val TAG = "CrashReporter"

    /** Starts Sentry with the app's DSN. A DSN Sentry cannot use leaves crash reporting off. */
    fun init(context: Context) {
        try {
            SentryAndroid.init(context) { options ->
                options.dsn = AppConfig.SENTRY_DSN
            }
        } catch (e: IllegalArgumentException) {
            LogUtil.warnTagged(TAG, "Sentry not started: ${e.message}")
        }
    }

    /** Attaches the user's id to the crash reports (after login or at user set-up). */
    fun init(userId: String?) {
        if (userId == null || !Sentry.isEnabled()) return
        Sentry.setUser(User().apply { id = userId })
    }

    /** Records the start of a consented session for this user and attaches the id. */
    fun reportEvent(userId: String?) {
        if (!Sentry.isEnabled()) return
        Sentry.addBreadcrumb("session start, user $userId")
        init(userId)
    }
}
