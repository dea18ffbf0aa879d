package com.pelvofen.pixcake.router.action

import com.pelvofen.pixcake.AccountTestSupport.waitUntil
import com.pelvofen.pixcake.TestServer
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import com.pelvofen.pixcake.ApiServerTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest : ApiServerTest() {

    @Test
    fun theUpdateActionAsksTheServerAndSaysTheAppIsCurrent() {
        TestServer.handle
        // About's "check for updates" runs this action
        TheRouter.build("pixcakemobile://action/appUpdate").action(RuntimeEnvironment.getApplication())
        waitUntil("the answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("当前为最新版本", ShadowToast.getTextOfLatestToast())
    }
}
