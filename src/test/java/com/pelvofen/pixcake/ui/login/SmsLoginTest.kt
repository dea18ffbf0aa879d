/*
 * Tests sign-in through LoginViewModel against the local test server: a phone login with an SMS
 * code, a merchant login with a password, and a stored token that the server refuses. The login
 * tests clear the stored login first, reach the view model through the LoginActivity's
 * ViewModelProvider, set its fields and call startLogin, then poll uiState or AppPrefs. A
 * successful login is confirmed by calling the user API, whose answer depends on the stored token.
 */
package com.pelvofen.pixcake.ui.login

import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import com.pelvofen.core.model.network.LoginModel
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.interceptor.HttpRequestInterceptor
import com.pelvofen.core.network.ext.ApiResponseExt.successData
import com.pelvofen.core.network.service.PersonalApiService
import com.pelvofen.pixcake.AccountTestSupport.startedActivities
import com.pelvofen.pixcake.AccountTestSupport.waitUntil
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmsLoginTest {
    private val server = TestServer.handle
    private val phone = "13912345678"

    @Test
    fun codeIsIssuedAWrongOneRefusedAndTheRightOneSignsIn() {
        // Starting signed out makes isLoggedIn true only after this test's own login.
        AppPrefs.loginInfo = null
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The view model is taken from the activity's provider, so it is the instance the screen
        // itself uses.
        val vm = ViewModelProvider(activity)[LoginViewModel::class.java]
        vm.phoneNumber = phone
        vm.onResendClick()
        waitUntil("the code") { server.issuedCode("86", phone) != null }
        val code = server.issuedCode("86", phone)!!

        // Picks a code that differs from the issued one: 111111 if the server issued 000000,
        // otherwise 000000.
        vm.primaryAccount = if (code == "000000") "111111" else "000000"
        vm.startLogin(loginActionType = "phone_number")
        // The error is reported through errorEventId rising above 0, with errorMsg holding the
        // text.
        waitUntil("the refusal") { vm.uiState.value.errorEventId > 0 }
        assertEquals("验证码错误或已过期", vm.uiState.value.errorMsg)
        assertFalse(AppPrefs.isLoggedIn())

        vm.primaryAccount = code
        vm.startLogin(loginActionType = "phone_number")
        waitUntil("the login") { AppPrefs.isLoggedIn() }
        // Stops the countdown that onResendClick started for the resend button.
        vm.stopCountdown()
        // success leaves for home
        assertTrue(startedActivities().contains(MainActivity::class.java.name))

        // the stored token goes out as Authorization: the user API answers for this phone
        val info = runBlocking { PXApi.create(PersonalApiService::class.java).getUserInfo() }.successData()
        assertEquals(phone, info?.data?.userInfo?.phone)
    }

    @Test
    fun aMerchantSignsInWithItsPasswordAfterAWrongOneIsRefused() {
        AppPrefs.loginInfo = null
        server.addMerchant("studio-east", "Pass-1357")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[LoginViewModel::class.java]
        // For a merchant, phoneNumber carries the account name and fallbackAccount carries the
        // password.
        vm.phoneNumber = "studio-east"
        // One character off from the password registered above, so the server refuses it.
        vm.fallbackAccount = "Pass-1358"
        vm.startLogin(LoginViewModel.BUSINESS_TYPE)
        waitUntil("the refusal") { vm.uiState.value.errorEventId > 0 }
        assertEquals("账号或密码错误", vm.uiState.value.errorMsg)

        vm.fallbackAccount = "Pass-1357"
        vm.startLogin(LoginViewModel.BUSINESS_TYPE)
        waitUntil("the login") { AppPrefs.isLoggedIn() }
        val info = runBlocking { PXApi.create(PersonalApiService::class.java).getUserInfo() }.successData()
        // The user API reports the merchant's account name in the phone field.
        assertEquals("studio-east", info?.data?.userInfo?.phone)
    }

    @Test
    fun aTokenTheServerRefusesClearsTheLoginAndOpensTheLoginScreen() {
        // the interceptor opens login once per run; re-armed as its comment allows
        PXApi.okHttpClient.interceptors.filterIsInstance<HttpRequestInterceptor>().forEach { it.shouldGoLogin.set(true) }
        // The token "expired" is stored as if signed in; the server is expected to refuse it.
        AppPrefs.setLoginInfo(LoginModel(token = "expired", userId = 7))
        val resp = runBlocking { PXApi.create(PersonalApiService::class.java).getUserInfo() }
        // A refused token gives no data, and the interceptor has already cleared the stored login.
        assertNull(resp.successData())
        assertFalse(AppPrefs.isLoggedIn())
        val started = mutableListOf<String>()
        // Collects every started activity across polls, so the final check sees all starts, not
        // only the last.
        waitUntil("the login screen") { started.addAll(startedActivities()); started.isNotEmpty() }
        // Exactly one LoginActivity start is expected, so a second start for the same refusal
        // fails the test.
        assertEquals(listOf(LoginActivity::class.java.name), started)
    }
}
