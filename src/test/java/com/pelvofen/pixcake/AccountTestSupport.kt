package com.pelvofen.pixcake

import android.content.Intent
import android.os.Looper
import app.prefs.AppPrefs
import com.pelvofen.core.model.network.LoginModel
import com.pelvofen.pixcake.ui.login.LoginViewModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Waiting on the app's background work, and signing in through the app's own login code. */
object AccountTestSupport {

    /** Runs the main looper until [done] holds (the app's calls run on IO threads and post back). */
    fun waitUntil(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The class names of the activities started since the last call, oldest first. */
    fun startedActivities(): List<String> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return generateSequence { app.nextStartedActivity }.map { it.component?.className.orEmpty() }.toList()
    }

    /** Asks the stand-in server for a code and logs in with it, as the SMS screens do. */
    fun signIn(viewModel: LoginViewModel = LoginViewModel(), phone: String = "13800138000"): LoginModel {
        val server = TestServer.handle
        AppPrefs.loginInfo = null
        viewModel.phoneNumber = phone
        viewModel.onResendClick()
        waitUntil("a code for $phone") { server.issuedCode("86", phone) != null }
        viewModel.primaryAccount = server.issuedCode("86", phone)!!
        viewModel.startLogin(loginActionType = "phone_number")
        waitUntil("login") { AppPrefs.isLoggedIn() }
        viewModel.stopCountdown()
        return AppPrefs.loginInfo!!
    }
}

