/*
 * Checks where SchemaActivity sends pixcakemobile links. Each test launches it with an ACTION_VIEW
 * intent and then drains the application's queue of started activities. The open helper keeps
 * collecting until a screen other than MainActivity appears, and it returns only the non-home
 * intents, so tests read the target screen with last(). Home and edit links are checked on their
 * own: the home link must start exactly one MainActivity, and the edit link must reach home
 * carrying the link.
 */
package com.pelvofen.pixcake.ui.schema

import android.content.Intent
import android.net.Uri
import com.pelvofen.pixcake.AccountTestSupport.waitUntil
import com.pelvofen.pixcake.ui.MainActivity
import com.pelvofen.pixcake.ui.feedback.FeedbackActivity
import com.pelvofen.pixcake.ui.personal.PersonalCenterActivity
import com.pelvofen.pixcake.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkRoutingTest {

    /** Opens the link as the system would and returns the intents SchemaActivity started. */
    private fun open(link: String): List<Intent> {
        val schema = Robolectric.buildActivity(
            SchemaActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))
        ).setup().get()
        // SchemaActivity must already be finishing after setup, so a routed link leaves nothing of
        // it behind.
        assertTrue(schema.isFinishing)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = mutableListOf<Intent>()
        // The target screen may start later, so the queue is polled; generateSequence stops at the
        // first null from nextStartedActivity, which drains every intent queued so far.
        waitUntil("the screen of $link") {
            generateSequence { app.nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className != MainActivity::class.java.name }
        }
        // Home intents are dropped because home may start before the target; a feedback link whose
        // queue holds MainActivity and then FeedbackActivity returns just the FeedbackActivity
        // intent.
        return started.filter { it.component?.className != MainActivity::class.java.name }
    }

    @Test
    fun linksOpenTheirScreens() {
        val feedback = open("pixcakemobile://feedback?project_id_key=12").last()
        assertEquals(FeedbackActivity::class.java.name, feedback.component?.className)

        val web = open("pixcakemobile://webview?url=https%3A%2F%2Fexample.org%2Fterms").last()
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals(true, web.extras?.getBoolean("decode"))

        // All three hosts open PersonalCenterActivity, so the host extra, copied from the link
        // unchanged, is the only thing that tells them apart.
        for (host in listOf("about", "cacheSetting", "personal")) {
            val page = open("pixcakemobile://$host").last()
            assertEquals(PersonalCenterActivity::class.java.name, page.component?.className)
            assertEquals(host, page.getStringExtra("host"))
        }
    }

    @Test
    fun theSettingsLinkOpensAPageThePersonalCentreHas() {
        val settings = open("pixcakemobile://settings").last()
        // Building the personal centre from the routed intent checks that the settings link
        // resolves to a route that screen actually has, generalSetting, and not only that the
        // right class starts.
        val page = Robolectric.buildActivity(PersonalCenterActivity::class.java, settings).setup().get()
        assertEquals("generalSetting", page.routeName)
    }

    @Test
    fun aColdHomeLinkOpensOneHome() {
        Robolectric.buildActivity(SchemaActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("pixcakemobile://home"))).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = mutableListOf<String>()
        waitUntil("home") { generateSequence { app.nextStartedActivity }.forEach { started += it.component?.className.orEmpty() }; started.isNotEmpty() }
        // The sleep and the main-looper idle give a delayed second home start time to happen; the
        // final drain catches it, so a double start fails the single-item list check.
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        generateSequence { app.nextStartedActivity }.forEach { started += it.component?.className.orEmpty() }
        assertEquals(listOf(MainActivity::class.java.name), started)
    }

    @Test
    fun anEditLinkGoesHomeCarryingTheLink() {
        val link = "pixcakemobile://edit?module=filter&materialId=3"
        Robolectric.buildActivity(SchemaActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var home: Intent? = null
        // An edit link does not get its own screen: it starts home, and the whole link rides along
        // as the edit_uri extra.
        waitUntil("home") { home = app.nextStartedActivity; home != null }
        assertEquals(MainActivity::class.java.name, home!!.component?.className)
        assertEquals(Uri.parse(link), home!!.getParcelableExtra<Uri>("edit_uri"))
    }
}
