/*
 * Tests photo import two ways: through the UI, where MainActivity opens the Matisse picker on
 * photos registered with PhoneGallery, and directly through ImportService. Each test starts from a
 * fresh, consented, signed-in install made in signedIn and is signed out again in leave. photo
 * writes a small real JPEG, so imports copy actual bytes that can be compared. Robolectric records
 * started activities without running them, so each UI test takes the for-result intent from the
 * host's shadow and builds the picker from it. importInto wraps files as PickItems and captures
 * the two lists ImportService reports.
 */
package com.pelvofen.pixcake.ui.home

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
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
import com.xt.matisse.R as MatisseR
import com.xt.matisse.internal.ui.widget.IncapableDialog
import com.xt.matisse.ui.MatisseActivity
import launcher.PhoneGallery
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

/** Job 16: photos picked in the app's gallery are copied into a new project and open in the editor. */
@RunWith(RobolectricTestRunner::class)
class ImportPhotosTest {

    @Before
    fun signedIn() {
        // Reading handle first has the server initialised before login posts to its base URL.
        TestServer.handle
        // The order matters: the fresh install drops cached consent, consent is then set, and only
        // then does login store the user and reopen the database.
        SignedInUser.freshInstall()
        AppPrefs.setConsentGiven()
        SignedInUser.login("13800000016")
    }

    /**
     * Signs out and forgets consent after each test so later tests in the same sandbox start
     * clean.
     */
    @After
    fun leave() = SignedInUser.leave()

    /** A real 64x48 JPEG in the device's picture folder. */
    private fun photo(name: String): File {
        // The folder sits under the app's external files directory and is created if missing.
        val dir = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM").apply { mkdirs() }
        val image = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
        // Red is x*4 and green y*5, so the far corner (63, 47) gets red 252 and green 235, both
        // within a byte, giving a gradient rather than a flat image.
        for (x in 0 until 64) for (y in 0 until 48) image.setRGB(x, y, (x * 4 shl 16) or (y * 5 shl 8))
        return File(dir, name).also { ImageIO.write(image, "jpg", it) }
    }

    @Test
    fun pickedPhotosGoIntoANewProjectAndOpenTheEditor() {
        PhoneGallery.install()
        // The permission is granted so the picker can read the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val sources = listOf(photo("IMG_0001.jpg"), photo("IMG_0002.jpg")).onEach { PhoneGallery.add(it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling lets the home screen finish setting up before the button is clicked.
        Screen.idle()
        activity.requireViewById<View>(R.id.btn_pick_image).performClick()
        Screen.idle()
        // the app's gallery shows the phone's photos; the user selects both and imports them
        val request = shadowOf(activity).nextStartedActivityForResult
        // The picker activity is built by hand from the recorded request intent.
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, request.intent).setup().get()
        var grid: RecyclerView? = null
        // find returns the last shown grid with this id; assigning inside the lambda keeps the
        // view for the clicks after the wait.
        Screen.waitFor("photos") { grid = Screen.find(picker, MatisseR.id.recyclerview); grid?.childCount == 2 }
        // A click on each cell selects both photos.
        grid!!.children.forEach { it.performClick() }
        picker.requireViewById<View>(MatisseR.id.button_apply).performClick()
        // the new project's name is confirmed
        Screen.waitFor("name dialog") { Screen.find<View>(activity, WidgetR.id.tv_confirm) != null }
        // The confirm button on the name dialog creates the project and starts the copy.
        Screen.find<View>(activity, WidgetR.id.tv_confirm)!!.performClick()

        var files = emptyList<FileEntity>()
        // Importing gets 20 seconds instead of the default 10; files is re-read on each poll, so
        // the checks below use the final read.
        Screen.waitFor("imported", 20_000) { files = runBlocking { DBHelper.getFileDao().getAllFiles() }; files.size == 2 }
        assertEquals(sources.map { it.name }.toSet(), files.map { it.name }.toSet())
        // Byte-for-byte equality with the source shows the file at storePath is a copy of the
        // original.
        assertArrayEquals(sources[0].readBytes(), File(files.single { it.name == "IMG_0001.jpg" }.storePath).readBytes())
        // peek leaves the started activity in the queue; only its class name is checked.
        Screen.waitFor("editor") {
            shadowOf(activity).peekNextStartedActivity()?.component?.className == EditActivity::class.java.name
        }
    }

    /** Issue 39.6: the phone has its gallery (PhoneLauncher.phone()); an edit link opens the picker on its photos. */
    @Test
    fun anEditLinkOpensThePickerOnThePhonesPhotos() {
        PhoneGallery.add(photo("IMG_0003.jpg"))
        // what the edit link's dispatcher hands the main screen
        val link = Intent().putExtra("edit_uri", Uri.parse("pixcakemobile://edit?from=link"))
        // The edit_uri extra alone makes MainActivity open the picker, with no button click.
        val home = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // Polled because the picker is requested after setup, not during it.
        Screen.waitFor("the picker") { shadowOf(home).peekNextStartedActivityForResult() != null }
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        // One photo in the gallery gives one cell in the grid.
        Screen.waitFor("the photo") { Screen.find<RecyclerView>(picker, MatisseR.id.recyclerview)?.childCount == 1 }
    }

    @Test
    fun aPhotoPastTheLimitIsRefused() {
        PhoneGallery.install()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { PhoneGallery.add(photo(it)) }
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A standalone ImagePickUtil with a no-op listener is attached to the host and asked for
        // at most two photos.
        ImagePickUtil(object : ImagePickUtil.ImagePickListener {
            override fun onImagesPicked(itemList: List<ImagePickUtil.PickItem>) = Unit
        }).apply { attach(host) }.pickImage(maxSelectable = 2)
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        var grid: RecyclerView? = null
        Screen.waitFor("photos") { grid = Screen.find(picker, MatisseR.id.recyclerview); grid?.childCount == 3 }
        // Three clicks against a limit of two, so the third selection is refused.
        grid!!.children.forEach { it.performClick() }
        Screen.idle()
        // The apply label counts only the two accepted photos.
        assertEquals("Import (2)", picker.requireViewById<TextView>(MatisseR.id.button_apply).text)
        // The refusal is shown as an IncapableDialog, looked up by its class name as the fragment
        // tag.
        assertTrue(picker.supportFragmentManager.findFragmentByTag(IncapableDialog::class.java.name) != null)
    }

    /** The album chosen in the list is gone (its photos deleted) when the picker is rotated. */
    @Test
    fun aChosenAlbumThatIsGoneShowsAllPhotosAfterARotation() {
        PhoneGallery.install()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        PhoneGallery.add(photo("a.jpg"))
        val b = photo("b.jpg")
        // b.jpg is moved into a folder named Other beside DCIM, giving a second album, and its
        // gallery URI is kept so it can be deleted later.
        val otherUri = PhoneGallery.add(File(File(b.parentFile!!.parentFile, "Other").apply { mkdirs() }, "b.jpg").also { b.renameTo(it) })
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ImagePickUtil(object : ImagePickUtil.ImagePickListener {
            override fun onImagesPicked(itemList: List<ImagePickUtil.PickItem>) = Unit
        }).apply { attach(host) }.pickImage(maxSelectable = 2)
        val controller = Robolectric.buildActivity(MatisseActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup()
        // Both photos show in the all-photos view at first.
        Screen.waitFor("photos") { Screen.find<RecyclerView>(controller.get(), MatisseR.id.recyclerview)?.childCount == 2 }
        // the user opens the album list and chooses the other folder
        controller.get().requireViewById<View>(MatisseR.id.ll_selected_album).performClick()
        Screen.idle()
        // The album list opens as a popup window, so it is reached through the application
        // shadow's latest popup rather than the activity's views.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ViewGroup
        // The popup's content is either the ListView itself or a group that holds one.
        val rows = (list as? ListView ?: list.children.filterIsInstance<ListView>().first()).children
        rows.first { it.findViewById<TextView>(MatisseR.id.album_name)?.text == "Other" }.performClick()
        // The Other album holds only b.jpg, so one cell.
        Screen.waitFor("the other album") { Screen.find<RecyclerView>(controller.get(), MatisseR.id.recyclerview)?.childCount == 1 }

        // its photo is deleted elsewhere, then the phone is turned
        RuntimeEnvironment.getApplication().contentResolver.delete(otherUri, null, null)
        // Recreating the activity stands in for a rotation; the album chosen before it no longer
        // has any photo.
        controller.recreate()
        // After recreation the grid shows one photo, a.jpg, the only one left.
        Screen.waitFor("all photos") { Screen.find<RecyclerView>(controller.get(), MatisseR.id.recyclerview)?.childCount == 1 }
        val picker = controller.get()
        // The selected-album label falls back to the all-photos name.
        assertEquals(picker.getString(MatisseR.string.album_name_all), picker.requireViewById<TextView>(MatisseR.id.tv_selected_album).text.toString())
    }

    /**
     * Runs ImportService.importByUrl with a callback that records what onFilesImported receives;
     * result!! throws if that callback never fires.
     */
    private fun importInto(project: ProjectEntity?, vararg files: File): Pair<List<FileEntity>, List<Any>> {
        var result: Pair<List<FileEntity>, List<Any>>? = null
        val callback = object : ImportService.ImportCallback {
            override fun onImagesReady(images: List<*>) = Unit
            override fun onFilesImported(files: List<FileEntity>, images: List<Any>) { result = files to images }
            override fun onLowMemory() = Unit
            override suspend fun onConfirm(confirmation: Boolean, data: Any?) = Unit
        }
        // Every file is passed as image/jpeg whatever its extension, including the .heic file.
        val items = files.map { ImagePickUtil.PickItem(Uri.fromFile(it), "image/jpeg", it.name, it.extension) }
        runBlocking { ImportService.importByUrl(items, project, callback, ImportType.ALBUM) }
        return result!!
    }

    @Test
    fun thePhotoAlreadyInTheProjectAndUnsupportedFormatsAreSkipped() {
        // createProject returns a nullable project, and !! fails the test at once if none is made.
        val project = runBlocking { ImportService.createProject("导入", 1601L, true)!! }
        val jpeg = photo("a.jpg")
        // The first import of a.jpg adds one file.
        assertEquals(1, importInto(project, jpeg).first.size)
        val heic = photo("b.heic")
        // On the second import a.jpg is already in the project and b.heic is a format the import
        // skips, so nothing new is done.
        val (done, failed) = importInto(project, jpeg, heic)
        assertTrue(done.isEmpty())
        // Both skipped files are reported in the second list.
        assertEquals(2, failed.size)
        // The database still holds the one file from the first import.
        assertEquals(1, runBlocking { DBHelper.getFileDao().getAllFiles() }.size)
    }

    @Test
    fun photosAddedLaterAddToTheProjectsCount() {
        val project = runBlocking { ImportService.createProject("追加", 1602L, true)!! }
        // The project's count and covers are updated from the imported files; the update completes
        // later, so the count is polled.
        ProjectService.updateProjectCoversAndTotalCount(project, true, importInto(project, photo("d.jpg"), photo("e.jpg")).first)
        Screen.waitFor("two counted") { runBlocking { DBHelper.getProjectDao().getProjectById(project.projectId) }?.count == 2 }
        // A later import of one more photo should add to the count, not replace it.
        ProjectService.updateProjectCoversAndTotalCount(project, true, importInto(project, photo("f.jpg")).first)
        Screen.waitFor("three counted") { runBlocking { DBHelper.getProjectDao().getProjectById(project.projectId) }?.count == 3 }
        // Three photos imported in all give three covers.
        assertEquals(3, runBlocking { DBHelper.getProjectDao().getProjectById(project.projectId) }!!.covers!!.size)
    }

    @Test
    fun withoutAProjectNothingIsImported() {
        // With a null project the file is reported in the second list and none is imported.
        val (done, failed) = importInto(null, photo("c.jpg"))
        assertTrue(done.isEmpty())
        assertEquals(1, failed.size)
    }
}
