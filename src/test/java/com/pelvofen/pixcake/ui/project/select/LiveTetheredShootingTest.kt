/*
 * Tests tethered shooting against a test camera made from a temporary card folder: CameraManager
 * connects to it, SelectProjectActivity picks or creates a project, and shots are imported through
 * ImportService. Setup signs in and puts one photo on the card before any test connects, and
 * teardown detaches the camera. The shooting tests wait for a PTP-family connection before asking
 * for images, and several tests reuse the first image handle, which is that photo. The
 * project-page tests drive the list rows and the create-project dialog through their views and
 * motion events.
 */
package com.pelvofen.pixcake.ui.project.select

import androidx.core.view.children
import com.drake.brv.utils.models
import camera.connection.state.isPtpFamily
import com.pelvofen.camera.CameraManager
import com.pelvofen.camera.entity.CameraImageEntity
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.preset.PresetEntity
import com.pelvofen.core.model.entity.preset.PresetCategoryEntity
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.impl.ImageCacheType
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.service.CameraCachePhotoManager
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pixcake.service.ImportType
import com.pelvofen.pixcake.ui.edit.EditActivity
import com.pelvofen.pixcake.ui.tether.TetherTestCamera
import com.pelvofen.pixcake.ui.tether.openEditor
import com.pelvofen.pixcake.ui.tether.signIn
import com.pelvofen.pixcake.ui.tether.waitFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import project.list.ProjectItem
import java.io.File
import java.util.Collections

/**
 * Job 20: tethered shooting picks the project (SelectProjectActivity opens it in the editor), and a
 * photo shot on the camera arrives as a captured image that goes into that project.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTetheredShootingTest {

    /**
     * A fresh folder for each test holds the card contents, so photos from one test do not carry
     * over.
     */
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var camera: TetherTestCamera

    @Before
    fun setUp() {
        TestServer.handle
        signIn("13800000020")
        camera = TetherTestCamera(tmp.newFolder("card"), "usb")
        // This photo is on the card before the camera connects; the tests that read imageHandles
        // first use it.
        camera.shoot("DSC0001.JPG")
    }

    @After
    fun tearDown() = camera.detach()

    @Test
    fun aNewShotArrivesForThePickedProject() {
        CameraManager.initializeAll()
        // Waits for a PTP-family connection before any project or capture steps.
        waitFor("camera connected for shooting") { CameraManager.connectState.value.isPtpFamily() }
        val project = runBlocking { ImportService.createProject("Live", 2001L, true)!! }
        // The collector adds from an IO coroutine, hence a synchronized list.
        val captured = Collections.synchronizedList(mutableListOf<CameraImageEntity>())
        val scope = CoroutineScope(Dispatchers.IO)
        // Collecting starts before the shot, so a capture emitted immediately is not missed.
        scope.launch { CameraManager.captureFlow.collect { captured.add(it) } }

        // Tether → shoot: the project is picked and opened in the editor
        val page = Robolectric.buildActivity(SelectProjectActivity::class.java).setup().get()
        pageRows(page).first { it.project.projectId == project.projectId }.clickCallback()
        waitFor("editor opened") {
            // Both the activity's and the application's next started intent are checked, because
            // either context may start the editor; peek leaves the intent in place.
            listOf(shadowOf(page).peekNextStartedActivity(), shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
                .any { it?.component?.className == EditActivity::class.java.name }
        }

        // a photo shot on the camera arrives (the photo already on the card does not)
        val shot = camera.shoot("DSC0002.JPG", 120)
        waitFor("the shot") { captured.isNotEmpty() }
        // The collector is cancelled before the count is read, so a later emission cannot change
        // the result.
        scope.cancel()
        // One capture, named DSC0002.JPG, shows that the photo that was already on the card was
        // not reported as a new shot.
        assertEquals(1, captured.size)
        assertEquals("DSC0002.JPG", captured[0].name())

        // imported into the open project with the chosen format, as the editor's tether helper does
        // (without its renderer thumbnail)
        val result = runBlocking {
            ImportService.importFromCamera(captured[0], project, ImportType.TETHER_CAMERA, CameraManager.selectedFormat.value, false) {}
        }
        val files = runBlocking { DBHelper.getFileDao().getFilesByProjectId(project.projectId) }
        assertEquals(true, result.fileEntity != null)
        assertEquals(1, files.size)
        // The stored file has exactly the shot's bytes.
        assertArrayEquals(shot.readBytes(), File(files.single().storePath).readBytes())
    }

    @Test
    fun aShotTakenWithNoProjectOpenIsOfferedWhenTheEditorOpens() {
        CameraManager.initializeAll()
        waitFor("camera connected") { CameraManager.connectState.value.isPtpFamily() }
        val project = runBlocking { ImportService.createProject("Later", 2002L, true)!! }
        // the main screen keeps a shot that no editor takes (MainCameraHelper's capture cache)
        val shot = runBlocking { CameraManager.getOriginImage(CameraManager.imageHandles.value!!.first()) }!!
        runBlocking { CameraCachePhotoManager.cacheCameraPhoto(shot) {} }

        // opening the project offers the kept shot; the user takes it
        openEditor(project)
        waitFor("the offer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The button is found by its localized "yes" text, searched through the whole dialog view
        // tree.
        val yes = findText(ShadowDialog.getLatestDialog().window!!.decorView, RuntimeEnvironment.getApplication().getString(R.string.yes))!!
        yes.performClick()
        waitFor("the kept shot imported") {
            runBlocking { DBHelper.getFileDao().getFilesByProjectId(project.projectId) }.size == 1
        }
        // After import, the cache of shots is emptied again.
        waitFor("the cache emptied") { runBlocking { CameraCachePhotoManager.getCachePhotoCount() } == 0 }
    }

    /** A shot for a project set to apply a preset gets that preset's effect, stored for the shot's own row. */
    @Test
    fun aShotForAPresetProjectStoresThePresetEffectForItsFile() {
        CameraManager.initializeAll()
        waitFor("camera connected") { CameraManager.connectState.value.isPtpFamily() }
        val project = runBlocking { ImportService.createProject("Preset", 2003L, true)!! }
        runBlocking {
            DBHelper.getPresetDao().insertCategory(PresetCategoryEntity(cateID = 71, cateOrder = 0))
            // Category 71 holds one preset under the suit id "suit71", which the project's ext
            // then names.
            DBHelper.getPresetDao().insertPresets(listOf(PresetEntity(cateId = 71, presetSuitId = "suit71", presetName = "Warm", sortIndex = 0)))
        }
        // Set on the in-memory project before import, and the project is then passed to
        // importFromCamera.
        project.ext.captureEffectPresetSuitId = "suit71"
        val shot = runBlocking { CameraManager.getOriginImage(CameraManager.imageHandles.value!!.first()) }!!
        val file = runBlocking {
            ImportService.importFromCamera(shot, project, ImportType.TETHER_CAMERA, CameraManager.selectedFormat.value, false) {}
        }.fileEntity!!
        val effect = runBlocking { DBHelper.getEffectDao().getEffectById(file.effectId!!) }!!
        assertEquals("suit71", effect.presetSuitId)
        // The effect row belongs to this file, and its preset suit id is the one set on the
        // project.
        assertEquals(file.fileId, effect.fileId)
    }

    /** A shot for a project whose name has a plus sign finds the thumbnail made at its import. */
    @Test
    fun aShotForAProjectWithAPlusInItsNameFindsItsThumbnail() {
        CameraManager.initializeAll()
        waitFor("camera connected") { CameraManager.connectState.value.isPtpFamily() }
        val project = runBlocking { ImportService.createProject("A+B", 2004L, true)!! }
        val shot = runBlocking { CameraManager.getOriginImage(CameraManager.imageHandles.value!!.first()) }!!
        val file = runBlocking {
            ImportService.importFromCamera(shot, project, ImportType.TETHER_CAMERA, CameraManager.selectedFormat.value, true) {}
        }.fileEntity!!
        // The thumbnail is looked up from the file entity alone, so it must be found for a project
        // whose name contains "+".
        assertTrue(EffectEngine.getImageCacheInfo(ImageCacheType.ORIGINAL_THUMB, null, file)!!.exists())
    }

    /** Issue 39.7: the create-project dialog's clear button shows its word. */
    @Test
    fun theCreateProjectDialogsClearButtonShowsItsWord() {
        val page = Robolectric.buildActivity(SelectProjectActivity::class.java).setup().get()
        // The first row opens the create-project dialog.
        pageRows(page).first().clickCallback()
        waitFor("the create-project dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val clear = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<android.view.View>(R.id.ivClear)!!
        val words = (clear.parent as android.view.ViewGroup).children
            .filter { it.isShown && it is android.widget.TextView && it !is android.widget.EditText }.map { (it as android.widget.TextView).text.toString() }
        assertEquals(listOf("Clear"), words.toList())
    }

    /** A name typed into the create-project dialog is the name the server gets too. */
    @Test
    fun aTypedProjectNameIsTheServersNameToo() {
        val page = Robolectric.buildActivity(SelectProjectActivity::class.java).setup().get()
        pageRows(page).first().clickCallback()
        waitFor("the create-project dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        dialog.findViewById<android.widget.EditText>(com.pelvofen.common.R.id.etInput)!!.setText("Typed name")
        dialog.findViewById<android.view.View>(com.pelvofen.common.R.id.tvConfirm)!!.performClick()
        // The name is checked in the local database first and then quoted in the server's state
        // JSON.
        waitFor("the project saved") { runBlocking { DBHelper.getProjectDao().listAllProjects() }.any { it.name == "Typed name" } }
        assertEquals(true, TestServer.handle.stateJson().contains("\"Typed name\""))
    }

    /** The create-project dialog does not come back empty and unclosable once the killed app is restored. */
    @Test
    fun theCreateProjectDialogIsNotRestoredWithoutItsContent() {
        val controller = Robolectric.buildActivity(SelectProjectActivity::class.java).setup()
        pageRows(controller.get()).first().clickCallback()
        waitFor("the create-project dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val saved = android.os.Bundle()
        // Pause, save and stop capture the state the system would keep before a killed app is
        // restored.
        controller.pause().saveInstanceState(saved).stop()
        val restored = Robolectric.buildActivity(SelectProjectActivity::class.java).setup(saved).get()
        // The main looper is idled so that restored fragments are attached before the lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, restored.supportFragmentManager.findFragmentByTag("CommonConfirmDialog"))
    }

    /** A drag that starts on the create tile scrolls the list; only a tap asks for a new project. */
    @Test
    fun aDragStartingOnTheCreateTileDoesNotAskForANewProject() {
        val page = Robolectric.buildActivity(SelectProjectActivity::class.java).setup().get()
        pageRows(page)
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvProject)!!
        // Waits for a laid-out first child with height, because the touch coordinates come from
        // its bounds.
        waitFor("the create tile laid out") { list.childCount > 0 && list.getChildAt(0).height > 0 }
        val tile = list.getChildAt(0)
        val x = tile.left + tile.width / 2f
        val y = tile.top + tile.height / 2f
        // lastOpenTime stays null until the page asks for a new project.
        val requests = androidx.lifecycle.ViewModelProvider(page)[SelectProjectViewModel::class.java].lastOpenTime
        // Sends one event at the tile's centre, moved vertically by dy; down time, event time and
        // meta state are all 0.
        fun send(action: Int, dy: Float) =
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y + dy, 0))

        send(android.view.MotionEvent.ACTION_DOWN, 0f)
        // Moving up by half the tile's height makes the gesture a drag, not a tap.
        send(android.view.MotionEvent.ACTION_MOVE, -tile.height / 2f)
        send(android.view.MotionEvent.ACTION_UP, -tile.height / 2f)
        assertEquals(null, requests.value)

        send(android.view.MotionEvent.ACTION_DOWN, 0f)
        send(android.view.MotionEvent.ACTION_UP, 0f)
        assertEquals(true, requests.value != null)
    }

    /** The rows the page bound from its own fetch (a second fetch would add to the same list while it fills). */
    private fun pageRows(page: SelectProjectActivity): List<ProjectItem> {
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvProject)!!
        // Waits for the page's own fetch to fill the list before reading its models.
        waitFor("the page's projects") { list.models?.isNotEmpty() == true }
        return list.models!!.map { it as ProjectItem }
    }

    /**
     * Searches depth-first through the children in order and returns the first TextView whose text
     * equals the given text, or null.
     */
    private fun findText(view: android.view.View, text: String): android.view.View? = when {
        view is android.widget.TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
