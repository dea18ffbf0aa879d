package com.pelvofen.pixcake.ui.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.prefs.AppPrefs
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.common.ImagePickUtil
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pixcake.service.ImportType
import com.pelvofen.pixcake.service.ProjectService
import com.pelvofen.pixcake.ui.MainActivity
import com.pelvofen.pixcake.ui.MainFragment
import com.pelvofen.pixcake.ui.edit.EditActivity
import com.pelvofen.pxwidget.R as WidgetR
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Job 16: photos picked on the device are copied into a new project and open in the editor. */
@RunWith(RobolectricTestRunner::class)
class ImportPhotosTest {

    @Before
    fun signedIn() {
        TestServer.handle
        SignedInUser.freshInstall()
        AppPrefs.setConsentGiven()
        SignedInUser.login("13800000016")
    }

    @After
    fun leave() = SignedInUser.leave()

    /** A real 64x48 JPEG in the device's picture folder. */
    private fun photo(name: String): File {
        val dir = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM").apply { mkdirs() }
        val image = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 48) image.setRGB(x, y, (x * 4 shl 16) or (y * 5 shl 8))
        return File(dir, name).also { ImageIO.write(image, "jpg", it) }
    }

    @Test
    fun pickedPhotoGoesIntoANewProjectAndOpensTheEditor() {
        val source = photo("IMG_0001.jpg")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.idle()
        activity.requireViewById<View>(R.id.btn_pick_image).performClick()
        Screen.idle()
        // the picker asks the system's document picker; the user picks the photo
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(source)))
        // the new project's name is confirmed
        Screen.waitFor("name dialog") { Screen.find<View>(activity, WidgetR.id.tv_confirm) != null }
        Screen.find<View>(activity, WidgetR.id.tv_confirm)!!.performClick()

        var files = emptyList<FileEntity>()
        Screen.waitFor("imported", 20_000) { files = runBlocking { DBHelper.getFileDao().getAllFiles() }; files.isNotEmpty() }
        val imported = files.single()
        assertEquals("IMG_0001.jpg", imported.name)
        assertArrayEquals(source.readBytes(), File(imported.storePath).readBytes())
        Screen.waitFor("editor") {
            shadowOf(activity).peekNextStartedActivity()?.component?.className == EditActivity::class.java.name
        }
    }

    private fun importInto(project: ProjectEntity?, vararg files: File): Pair<List<FileEntity>, List<Any>> {
        var result: Pair<List<FileEntity>, List<Any>>? = null
        val callback = object : ImportService.ImportCallback {
            override fun onImagesReady(images: List<*>) = Unit
            override fun onFilesImported(files: List<FileEntity>, images: List<Any>) { result = files to images }
            override fun onLowMemory() = Unit
            override suspend fun onConfirm(confirmation: Boolean, data: Any?) = Unit
        }
        val items = files.map { ImagePickUtil.PickItem(Uri.fromFile(it), "image/jpeg", it.name, it.extension) }
        runBlocking { ImportService.importByUrl(items, project, callback, ImportType.ALBUM) }
        return result!!
    }

    @Test
    fun thePhotoAlreadyInTheProjectAndUnsupportedFormatsAreSkipped() {
        val project = runBlocking { ImportService.createProject("导入", 1601L, true)!! }
        val jpeg = photo("a.jpg")
        assertEquals(1, importInto(project, jpeg).first.size)
        val heic = photo("b.heic")
        val (done, failed) = importInto(project, jpeg, heic)
        assertTrue(done.isEmpty())
        assertEquals(2, failed.size)
        assertEquals(1, runBlocking { DBHelper.getFileDao().getAllFiles() }.size)
    }

    @Test
    fun photosAddedLaterAddToTheProjectsCount() {
        val project = runBlocking { ImportService.createProject("追加", 1602L, true)!! }
        ProjectService.updateProjectCoversAndTotalCount(project, true, importInto(project, photo("d.jpg"), photo("e.jpg")).first)
        Screen.waitFor("two counted") { runBlocking { DBHelper.getProjectDao().getProjectById(project.projectId) }?.count == 2 }
        ProjectService.updateProjectCoversAndTotalCount(project, true, importInto(project, photo("f.jpg")).first)
        Screen.waitFor("three counted") { runBlocking { DBHelper.getProjectDao().getProjectById(project.projectId) }?.count == 3 }
        assertEquals(3, runBlocking { DBHelper.getProjectDao().getProjectById(project.projectId) }!!.covers!!.size)
    }

    @Test
    fun withoutAProjectNothingIsImported() {
        val (done, failed) = importInto(null, photo("c.jpg"))
        assertTrue(done.isEmpty())
        assertEquals(1, failed.size)
    }
}
