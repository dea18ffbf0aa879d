/*
 * Tests the personal centre screens opened by PersonalCenterActivity with a "host" extra that
 * names the page: the user's export quota, logout, account deletion with an SMS code, and the
 * privacy switches. Each test builds the activity through openPersonalCentre and then drives its
 * PersonalViewModel. Server effects are checked through the test server's issued codes and state
 * JSON, and local effects through AppPrefs. The deletion test goes on into a fresh LoginViewModel
 * to show that a later sign-in offers a recover token for the same user.
 */
package com.pelvofen.pixcake.ui.personal

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.account.settings.showDeleteProcessNotice
import app.prefs.AppPrefs
import com.pelvofen.pixcake.AccountTestSupport.signIn
import com.pelvofen.pixcake.AccountTestSupport.startedActivities
import com.pelvofen.pixcake.AccountTestSupport.waitUntil
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.ui.login.LoginActivity
import com.pelvofen.pixcake.ui.login.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    private val server = TestServer.handle
    private val phone = "13700001111"

    /**
     * The "host" extra picks the page, and activity.routeName reports the one chosen; the view
     * model comes from the activity's own provider.
     */
    private fun openPersonalCentre(host: String): Pair<PersonalCenterActivity, PersonalViewModel> {
        val intent = Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity::class.java)
            .putExtra("host", host)
        val activity = Robolectric.buildActivity(PersonalCenterActivity::class.java, intent).setup().get()
        return activity to ViewModelProvider(activity)[PersonalViewModel::class.java]
    }

    @Test
    fun personalCentreShowsTheUsersRemainingExports() {
        signIn(phone = phone)
        val (activity, vm) = openPersonalCentre("personal")
        assertEquals("personal", activity.routeName)
        waitUntil("the user info") { vm.userModel.value?.userInfo?.phone == phone }
        // a new user starts with the server's quota, nothing bought
        assertEquals("20" to "20", vm.getPlanCount())
        // the server sends no schedule: the line shows only the description
        assertEquals("剩余导出 20 张", vm.getSubscriptionText())
    }

    @Test
    fun logoutEndsTheSessionAndOpensLogin() {
        val token = signIn(phone = phone).token!!
        val (activity, vm) = openPersonalCentre("accountSettings")
        // Called before logout with its result ignored; only the call after logout is checked.
        startedActivities()
        vm.logout()
        waitUntil("the logout") { activity.isFinishing }
        assertFalse(AppPrefs.isLoggedIn())
        assertTrue(startedActivities().contains(LoginActivity::class.java.name))
        // The token no longer appears in the server's state once the session has ended.
        assertFalse(server.stateJson().contains(token))
    }

    @Test
    fun deletingTheAccountTakesTheSmsCodeAndLogsOutAndASignInRecoversIt() {
        val userId = signIn(phone = phone).userId
        val (activity, vm) = openPersonalCentre("deleteAccount")
        waitUntil("the user info") { vm.userModel.value != null }

        var sent = false
        var onMain = false
        // Records both the result and whether the callback ran on the main looper.
        vm.sendCode(1) { ok, _ -> sent = ok; onMain = Looper.myLooper() == Looper.getMainLooper() }
        waitUntil("the code") { sent }
        // the callback opens the code dialog, so it must run on the main thread
        assertTrue(onMain)
        val code = server.issuedCode("86", phone)!!

        var wrong: Boolean? = null
        // Picks a code that differs from the issued one: 111111 if the server issued 000000,
        // otherwise 000000.
        vm.deleteAccount(if (code == "000000") "111111" else "000000") { ok, _ -> wrong = ok }
        waitUntil("the refusal") { wrong != null }
        assertEquals(false, wrong)

        var deleted: Boolean? = null
        vm.deleteAccount(code) { ok, _ -> deleted = ok }
        waitUntil("the deletion") { deleted != null }
        assertEquals(true, deleted)

        // the notice's only button (好的) logs out without asking the server
        showDeleteProcessNotice(activity, vm)
        val notice = ShadowDialog.getLatestDialog()
        val ok = notice.findViewById<TextView>(com.pelvofen.pxwidget.R.id.tv_confirm)!!
        assertEquals("好的", ok.text.toString())
        ok.performClick()
        // Logout finishes the activity, and the test waits for that before reading the login
        // state.
        waitUntil("the logout") { activity.isFinishing }
        assertFalse(AppPrefs.isLoggedIn())

        // signing in again is answered with a recover token (the recover dialog); not taken, nothing
        // signs in; taken, the same user is back
        val login = LoginViewModel()
        login.phoneNumber = phone
        login.onResendClick()
        waitUntil("a code") { server.issuedCode("86", phone) != null }
        login.primaryAccount = server.issuedCode("86", phone)!!
        login.startLogin(loginActionType = "phone_number")
        // A recover token is offered in place of a login, so the user is still signed out at this
        // point.
        waitUntil("the recover offer") { login.uiState.value.recoverToken != null }
        assertFalse(AppPrefs.isLoggedIn())
        // The same code is sent again, now with the recover token, and that completes the login.
        login.startLogin(loginActionType = "phone_number", token = login.uiState.value.recoverToken)
        waitUntil("the login") { AppPrefs.isLoggedIn() }
        login.stopCountdown()
        // The userId matches the one from before deletion, so the account was recovered, not
        // recreated.
        assertEquals(userId, AppPrefs.loginInfo!!.userId)
    }

    @Test
    fun privacySwitchesAreStored() {
        val (_, vm) = openPersonalCentre("privacy")
        // Both switches are turned off before a second activity is opened, so that activity's view
        // model must read them back from storage.
        vm.setNotify(false)
        vm.setPrivacy(false)
        val (_, again) = openPersonalCentre("privacy")
        assertFalse(AppPrefs.personalRecommendEnabled)
        assertEquals(false, again.notify.value)
        assertEquals(false, again.privacy.value)
    }
}
