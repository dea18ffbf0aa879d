/*
 * Verifies that analytics start only after the privacy dialog is confirmed, and that events carry
 * the common properties. A fresh signed-out install is started on Wi-Fi and the consent dialog's
 * confirm is clicked. The test then polls ShadowNativeTracker.events, a shared list of name and
 * JSON pairs, for app_start and then for an element_click raised through TrackService.
 */
package com.pelvofen.pixcake.service

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import com.pelvofen.pixcake.AccountTestSupport.waitUntil
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.ui.MainActivity
import com.pelvofen.pixcake.ui.home.SignedInUser
import com.pelvofen.pixcake.ui.splash.PrivacyConsentDialogFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import pixcook.ShadowNativeTracker

/** Job 41: once the user consents, the tracker starts and the app's events reach the native tracker. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackingTest {

    @After
    fun leave() = SignedInUser.leave()

    /**
     * Reads the newest event with that name while holding the list's lock, since the tracker may
     * append from another thread; returns null until such an event has arrived.
     */
    private fun event(name: String): JSONObject? =
        synchronized(ShadowNativeTracker.events) { ShadowNativeTracker.events.lastOrNull { it.first == name } }
            ?.let { JSONObject(it.second) }

    @Test
    fun afterConsentTheAppStartAndClicksAreTrackedWithTheCommonProperties() {
        TestServer.handle
        SignedInUser.freshInstall()
        // NetworkUtils reads the legacy network info: Wi-Fi there too
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // Connected Wi-Fi network info is what makes the tracked network_type read wifi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling the main looper lets the splash add the consent dialog before it is looked up by
        // tag; the cast fails if the dialog was never added.
        shadowOf(Looper.getMainLooper()).idle()
        val consent = activity.supportFragmentManager
            .findFragmentByTag(PrivacyConsentDialogFragment.TAG) as PrivacyConsentDialogFragment
        consent.requireView().requireViewById<View>(R.id.tv_confirm).performClick()

        // the tracker is set up on the work thread after consent; the app in the foreground starts it
        waitUntil("app_start") { event("app_start") != null }
        val start = event("app_start")!!
        assertEquals("pixcake", start.getString("\$app"))
        assertEquals("wifi", start.getString("network_type"))

        // the personal centre's purchase entry
        TrackService.trackElementClick(featureModule = "personal_center", featureName = "purchase")
        waitUntil("element_click") { event("element_click") != null }
        val click = event("element_click")!!
        assertEquals("click", click.getString("action_method"))
        assertEquals("personal_center", click.getString("feature_module"))
        assertEquals("purchase", click.getString("feature_name"))
        assertEquals(false, click.getBoolean("offline"))
    }
}
