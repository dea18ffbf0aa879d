/*
 * Tests MainActivity's routing once consent is given. With no login info it starts LoginActivity
 * and finishes itself; with a signed-in user it keeps running and shows MainFragment with
 * HomeFragment visible and the home button selected. Each test starts from a fresh install with
 * consent given, and launch idles the main looper so posted fragment work is done before
 * inspection.
 */
package com.pelvofen.pixcake.ui

import android.os.Looper
import app.prefs.AppPrefs
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.ui.home.HomeFragment
import com.pelvofen.pixcake.ui.home.SignedInUser
import com.pelvofen.pixcake.ui.login.LoginActivity
import com.pelvofen.pixcake.utils.AppLaunchState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 3: the home shell behind its login gate. */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {

    @Before
    fun consentGiven() {
        TestServer.handle
        SignedInUser.freshInstall()
        AppPrefs.setConsentGiven()
    }

    @After
    fun leave() = SignedInUser.leave()

    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun loggedOutUserIsSentToLoginAndHomeCloses() {
        AppPrefs.setLoginInfo(null)
        val activity = launch()
        // The login redirect is read as the next started intent from the activity's own shadow.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signedInUserGetsTheHomeTab() {
        SignedInUser.login()
        val activity = launch()
        assertFalse(activity.isFinishing)
        val main = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as MainFragment
        val home = main.childFragmentManager.findFragmentByTag(MainFragment.HOME_TAG)
        assertTrue("home tab: $home", home is HomeFragment && home.isVisible)
        assertTrue(main.requireView().requireViewById<android.view.View>(R.id.btn_home).isSelected)
    }

    @Test
    fun everyQuestionOfTheFirstLaunchHearsFirstLaunch() {
        // the notification prompt and the update check both ask during one launch
        assertTrue(AppLaunchState.INSTANCE.markFirstLaunch())
        // Both calls return true within one launch, so marking the first launch does not change
        // the answer for a later caller in the same process.
        assertTrue(AppLaunchState.INSTANCE.markFirstLaunch())
    }
}
