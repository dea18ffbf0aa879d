/*
 * Robolectric tests of the debug kits. kits() registers them through DebugKitRegistry.init and
 * flattens DoKit's custom kit groups into one list; open() clicks a kit against a throwaway host
 * activity and builds the page the click started. Each test finds a kit by its name resource,
 * drives the opened page's views, and checks what ended up in AppPrefs or which fragment the page
 * shows.
 */
package com.pelvofen.debug

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import com.didichuxing.doraemonkit.DoKit
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.didichuxing.doraemonkit.kit.core.UniversalActivity
import com.pelvofen.cache.PerformanceMode
import com.pelvofen.cache.debug.DebugType
import com.pelvofen.cache.debug.isPipelineEnabled
import com.pelvofen.cache.debug.loadDebugSettings
import com.pelvofen.common.defines.Environment
import com.pelvofen.pixcake.AccountTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DebugKitTest {

    /** A tap on [kit] in DoKit's panel, and the page it opens. */
    private fun open(kit: AbstractKit): UniversalActivity {
        // A bare host activity: the kit is clicked against it, and its shadow records the intent
        // the click starts.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The click has to return true before the started intent is read.
        assertTrue(kit.onClickWithReturn(host))
        // The latest intent the host started; if the kit started none, this read fails.
        val page: Intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(UniversalActivity::class.java, page).setup().get()
    }

    private fun kits(): List<AbstractKit> {
        // Registering on the test application fills DoKit.customKits; flatten merges its groups,
        // so a kit is looked up by its name resource alone.
        DebugKitRegistry.init(RuntimeEnvironment.getApplication())
        return DoKit.customKits.values.flatten()
    }

    @Test
    fun theKitsAreRegisteredAndTheSchemaTesterOpens() {
        val kits = kits()
        // Eight kits across all groups; adding or removing a kit changes this count.
        assertEquals(8, kits.size)
        val page = open(kits.single { it.getName() == R.string.kit_schema_test })
        assertTrue(page.supportFragmentManager.fragments.any { it is SchemaTestFragment })
    }

    /** The feature switches' page, every row laid out, on a store the app already set up. */
    private fun featureRows(): RecyclerView {
        AppPrefs.isPipelineEnabled()
        val page = open(kits().single { it.getName() == R.string.kit_feature_config })
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The page is laid out 20000 pixels tall so the list binds every row at once; row() only
        // finds rows that are attached children.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        return list
    }

    /**
     * Returns the one child whose title equals [title]; single throws when no row or several rows
     * match.
     */
    private fun RecyclerView.row(title: String): View = (0 until childCount).map { getChildAt(it) }
        .single { it.findViewById<TextView>(R.id.titleView)!!.text == title }

    @Test
    fun metalSwitchesThePerformanceMode() {
        val list = featureRows()
        // on by default: off, then on again
        list.row("metal").findViewById<View>(R.id.switchView)!!.performClick()
        // After off and then on, the stored mode must be GPU.
        list.row("metal").findViewById<View>(R.id.switchView)!!.performClick()
        assertEquals(PerformanceMode.GPU, AppPrefs.performanceMode)
    }

    @Test
    fun aValueEntryTakesItsTypedValue() {
        val list = featureRows()
        // The switch is clicked first; then the row tap opens the value dialog read below.
        list.row("filterBaseCount").findViewById<View>(R.id.switchView)!!.performClick()
        list.row("filterBaseCount").performClick()
        val input = ShadowDialog.getLatestDialog() as AlertDialog
        (input.findViewById<ViewGroup>(android.R.id.custom)!!.getChildAt(0) as EditText).setText("5")
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work the positive button posted, so the stored settings
        // are read only after it.
        shadowOf(Looper.getMainLooper()).idle()
        // The typed text is stored as the string value of the filterBaseCount item.
        assertEquals("5", AppPrefs.loadDebugSettings().items!![DebugType.filterBaseCount]!!.value)
    }

    @Test
    fun theNativeCrashKitCrashes() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val kit = kits().single { it.getName() == R.string.kit_crash_test_native }
        // The crash kit's click is expected to throw a NullPointerException straight away.
        assertThrows(NullPointerException::class.java) { kit.onClickWithReturn(host) }
    }

    @Test
    fun aTestAccountSignsInAndRestartsTheApp() {
        // The account page is opened with the PRE environment already stored.
        AppPrefs.setEnvironment(Environment.PRE)
        val page = open(kits().single { it.getName() == R.string.kit_account_switch })
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        var exit: Int? = null
        // the restart ends the process: kept from ending this one
        System.setSecurityManager(object : SecurityManager() {
            // Records the status and throws, so System.exit stops in the calling thread instead of
            // ending the test JVM.
            override fun checkExit(status: Int) { exit = status; throw SecurityException("exit $status") }
            // Every other permission check passes, so installing this manager changes nothing
            // else.
            override fun checkPermission(perm: java.security.Permission) {}
        })
        try {
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // Runs the main looper until the exit is recorded, or fails after the default 15
            // seconds.
            waitUntil("the restart") { exit != null }
        } finally {
            // The manager is removed even when the wait fails, so later tests can exit normally.
            System.setSecurityManager(null)
        }
        // Tapping the first listed account stores its login and then exits with status 0.
        assertEquals("v2000000001", AppPrefs.loginInfo?.info?.userInfo?.phone)
        assertEquals(0, exit)
    }

    @Test
    fun aTappedEnvironmentIsStoredAndItsResultShown() {
        val page = open(kits().single { it.getName() == R.string.kit_env_switch })
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Taps the first environment row; idling then runs its posted work, after which TEST is
        // stored and the result fragment is shown.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Environment.TEST, AppPrefs.getEnvironment())
        assertTrue(page.supportFragmentManager.fragments.any { it is EnvResultFragment })
    }
}
