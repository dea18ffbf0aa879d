/*
 * Drives PixPushReceiver directly against the test API server. A registration token received while
 * logged out must not be uploaded until signIn, and a notification click must open the page named
 * by its jump_url. Activity starts are collected through AccountTestSupport.startedActivities and
 * polled with waitUntil, because the receiver finishes its work asynchronously.
 */
package com.pelvofen.pixcake.push

import app.prefs.AppPrefs
import com.mixpush.core.MixPushMessage
import com.mixpush.core.RegisterResult
import com.pelvofen.pixcake.AccountTestSupport.signIn
import com.pelvofen.pixcake.AccountTestSupport.startedActivities
import com.pelvofen.pixcake.AccountTestSupport.waitUntil
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.ui.feedback.FeedbackActivity
import com.pelvofen.pixcake.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server = TestServer.handle
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aTokenFromBeforeLoginIsUploadedOnceTheUserLogsIn() {
        AppPrefs.loginInfo = null
        PixPushReceiver().onRegister(app, RegisterResult("mi-token-42", "xiaomi"))
        // A fixed pause gives any upload a chance to reach the server before the negative check,
        // so the assertion only proves that nothing arrived within 300 ms.
        Thread.sleep(300)
        assertFalse(server.stateJson().contains("mi-token-42"))

        signIn()
        waitUntil("the upload") { server.stateJson().contains("mi-token-42") }
    }

    @Test
    fun aClickedNotificationOpensItsLink() {
        PixPushReceiver().onNotificationMessageClicked(app, MixPushMessage("""{"jump_url":"pixcakemobile://feedback"}"""))
        val started = mutableListOf<String>()
        waitUntil("the page") { started += startedActivities(); FeedbackActivity::class.java.name in started }

        PixPushReceiver().onNotificationMessageClicked(app, MixPushMessage("""{"jump_url":"https://example.org/news"}"""))
        // The list is cleared first so that only starts after the second click count; the last one
        // collected must be the web page.
        started.clear()
        waitUntil("the web page") { started += startedActivities(); started.isNotEmpty() }
        assertEquals(WebViewActivity::class.java.name, started.last())
    }
}
