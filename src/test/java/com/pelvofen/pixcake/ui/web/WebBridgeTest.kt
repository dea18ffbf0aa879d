/*
 * Drives WebViewActivity under Robolectric by taking the JavaScript interface registered as
 * WebViewService.BRIDGE_NAME from the shadow WebView and invoking its postMessage reflectively
 * with JSON messages made of a name, an optional body and an optional callbackId. The effects are
 * read back from the activity's views, its finishing state, the shadow's lastLoadedUrl and
 * lastEvaluatedJavascript. Results are polled with waitUntil rather than checked straight after
 * posting.
 */
package com.pelvofen.pixcake.ui.web

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.pelvofen.pixcake.AccountTestSupport.waitUntil
import com.pelvofen.pixcake.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {

    @Test
    fun thePageSetsTheTitleHidesTheBarAndClosesThroughTheBridge() {
        // The "url" extra is the page to open, and it must be loaded unchanged with its query
        // string.
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("url", "https://example.org/vip?x=1")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        assertEquals("https://example.org/vip?x=1", shadowOf(webView).lastLoadedUrl)

        val bridge = shadowOf(webView).getJavascriptInterface(WebViewService.BRIDGE_NAME)
        // getMethod looks up postMessage on the object's runtime class, and isAccessible is set so
        // that invoke works whatever that class's visibility.
        val post = bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
        // These three messages set the title, hide the share button and hide the navigation bar.
        // Each one is checked below.
        post.invoke(bridge, """{"name":"setTitle","body":{"title":"会员中心"}}""")
        post.invoke(bridge, """{"name":"shareButton","body":{"show":false}}""")
        post.invoke(bridge, """{"name":"navBar","body":{"show":false}}""")
        val title = activity.findViewById<TextView>(R.id.web_title)!!
        waitUntil("the title") { title.text.toString() == "会员中心" }
        waitUntil("the bar hidden") { activity.findViewById<View>(R.id.navigation_bar)!!.visibility == View.GONE }
        // the share button goes with its word
        waitUntil("the share button hidden") { activity.findViewById<View>(R.id.btn_share)!!.visibility == View.GONE }
        // Checked without waiting, because it must be gone by the time the share button's wait has
        // passed.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_label)!!.visibility)

        // A close message carries no body and no callbackId.
        post.invoke(bridge, """{"name":"close"}""")
        waitUntil("the page closed") { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aThirdPartyPageIsNotGivenTheLocation() {
        val app = RuntimeEnvironment.getApplication()
        // Permissions are granted and a GPS fix is simulated, so the refusal cannot come from a
        // missing permission or a missing location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.0; longitude = 120.0 })
        val intent = Intent(app, WebViewActivity::class.java).putExtra("url", "https://example.org/map")
        val webView = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get().findViewById<WebView>(R.id.web_view)
        val bridge = shadowOf(webView).getJavascriptInterface(WebViewService.BRIDGE_NAME)
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
            .invoke(bridge, """{"name":"location","callbackId":"l1"}""")
        // The answer is recognised by its callbackId inside the last script the WebView evaluated.
        waitUntil("the answer") { shadowOf(webView).lastEvaluatedJavascript?.contains("\"callbackId\":\"l1\"") == true }
        // The script is also the assertion message, so a failure shows what the page was actually
        // sent.
        assertTrue(shadowOf(webView).lastEvaluatedJavascript, shadowOf(webView).lastEvaluatedJavascript.contains("\"code\":500"))
    }

    @Test
    fun navBarHideInsideAnEncodedUrlHidesTheBar() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("url", Uri.encode("https://example.org/guide?nav_bar_hide=1")).putExtra("decode", true)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("https://example.org/guide?nav_bar_hide=1", shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.navigation_bar)!!.visibility)
    }
}
