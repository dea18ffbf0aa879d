/*
 * Runs full quick exports against the test server and the phone's album and checks what each
 * leaves behind. The first test exports one edited and one plain photo, then reads the balance,
 * the server's per-process consumed map, the files' exported flags and the MediaStore rows. The
 * other two suspend the export from a property callback once no photo is pending. That ends the
 * run as failed with a suspended export stored. A new ExportProgressActivity started with
 * keyExportType 2 then continues it, and the last test also recreates that page. Each test signs
 * in and installs the album before opening a project.
 */
package com.pelvofen.pixcake.ui.export

import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.widget.TextView
import com.google.gson.JsonParser
import com.pelvofen.core.database.DBHelper
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.service.export.ExportService
import com.pelvofen.pixcake.service.export.ExportTask
import com.pelvofen.pixcake.ui.export.progress.ExportProgressActivity
import com.pelvofen.pixcake.ui.export.ExportTestSupport.leftExports
import com.pelvofen.pixcake.ui.export.ExportTestSupport.openProject
import com.pelvofen.pixcake.ui.export.ExportTestSupport.signIn
import com.pelvofen.pixcake.ui.export.ExportTestSupport.quickExport
import com.pelvofen.pixcake.ui.export.ExportTestSupport.waitForStatus
import kotlinx.coroutines.runBlocking
import launcher.PhoneGallery
import androidx.databinding.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ExportRunTest {

    @Test
    fun quickExportChargesTheEditedPhotoOnlyAndSavesBothToTheAlbum() {
        val token = signIn("13900000037")
        // the phone's album, which the app saves to as on Android 10+
        PhoneGallery.install()
        // edited = 1 marks only the first photo as having effects, so exactly one charge and one
        // free export are expected.
        val opened = openProject("导出", 2, edited = 1)
        val activity = quickExport(opened)
        waitForStatus(activity, R.string.export_success)
        assertEquals("2 photos exported", activity.findViewById<TextView>(R.id.tv_share_title)!!.text.toString())
        // the edited photo was charged (project_list), the one without effects went free (project_share)
        assertEquals(19L, leftExports(token))
        val (edited, plain) = opened.second
        // stateJson has a processes object; each process holds a consumed map from image id to how
        // it was consumed, flattened here into one map looked up by each file's exportUUID.
        val consumed = JsonParser.parseString(TestServer.handle.stateJson()).asJsonObject["processes"].asJsonObject.entrySet()
            .flatMap { it.value.asJsonObject["consumed"].asJsonObject.entrySet() }.associate { it.key to it.value.asString }
        assertEquals("charged", consumed[edited.exportUUID])
        assertEquals("free", consumed[plain.exportUUID])
        // both photos count as exported now
        assertTrue(opened.second.all { runBlocking { DBHelper.getFileDao().getFileById(it.fileId!!) }!!.isExported.get() == true })

        // each photo was rendered, then saved as a finished album row with its JPEG in Pictures/像素蛋糕
        activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.IS_PENDING), null, null, null)!!.use { rows ->
            assertEquals(2, rows.count)
            // Every row is checked: relative path under Pictures, IS_PENDING back to 0, and the
            // DATA file's parent is that same folder on external storage.
            while (rows.moveToNext()) {
                assertEquals("Pictures/像素蛋糕", rows.getString(1))
                assertEquals(0, rows.getInt(2))
                val saved = File(rows.getString(0))
                assertEquals(File(Environment.getExternalStorageDirectory(), "Pictures/像素蛋糕"), saved.parentFile)
                // openProject makes photo i 40 + i pixels wide, so the saved JPEGs are 41 and 42
                // wide; the range accepts either photo in either row order.
                assertTrue(ImageIO.read(saved)?.width in 41..42)
            }
        }
    }

    @Test
    fun anExportSwipedAwayWhileItsLastPhotoIsSavedEndsAtOnceWhenContinued() {
        signIn("13900000040")
        PhoneGallery.install()
        val opened = openProject("续导", 2)
        // the app is swiped away (TaskService.onTaskRemoved) while the last photo goes into the album
        val swipe = object : Observable.OnPropertyChangedCallback() {
            // Called on every change of either photo's exported flag; it suspends only when the
            // current task has no pending photos, that is when the last flag changes.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (ExportTask.currentTask?.pendingCount == 0) runBlocking { ExportService.suspendExport() }
            }
        }
        // Hooked onto both files before quickExport starts, since the callback must be in place
        // before the last photo is saved.
        opened.second.forEach { it.isExported.addOnPropertyChangedCallback(swipe) }
        waitForStatus(quickExport(opened), R.string.export_failed)
        // The suspended export stored here is what the continue page picks up.
        assertNotNull(runBlocking { DBHelper.getExportDao().getLatestSuspended() })

        // the next start's "Continue export": both photos are in the album already
        val intent = Intent(RuntimeEnvironment.getApplication(), ExportProgressActivity::class.java).putExtra("keyExportType", 2)
        // Both photos were saved before the suspend, so the continued run reaches success at once
        // and still counts two.
        val resumed = Robolectric.buildActivity(ExportProgressActivity::class.java, intent).setup().get()
        waitForStatus(resumed, R.string.export_success)
        assertEquals("2 photos exported", resumed.findViewById<TextView>(R.id.tv_share_title)!!.text.toString())
    }

    @Test
    fun aContinuedExportStillShowsItsResultWhenThePhoneIsTurned() {
        signIn("13900000040")
        PhoneGallery.install()
        val opened = openProject("旋转", 2)
        val swipe = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (ExportTask.currentTask?.pendingCount == 0) runBlocking { ExportService.suspendExport() }
            }
        }
        opened.second.forEach { it.isExported.addOnPropertyChangedCallback(swipe) }
        waitForStatus(quickExport(opened), R.string.export_failed)

        val intent = Intent(RuntimeEnvironment.getApplication(), ExportProgressActivity::class.java).putExtra("keyExportType", 2)
        // The controller is kept, not just the activity, so the same page can be rebuilt later.
        val controller = Robolectric.buildActivity(ExportProgressActivity::class.java, intent).setup()
        waitForStatus(controller.get(), R.string.export_success)
        // the page is built again from its saved state, as on a rotation
        val turned = controller.recreate().get()
        waitForStatus(turned, R.string.export_success)
        assertEquals("2 photos exported", turned.findViewById<TextView>(R.id.tv_share_title)!!.text.toString())
    }
}
