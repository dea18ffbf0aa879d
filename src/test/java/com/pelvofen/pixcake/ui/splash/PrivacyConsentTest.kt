/*
 * Covers the privacy consent dialog that the splash shows on a fresh install, and the first-run
 * guide. Each test starts from a fresh-install signed-in state and signs out afterwards.
 * launchToConsentDialog builds MainActivity, idles the main looper so the dialog fragment is
 * added, and looks the dialog up by its tag. Accepting must store consent, put MainFragment in the
 * container, send the device reports and start push in the same launch. Rejecting must finish the
 * activity with no consent stored.
 */
package com.pelvofen.pixcake.ui.splash

import android.os.Looper
import android.provider.Settings
import android.view.View
import app.prefs.AppPrefs
import com.mixpush.core.MixPushClient
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.PrivacyConsentInitializer
import com.pelvofen.pixcake.AccountTestSupport
import com.pelvofen.pixcake.TestServer
import com.google.gson.JsonParser
import com.pelvofen.pixcake.ui.home.SignedInUser
import com.pelvofen.pixcake.ui.MainActivity
import com.pelvofen.pixcake.ui.MainFragment
import com.pelvofen.pixcake.ui.splash.guide.GuideFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Job 2: privacy consent on the splash, and the first-run guide. */
@RunWith(RobolectricTestRunner::class)
class PrivacyConsentTest {

    @Before
    fun server() {
        // The value read here is thrown away; the read stays only for whatever setup touching
        // TestServer.handle triggers before the app runs.
        TestServer.handle
        SignedInUser.freshInstall()
    }

    @After
    fun leave() = SignedInUser.leave()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launchToConsentDialog(): Pair<MainActivity, PrivacyConsentDialogFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val dialog = activity.supportFragmentManager
            .findFragmentByTag(PrivacyConsentDialogFragment.TAG) as PrivacyConsentDialogFragment
        return activity to dialog
    }

    @Test
    fun acceptingStoresConsentAndOpensHome() {
        val (activity, dialog) = launchToConsentDialog()
        dialog.requireView().requireViewById<View>(R.id.tv_confirm).performClick()
        idle()
        assertTrue(AppPrefs.isConsentGiven())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is MainFragment)
        // the device report goes out with the phone's id, and the server keeps both reports
        val id = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        // The reports may reach the server after the click returns, so the server state is polled.
        // Both the device and the ocean entries must be keyed by this phone's ANDROID_ID.
        AccountTestSupport.waitUntil("the device reports") {
            val devices = JsonParser.parseString(TestServer.handle.stateJson()).asJsonObject["devices"].asJsonObject
            devices.has("device:$id") && devices.has("ocean:$id")
        }
    }

    @Test
    fun acceptingStartsPushInTheSameLaunch() {
        // The initializer flags and the push client's receiver are cleared first, because an
        // earlier test in the same process may have run that initialisation already. A receiver
        // that is non-null afterwards therefore shows that this launch started push.
        PrivacyConsentInitializer.initStarted.set(false)
        PrivacyConsentInitializer.othersInitDone.set(false)
        ReflectionHelpers.setField(MixPushClient.getInstance(), "receiver", null)
        val (_, dialog) = launchToConsentDialog()
        dialog.requireView().requireViewById<View>(R.id.tv_confirm).performClick()
        idle()
        assertNotNull(ReflectionHelpers.getField(MixPushClient.getInstance(), "receiver"))
    }

    @Test
    fun rejectingClosesTheAppWithoutConsent() {
        val (activity, dialog) = launchToConsentDialog()
        dialog.requireView().requireViewById<View>(R.id.tv_cancel).performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertFalse(AppPrefs.isConsentGiven())
    }

    @Test
    fun aRotatedSplashKeepsOneConsentDialogThatStillAnswers() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // recreate acts as a configuration change. Afterwards there must be exactly one dialog,
        // and its confirm button must still reach the recreated activity.
        controller.recreate()
        idle()
        val activity = controller.get()
        val dialogs = activity.supportFragmentManager.fragments.filterIsInstance<PrivacyConsentDialogFragment>()
        assertEquals(1, dialogs.size)
        dialogs[0].requireView().requireViewById<View>(R.id.tv_confirm).performClick()
        idle()
        assertTrue(AppPrefs.isConsentGiven())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is MainFragment)
    }

    @Test
    fun guideWalksItsPagesThenProceeds() {
        val (activity, _) = launchToConsentDialog()
        val splash = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as SplashFragment
        splash.openGuide()
        idle()
        val guide = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as GuideFragment
        val next = guide.requireView().requireViewById<View>(R.id.btnSkip)
        // Four clicks on btnSkip page through the guide and leave it; afterwards the first-time
        // flag is cleared and MainFragment is shown.
        repeat(4) { next.performClick(); idle() }
        assertFalse(AppPrefs.isFirstTimeUser())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is MainFragment)
    }
}
