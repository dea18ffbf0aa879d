package com.pelvofen.pixcake.ui.edit

import android.app.Activity
import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.effect.jni.EngineService
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.EditorTestSupport.waitUntil
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OpenProjectInEditorTest {

    /** The editor's queue left idle for the next test: see [EditorTestSupport.awaitQueueIdle]. */
    @After
    fun awaitQueueIdle() = EditorTestSupport.awaitQueueIdle()

    @Test
    fun theEditorListsTheProjectsPhotosAndShowsTheTappedOne() {
        val (project, files) = EditorTestSupport.projectWithPhotos(3)
        val activity = EditorTestSupport.openEditor(project, files[1].fileId)

        val images = ViewModelProvider(activity)[EditImageViewModel::class.java]
        waitUntil("the photo strip") { images.filteredItems.size == 3 && images.selectItem.get() != null }
        assertEquals(files[1].fileId, images.selectItem.get()!!.fileEntity.fileId)
        assertEquals("Trip(3)", images.title.get())
        assertEquals(project.projectId, activity.viewModel.project.projectId)
        // the category menu of the editor (preset, palette, portrait, …) is filled
        assertFalse(activity.viewModel.categoryMenus.value.isNullOrEmpty())
        // a project saved by this app version gives the engine the same version twice (app-build)
        assertEquals(EngineService.currentConfig.projectAppVersion, EngineService.currentConfig.currentAppVersion)
    }

    @Test
    fun anEditLinkOpensItsModulesPanelOnItsSubModule() {
        // pixcakemobile://edit?module=palette&subModule=whiteBalance, passed on by home after the import
        val (activity, _, _) = EditorTestSupport.editorOnFirstPhoto(1, "module" to "palette", "subModule" to "whiteBalance")
        // the link's tab clicks itself once its row is bound: the palette panel opens on white balance
        waitUntil("the palette panel") { activity.viewModel.editState.currentTab.get() == EffectTab.PALETTE && activity.panelHelper.showing }
        waitUntil("white balance chosen") {
            activity.viewModel.effectViewModel.categories?.getOrNull(activity.panelHelper.getSelectedPosition())?.category == EffectCategory.white_balance_cate
        }
    }

    @Test
    fun theBackKeyLeavesTheEditorWithAReleaseResult() {
        val (activity, _, _) = EditorTestSupport.editorOnFirstPhoto()
        // the back key as the system delivers it: down, then up
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        waitUntil("the editor finishing") { activity.isFinishing }
        // the caller is told to release the edit session
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("needRelease", false))
    }
}
