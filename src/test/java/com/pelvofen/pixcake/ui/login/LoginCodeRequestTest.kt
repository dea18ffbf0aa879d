package com.pelvofen.pixcake.ui.login

import com.pelvofen.pixcake.TestServer
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 6, SMS login: the phone number goes through the native phone sealing
 * (NativeEncryptUtils.nativeEncryptWithPhoneNumber) before the code is requested, and the code is
 * issued for the same phone the login request names (country code 86 and the number typed).
 */
@RunWith(RobolectricTestRunner::class)
class LoginCodeRequestTest {

    @Test
    fun theCodeIsIssuedForThePhoneTyped() {
        val server = TestServer.handle
        val viewModel = LoginViewModel()
        viewModel.phoneNumber = "13800138000"

        viewModel.sendVerifyCode()

        var code: String? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (code == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            code = server.issuedCode("86", "13800138000")
        }
        assertNotNull(code)
    }
}
