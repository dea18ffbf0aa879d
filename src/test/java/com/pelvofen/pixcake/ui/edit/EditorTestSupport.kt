package com.pelvofen.pixcake.ui.edit

import android.app.Activity
import android.net.Uri
import android.os.Looper
import app.prefs.AppPrefs
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.network.LoginModel
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.common.ImagePickUtil
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pixcake.ui.login.LoginViewModel
import app.ralvenix.ProjectEditorNavigator
import androidx.lifecycle.ViewModelProvider
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.EffectQueue
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import android.os.Environment
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** A project with real JPEGs made by the app's own import code, the editor opened on it, and sign-in. */
object EditorTestSupport {

    /**
     * Runs the main looper until [done] holds (the app's work runs on IO threads and posts back); 20 s by default.
     * The phone's clock moves with the wait: once the canvas shows, the display hands out frames as time passes.
     */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits until the editor's effect queue has nothing running or waiting and the main thread nothing due. The queue
     * lives as long as this JVM, and Robolectric drops the main thread's messages when a test ends: a queued task left
     * waiting for the main thread would hold the queue, and the next test's editor, for good.
     */
    fun awaitQueueIdle() = waitUntil("the effect queue idle") {
        EffectQueue.syncQueue.getRunningSource() == null && EffectQueue.syncQueue.isPendingEmpty() && shadowOf(Looper.getMainLooper()).isIdle
    }

    /** Lets the app's background work run for a while (for checks that nothing happened). */
    fun settle(millis: Long = 1_500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** A small real JPEG of the given colour. */
    fun jpeg(name: String, rgb: Int): File {
        val image = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 48) image.setRGB(x, y, rgb)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        ImageIO.write(image, "jpg", file)
        return file
    }

    /** Creates a project (offline) and imports [count] JPEGs into it as the album import does. */
    fun projectWithPhotos(count: Int, name: String = "Trip"): Pair<ProjectEntity, List<FileEntity>> {
        TestServer.handle
        // the phone has 2 GB free (the import checks the free space first)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000)
        val project = runBlocking { ImportService.createProject(name, 9001L + System.nanoTime() % 1000, true) }!!
        val items = (1..count).map { index ->
            ImagePickUtil.PickItem(Uri.fromFile(jpeg("photo$index.jpg", 0x203040 * index)), "image/jpeg", "photo$index", "jpg")
        }
        var imported: List<FileEntity>? = null
        // the import copies each photo and has the renderer make its thumbnail
        runBlocking {
            withTimeout(30_000) {
                ImportService.importByUrl(items, project, object : ImportService.ImportCallback {
                    override fun onImagesReady(images: List<*>) {}
                    override fun onFilesImported(files: List<FileEntity>, images: List<Any>) { imported = files }
                    override fun onLowMemory() {}
                    override suspend fun onConfirm(confirmation: Boolean, data: Any?) {}
                })
            }
        }
        val files = imported!!
        check(files.size == count) { "imported ${files.size} of $count" }
        return project to files
    }

    /**
     * Opens the editor the way the project list does (route with the project JSON and the file id);
     * [link] adds an edit link's parameters (module, subModule, …) as home passes them on.
     */
    fun openEditor(project: ProjectEntity, fileId: Long, vararg link: Pair<String, String>): EditActivity {
        // as after a fresh launch: an earlier test's editor in this sandbox was never released
        ImportService.currentFiles = null
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ProjectEditorNavigator.openProjectEditor(host, project, fileId)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(host).nextStartedActivity
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        checkNotNull(intent) { "the editor was not started" }
        check(intent.component?.className == EditActivity::class.java.name) { "started ${intent.component}" }
        link.forEach { (key, value) -> intent.putExtra(key, value) }
        val activity = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the editor's start-up work (the engine, the photo's preview) runs on a queue this JVM keeps:
        // a test that ended in the middle of it would leave the queue waiting for the next test's editor
        waitUntil("the photo shown") { EffectEngine.currentFile?.fileId == fileId && !EffectEngine.isPreviewing() }
        settle(1_500)
        return activity
    }

    /** The rows the database holds for the project's photos. */
    fun storedFiles(projectId: Long): List<FileEntity> = runBlocking { DBHelper.getFileDao().getFilesByProjectId(projectId) }

    /** A panel slider released at [value]: the value is set, then the change is committed. */
    fun slide(flag: EffectFlag, value: Float, type: EffectFlagType = EffectFlagType.palette_common) {
        val model = checkNotNull(EffectEngine.findOrCreateFlagModel(flag.value, type)) { "no model for $flag/$type" }
        EffectEngine.setEffectValue(model, value, false)
        EffectEngine.processChange(true, "SeekBar")
    }

    /** Opens the editor on a new project's first photo and waits until the engine holds it. */
    fun editorOnFirstPhoto(count: Int = 1, vararg link: Pair<String, String>): Triple<EditActivity, List<FileEntity>, EditImageViewModel> {
        val (project, files) = projectWithPhotos(count)
        val activity = openEditor(project, files[0].fileId, *link)
        val images = ViewModelProvider(activity)[EditImageViewModel::class.java]
        try {
            waitUntil("the photo in the engine") {
                images.filteredItems.size == count && EffectEngine.currentFile?.fileId == files[0].fileId &&
                    EffectEngine.currentFile?.effect != null && !EffectEngine.isPreviewing()
            }
        } catch (e: IllegalStateException) {
            throw IllegalStateException(
                "${e.message}: items ${images.filteredItems.size}, selected ${images.selectItem.get()?.fileEntity?.fileId}, " +
                    "engine file ${EffectEngine.currentFile?.fileId} effect ${EffectEngine.currentFile?.effect}, " +
                    "project ${EffectEngine.currentProject?.projectId}, preview ${EffectEngine.currentPreviewFileId()}", e
            )
        }
        return Triple(activity, files, images)
    }

    /** Changes [flag] and waits for the stored effect and the new history step. */
    fun changeAndAwaitStep(activity: EditActivity, flag: EffectFlag, value: Float, type: EffectFlagType = EffectFlagType.palette_common) {
        val history = activity.viewModel.effectHistoryViewModel
        val before = history.historyList.size
        val effectBefore = EffectEngine.currentFile?.effectId
        slide(flag, value, type)
        waitUntil("the history step of $flag") { history.historyList.size == before + 1 }
        waitUntil("the effect of $flag stored") { EffectEngine.currentFile?.effectId != effectBefore }
    }

    /** Asks the stand-in server for a code and logs in with it, as the SMS login screen does. */
    fun signIn(phone: String = "13800138000"): LoginModel {
        val server = TestServer.handle
        val viewModel = LoginViewModel()
        viewModel.phoneNumber = phone
        viewModel.onResendClick()
        waitUntil("a code for $phone") { server.issuedCode("86", phone) != null }
        viewModel.primaryAccount = server.issuedCode("86", phone)!!
        viewModel.startLogin(loginActionType = "phone_number")
        try {
            waitUntil("login") { AppPrefs.isLoggedIn() }
        } catch (e: IllegalStateException) {
            throw IllegalStateException("${e.message}: ${viewModel.uiState.value}", e)
        }
        viewModel.stopCountdown()
        return AppPrefs.loginInfo!!
    }
}
