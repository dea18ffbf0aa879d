/*
 * Runs USB tethering end to end, with a temporary folder serving as the camera's card over the usb
 * link. CameraManager.initializeAll connects to it, and the tests poll CameraManager's state
 * flows. The main test lists and selects thumbnails through TetherViewModel, passes the selected
 * handles as JSON to ImportProjectActivity, taps a newly created project, and compares the
 * imported copies byte for byte. Other tests cover an empty card, unplugging, the image-quality
 * property and the import page's binding variable. Setup signs in before creating the camera;
 * teardown detaches it so the next test starts with no camera.
 */
package com.pelvofen.pixcake.ui.tether

import android.content.Intent
import android.view.LayoutInflater
import app.media.JsonUtil
import camera.connection.state.ConnectState
import camera.connection.state.isIdle
import camera.connection.state.isUsbMode
import com.drake.brv.utils.models
import com.ixribex.cameraptp.ptp.Camera
import com.pelvofen.camera.CameraController
import com.pelvofen.camera.CameraManager
import com.pelvofen.camera.entity.CameraConnectTypeEntity
import com.pelvofen.camera.entity.PhotoFormatEntity
import com.pelvofen.core.database.DBHelper
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.databinding.ActivityImportProjectBinding
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pixcake.ui.project.imp.ImportProjectActivity
import com.pelvofen.pixcake.ui.project.imp.ImportProjectViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import project.list.ProjectItem
import java.io.File

/** Job 18: a camera on USB is connected, its card is listed, and chosen photos go into a project. */
@RunWith(RobolectricTestRunner::class)
class UsbTetheringImportTest {

    @get:Rule val tmp = TemporaryFolder()
    private lateinit var camera: TetherTestCamera

    @Before
    fun setUp() {
        TestServer.handle
        signIn("13800000018")
        camera = TetherTestCamera(tmp.newFolder("card"), "usb")
    }

    @After
    fun tearDown() = camera.detach()

    @Test
    fun cardPhotosAreListedAndImportedIntoANewProject() {
        // Different shade values give the two JPEGs different pixels, so the byte comparison later
        // can tell the copies apart.
        val first = camera.shoot("DSC0001.JPG", 10)
        val second = camera.shoot("DSC0002.JPG", 90)
        // the main screen starts the camera SDKs (MainCameraHelper.onCreate)
        CameraManager.initializeAll()
        waitFor("USB camera connected with its card listed") {
            // The connection and the card listing finish on the camera's own threads. The
            // condition needs both USB mode and exactly the two shots as image handles.
            CameraManager.connectState.value.isUsbMode() && CameraManager.imageHandles.value?.size == 2
        }
        assertEquals(CameraConnectTypeEntity.USB_PtpMtpMode, (CameraManager.connectState.value as ConnectState.ConnectedEntity).connectType)

        // the tether tab fetches the thumbnails; the user picks both photos
        val tab = TetherViewModel()
        tab.startInitialFetch()
        waitFor("thumbnails") { tab.itemsStateFlow.value?.size == 2 }
        val items = tab.itemsStateFlow.value!!
        // Every thumbnail must already exist as a non-empty file before it is picked.
        items.forEach { assertTrue(File(it.imagePath).length() > 0) }
        items.forEach { it.clickCommand.execute(it) }
        assertEquals(2, tab.getSelectedHandlers().size)

        // a new project, then the import page imports the chosen photos into it
        val project = runBlocking { ImportService.createProject("Studio", 1801L, true)!! }
        val intent = Intent(RuntimeEnvironment.getApplication(), ImportProjectActivity::class.java)
            .putExtra("handles", JsonUtil.toJson(tab.getSelectedHandlers()))
        val page = Robolectric.buildActivity(ImportProjectActivity::class.java, intent).setup().get()
        // the page lists the projects with the handles it was given; the user taps the new one
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvProject)!!
        waitFor("project list") { list.models?.isNotEmpty() == true }
        // Only the row whose project id matches the new project is tapped, through its click
        // callback, which starts the import of the given handles.
        list.models!!.map { it as ProjectItem }.last { it.project.projectId == project.projectId }.clickCallback()

        // The import gets a longer 20 s limit. It counts as done once the file table holds two
        // rows for this project.
        waitFor("photos imported", 20_000) {
            runBlocking { DBHelper.getFileDao().getFilesByProjectId(project.projectId) }.size == 2
        }
        val files = runBlocking { DBHelper.getFileDao().getFilesByProjectId(project.projectId) }
        // The any checks do not depend on the order in which the rows come back.
        val copies = files.map { File(it.storePath).readBytes() }
        assertTrue(copies.any { it.contentEquals(first.readBytes()) })
        assertTrue(copies.any { it.contentEquals(second.readBytes()) })
        waitFor("editor opened") { page.isFinishing }
        // the editor opens on the first imported photo, by its row id
        val editor = org.robolectric.Shadows.shadowOf(page).nextStartedActivity
            ?: org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The editor intent may be recorded on the page's shadow or on the application's, hence
        // the fallback. FILE_ID must match one of the imported rows, and -1 marks a missing extra.
        assertTrue(editor.getLongExtra("FILE_ID", -1L) in files.map { it.fileId })
    }

    @Test
    fun anEmptyCardListsNothingRatherThanLoadingForever() {
        CameraManager.initializeAll()
        waitFor("USB camera connected with its empty card") {
            CameraManager.connectState.value.isUsbMode() && CameraManager.imageHandles.value?.isEmpty() == true
        }
        // the tab lists the card, then lists it again when the card is chosen (as the tab does)
        val tab = TetherViewModel()
        tab.startInitialFetch()
        waitFor("the first listing") { tab.itemsStateFlow.value != null }
        // A second listing, as the tab does when the card is chosen, must still settle on an empty
        // list; a null value would count as a failure.
        tab.restartFetch()
        assertEquals(emptyList<Any>(), tab.itemsStateFlow.value)
    }

    @Test
    fun unpluggingTheCameraDisconnectsIt() {
        camera.shoot("DSC0001.JPG")
        CameraManager.initializeAll()
        waitFor("connected") { CameraManager.connectState.value.isUsbMode() }
        CameraController.shutdownCamera()
        waitFor("disconnected") { CameraManager.connectState.value.isIdle() }
        // After shutdown the handle list is reset to null, not to an empty list.
        assertEquals(null, CameraManager.imageHandles.value)
    }

    @Test
    fun onlyTheImageQualityPropertySetsThePhotoFormat() {
        CameraManager.initializeAll()
        waitFor("connected") { CameraManager.connectState.value.isUsbMode() }
        // The private static camera field is read by reflection so the test can feed property
        // reports as if the camera had sent them.
        val usb = CameraController::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(null) as Camera
        // the camera reports its image quality (RAW), then its ISO
        usb.setValueProperty(Camera.PropertyId.PropertyImageQuality, 1, 0)
        usb.setValueProperty(Camera.PropertyId.PropertyIsoSpeed, 400, 0)
        var answered = false
        // The rating call is only a marker: once its callback runs, the test treats both earlier
        // reports as handled.
        usb.setCameraRating(-1, 0) { answered = true }
        waitFor("both reports handled") { answered }
        // The later ISO report of 400 must not change either format away from the RAW set by the
        // image-quality report.
        assertEquals(PhotoFormatEntity.RAW, CameraManager.selectedFormat.value)
        assertEquals(PhotoFormatEntity.RAW, CameraManager.supportedFormat.value)
    }

    @Test
    fun theImportPageTakesItsModelByTheViewModelIdOfTheOtherScreens() {
        val binding = ActivityImportProjectBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        val model = ImportProjectViewModel()
        // 5: the view-model variable id the other screens bind with (BaseActivity.getBindingVariable)
        assertTrue(binding.setVariable(5, model))
        assertEquals(model, binding.viewModel)
    }
}
