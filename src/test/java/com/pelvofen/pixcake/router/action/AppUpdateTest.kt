/*
 * Exercises the update check against the test API server, whose release each test sets with
 * setRelease. From About, the check is triggered through PersonalViewModel.requestRefresh on a
 * PersonalCenterActivity opened with host about. The resulting starts are drained from the
 * application's shadow to find PxUpdateDialogActivity, whose confirm button downloads the package
 * into the external cache and launches the installer. On a later launch,
 * MainViewModel.checkAppVersion publishes the offer in uiStateFlow, and an optional update that
 * was cancelled recently is withheld.
 */
package com.pelvofen.pixcake.router.action

import android.content.Intent
import app.prefs.AppPrefs
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.pelvofen.pixcake.AccountTestSupport.waitUntil
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.ui.MainViewModel
import com.pelvofen.pixcake.ui.personal.PersonalCenterActivity
import com.pelvofen.pixcake.ui.personal.PersonalViewModel
import com.pelvofen.pixcake.ui.update.PxUpdateDialogActivity
import com.pelvofen.pixcake.utils.AppLaunchState
import launcher.PhoneLauncher
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 5: the update check, from About (pixcakemobile://action/appUpdate) and on a later launch. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    private val server = TestServer.handle
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds 200 000 bytes cycling through 0 to 250, so the downloaded file can be compared byte
     * for byte with what the server serves.
     */
    private val apk = ByteArray(200_000) { (it % 251).toByte() }
    private val note = """{"title":"1.3.0","updateContent":["更快的导出","新的预设"]}"""

    init {
        // the phone starts the manifest's providers with the app (TheRouter's gives it the context
        // navigation() without one uses)
        PhoneLauncher.phone()
    }

    /** About's "check for updates" (AboutUsScreen calls requestRefresh, the page runs the action). */
    private fun checkFromAbout() {
        val intent = Intent(app, PersonalCenterActivity::class.java).putExtra("host", "about")
        val about = Robolectric.buildActivity(PersonalCenterActivity::class.java, intent).setup().get()
        ViewModelProvider(about)[PersonalViewModel::class.java].requestRefresh()
    }

    /**
     * Returns the next started activity intent from the application's shadow, or null once none is
     * left. generateSequence over it drains every queued start, so each scan consumes the starts
     * it passes over.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun aNewerVersionOpensTheUpdateDialogWhichDownloadsAndInstallsIt() {
        server.setRelease("1.3.0", "pixcake-1.3.0.apk", apk, note, false)
        checkFromAbout()
        var dialog: Intent? = null
        waitUntil("the update dialog") {
            dialog = generateSequence(::nextStarted).firstOrNull { it.component?.className == PxUpdateDialogActivity::class.java.name }
            dialog != null
        }
        val page = Robolectric.buildActivity(PxUpdateDialogActivity::class.java, dialog!!).setup().get()
        assertEquals("1.3.0", page.requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("更快的导出\n新的预设", page.requireViewById<TextView>(R.id.tv_description).text.toString())

        page.requireViewById<TextView>(R.id.tv_confirm).performClick()
        var install: Intent? = null
        waitUntil("the installer") {
            install = generateSequence(::nextStarted).firstOrNull { it.action == Intent.ACTION_VIEW }
            install != null
        }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The package is written under externalCacheDir with the name the server gave it, and its
        // bytes must match the served array exactly.
        assertArrayEquals(apk, File(app.externalCacheDir, "pixcake-1.3.0.apk").readBytes())
        assertTrue(page.isFinishing)
    }

    @Test
    fun withNothingNewerAboutSaysTheAppIsCurrent() {
        // the server's newest package is the installed version (1.2.7)
        server.setRelease("1.2.7", "pixcake-1.2.7.apk", apk, note, false)
        checkFromAbout()
        // ToastUtils shows its own view, its text in android.R.id.message
        waitUntil("the toast") { ShadowToast.showedCustomToast("当前为最新版本", android.R.id.message) }
        assertTrue(generateSequence(::nextStarted).none { it.component?.className == PxUpdateDialogActivity::class.java.name })
    }

    @Test
    fun aLaterLaunchOffersTheNewerVersion() {
        // Here the file name is served without .apk. The state's apkName carries the suffix while
        // the url keeps the bare name, so the app adds the suffix itself. With the last setRelease
        // argument true, the offer is expected to be forced.
        server.setRelease("1.3.0", "pixcake-1.3.0", apk, note, true)
        AppPrefs.write(AppLaunchState.KEY_HAS_LAUNCHED, true) // an earlier launch; the first never checks
        val viewModel = MainViewModel()
        viewModel.checkAppVersion()
        waitUntil("the update state") { viewModel.uiStateFlow.value.show }
        val state = viewModel.uiStateFlow.value
        assertEquals("${server.baseUrl()}/v1/app/package/pixcake-1.3.0", state.url)
        assertEquals("pixcake-1.3.0.apk", state.apkName)
        assertTrue(state.force)
    }

    @Test
    fun anOptionalUpdateTurnedDownJustNowIsNotOfferedAgainYet() {
        server.setRelease("1.3.0", "pixcake-1.3.0.apk", apk, note, false)
        AppPrefs.write(AppLaunchState.KEY_HAS_LAUNCHED, true)
        // The cancel time is just now and the need-update flag starts false. When isNeedUpdate
        // turns true, that shows the check has answered, and only then is the absence of an offer
        // asserted.
        AppPrefs.lastUpdateCancelTime = System.currentTimeMillis() // the dialog's cancel stores this
        AppPrefs.setNeedUpdate(false)
        val viewModel = MainViewModel()
        viewModel.checkAppVersion()
        waitUntil("the answer") { AppPrefs.isNeedUpdate() }
        assertFalse(viewModel.uiStateFlow.value.show)
    }
}
