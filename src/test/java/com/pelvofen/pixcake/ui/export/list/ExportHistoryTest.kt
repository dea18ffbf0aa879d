/*
 * Drives the export screens end to end under Robolectric. ExportTestSupport signs in, opens a
 * project and starts a quick export, and waitUntil or waitForStatus poll until the UI or the
 * database reaches the expected state. The first test makes one photo unreadable during an export,
 * checks the failure summary on the progress, list and detail views, then restores the file and
 * retries. The second test removes the app's task mid-export and checks that the progress screen,
 * opened in resume mode, finishes every photo on the same export record.
 */
package com.pelvofen.pixcake.ui.export.list

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvofen.core.database.DBHelper
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.TaskService
import com.pelvofen.pixcake.service.export.ExportTask
import com.pelvofen.pixcake.ui.export.ExportTestSupport.leftExports
import com.pelvofen.pixcake.ui.export.ExportTestSupport.openProject
import com.pelvofen.pixcake.ui.export.ExportTestSupport.quickExport
import com.pelvofen.pixcake.ui.export.ExportTestSupport.signIn
import com.pelvofen.pixcake.ui.export.ExportTestSupport.texts
import com.pelvofen.pixcake.ui.export.ExportTestSupport.waitForStatus
import com.pelvofen.pixcake.ui.export.ExportTestSupport.waitUntil
import com.pelvofen.pixcake.ui.export.progress.ExportProgressActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExportHistoryTest {

    @Test
    fun aFailedExportIsListedWithItsReasonAndTheRetryFinishesIt() {
        // The token is kept so the account's remaining export count can be read at the end.
        val token = signIn("13900000039")
        // opened.second holds the project's photo entities, so index 1 below is the second of the
        // two photos.
        val opened = openProject("重试", 2, edited = 2)
        // the second photo can't be read while the export runs
        val photo = File(opened.second[1].storePath)
        // Moving the file off its storePath makes reading it fail during the export; photo keeps
        // the original path so it can be put back.
        val away = File(photo.path + ".away").also { photo.renameTo(it) }
        val exporting = quickExport(opened)
        waitForStatus(exporting, R.string.export_failed)
        // Two photos with one unreadable give exactly this summary: one exported, one failed.
        assertEquals("1 exported, 1 failed", exporting.findViewById<TextView>(R.id.tv_status_tips_failed)!!.text.toString())
        // Restored before the retry so the second run can read the photo it failed on.
        away.renameTo(photo)

        // The list screen is a separate activity that loads its rows asynchronously, hence the
        // wait for one row.
        val list = Robolectric.buildActivity(ExportListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rv_export_list)!!
        waitUntil("the export in the list") { rows.childCount == 1 }
        // The row's texts are the failure message, so a mismatch shows what the row actually
        // displayed.
        assertTrue(texts(rows.getChildAt(0)!!).toString(), "1 failed" in texts(rows.getChildAt(0)!!))

        rows.getChildAt(0)!!.findViewById<View>(R.id.btn_detail)!!.performClick()
        waitUntil("the failure reasons") {
            // The failed list is absent until the detail opens, so the safe call with == true
            // treats a missing view as not ready yet.
            list.findViewById<RecyclerView>(R.id.rv_failed_list)?.let { it.childCount == 2 } == true
        }
        // The detail names the photo that was moved away.
        assertTrue("IMG_2.jpg" in texts(list.findViewById<View>(R.id.rv_failed_list)!!))

        list.findViewById<View>(R.id.btn_retry_export)!!.performClick()
        // The retry button starts an activity instead of exporting in place, so its intent is
        // taken from the application's started-activity queue.
        val retry = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The retry intent carries export type 3, while the resume intent in the second test uses
        // 2.
        assertEquals(3, retry.getIntExtra("keyExportType", 0))
        // Building the progress activity from that intent is what actually runs the retry.
        val progress = Robolectric.buildActivity(ExportProgressActivity::class.java, retry).setup().get()
        waitForStatus(progress, R.string.export_success)
        // The success title counts both photos, not only the one retried.
        assertEquals("2 photos exported", progress.findViewById<TextView>(R.id.tv_share_title)!!.text.toString())
        // one export per photo: IMG_1 in the first run, IMG_2 (which failed before its consume) in the retry
        assertEquals(18L, leftExports(token))
    }

    @Test
    fun anExportSuspendedWhenTheAppIsSwipedAwayResumesToSuccess() {
        signIn("13900000041")
        // Four photos, so a suspension after the first leaves work still to do.
        val opened = openProject("继续", 4)
        // large photos after the first, so the engine is still at work when the app goes
        opened.second.drop(1).forEach {
            // Each 3000x2000 bitmap is written as a JPEG at quality 90 over the photo's stored
            // file, overwriting it.
            Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, File(it.storePath).outputStream())
        }
        quickExport(opened)
        // activeTask() is null before the task starts, so the elvis treats that as progress 0;
        // waiting for 1 makes sure the first photo is done before the app goes.
        waitUntil("the first photo") { (ExportTask.activeTask()?.progress ?: 0) >= 1 }
        // onTaskRemoved is what the platform calls when the user swipes the app from recents; a
        // null intent is passed.
        Robolectric.buildService(TaskService::class.java).create().get().onTaskRemoved(null)
        // the suspended task has ended (the service lets go of it last)
        waitUntil("the suspended export") {
            // Both the in-memory task being cleared and a suspended row in the database are
            // required before checking progress.
            ExportTask.currentTask == null && runBlocking { DBHelper.getExportDao().getLatestSuspended() } != null
        }
        // single() also fails if more than one export record exists; fewer than four done shows
        // the export stopped part way.
        assertTrue(runBlocking { DBHelper.getExportDao().getAll() }.single().doneCount < 4)

        // home's "continue export" opens the progress page in resume mode
        val resume = Intent(RuntimeEnvironment.getApplication(), ExportProgressActivity::class.java).putExtra("keyExportType", 2)
        // Built from the resume intent, the progress screen continues the suspended export instead
        // of starting a new one.
        val progress = Robolectric.buildActivity(ExportProgressActivity::class.java, resume).setup().get()
        waitForStatus(progress, R.string.export_success)
        assertEquals("4 photos exported", progress.findViewById<TextView>(R.id.tv_share_title)!!.text.toString())
        // The same single record, not a second one, now has all four photos done.
        assertEquals(4, runBlocking { DBHelper.getExportDao().getAll() }.single().doneCount)
    }
}
