/*
 * Checks the two share buttons on the export progress screen after a one-photo quick export
 * succeeds. douyinShares parses the test server's state JSON into its recorded share entries, so
 * their count can be compared before and after a click. A package with the target's name is
 * installed through the package manager shadow before the first button is tapped. The second
 * button is checked through the application shadow's next started activity: a chooser wrapping a
 * send intent whose stream is a content URI.
 */
package com.pelvofen.pixcake.ui.export.progress

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import com.google.gson.JsonParser
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.ui.export.ExportTestSupport.openProject
import com.pelvofen.pixcake.ui.export.ExportTestSupport.quickExport
import com.pelvofen.pixcake.ui.export.ExportTestSupport.signIn
import com.pelvofen.pixcake.ui.export.ExportTestSupport.waitForStatus
import com.pelvofen.pixcake.ui.export.ExportTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareExportTest {

    private fun douyinShares() =
        JsonParser.parseString(TestServer.handle.stateJson()).asJsonObject["douyinShares"].asJsonObject.entrySet().map { it.value.asJsonObject }

    @Test
    fun exportedPhotosGoToDouYinWithAShareIdAndToTheSystemShareSheet() {
        signIn("13900000040")
        val activity = quickExport(openProject("分享", 1))
        waitForStatus(activity, R.string.export_success)
        val app = shadowOf(RuntimeEnvironment.getApplication())

        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.ss.android.ugc.aweme" })
        val before = douyinShares().size
        activity.findViewById<View>(R.id.btn_share_douyin)!!.performClick()
        // The share id comes back from the server asynchronously, so the test polls until exactly
        // one new entry is recorded.
        waitUntil("a share id from the server") { douyinShares().size == before + 1 }
        // distinct() folds all recorded shares into one list, so every one of them must carry
        // appId 256, not only the newest.
        assertEquals(listOf("256"), douyinShares().map { it["appId"].asString }.distinct())

        activity.findViewById<View>(R.id.btn_share_more)!!.performClick()
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // EXTRA_INTENT holds the wrapped send intent; the class-typed getParcelableExtra overload
        // needs API 33 or later.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // the photo as the album holds it
        assertEquals("content", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.scheme)
    }
}
