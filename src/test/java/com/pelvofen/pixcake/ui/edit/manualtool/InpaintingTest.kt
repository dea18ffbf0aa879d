/*
 * Drives the inpainting controller both on a bare editor layout and inside the full editor. The
 * first test picks tools by panel index and checks which tool is pending, which tools are listed
 * as used, and how confirm and reset respond to a recorded step. The second test opens the editor
 * on the spot healing submodule and checks that the size slider and the flag model agree. It then
 * draws one stroke on the canvas and confirms it. After each test the editor's queue is drained so
 * that the next one starts from idle.
 */
package com.pelvofen.pixcake.ui.edit.manualtool

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.SurfaceView
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.EditActivity
import com.pelvofen.pixcake.ui.edit.EditorTestSupport
import com.pelvofen.pixcake.ui.edit.EditorTestSupport.waitUntil
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import effect.ext.getModuleStorePath
import java.io.File
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.pixcake.ui.edit.manualtool.inpaint.EditInpaintController
import effect.tab.EffectCategoryModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 31: the inpainting panel's tools, its toolbar state and its brush. */
@RunWith(RobolectricTestRunner::class)
class InpaintingTest {

    /** The editor's queue left idle for the next test: see [EditorTestSupport.awaitQueueIdle]. */
    @After
    fun awaitQueueIdle() = EditorTestSupport.awaitQueueIdle()

    @Test
    fun choosingPatchThenCloneStampRecordsBothAndAStepEnablesConfirm() {
        // The controller is built before the activity is set up, in the order that onEditScreen
        // follows.
        val (controller, binding) = onEditScreen { activity, binding -> EditInpaintController(activity, binding, false) }
        val toolbar = binding.editToolbar.getBindingInpaint()

        // Index 1 and index 2 stand for the patch tab and the clone stamp tab. The index later
        // maps back to its category through toEffectCategory.
        controller.onCategorySelected(1, EffectCategoryModel(EffectCategory.inpainting_patchTool, EffectFlagType.ext, null))
        controller.onCategorySelected(2, EffectCategoryModel(EffectCategory.inpainting_cloneStamp, EffectFlagType.ext, null))
        // Only the last tool chosen stays pending, while the used-tools list keeps both of them in
        // the order they were picked.
        assertEquals(EffectCategory.inpainting_cloneStamp, controller.getInpaintTool().pendingCategory)
        assertEquals(listOf("patch_tool", "clone_stamp_tool"), controller.manualToolViewModel.getUsedToolsList())
        assertEquals(EffectCategory.inpainting_patchTool, controller.toEffectCategory(1))

        // nothing painted yet: neither confirm nor reset
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(toolbar.confirmButton.isEnabled)
        assertFalse(toolbar.resetButton.isEnabled)
        // a stroke that changed the photo
        controller.onError("heal-1")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(toolbar.confirmButton.isEnabled)
        assertTrue(toolbar.resetButton.isEnabled)
    }

    @Test
    fun theBrushOpensAtItsSizeAndAStrokeAtThatSizeIsStored() {
        val (activity, _, _) = EditorTestSupport.editorOnFirstPhoto(1, "module" to "inpainting", "subModule" to "spotHealing")
        val canvas = activity.findViewById<SurfaceView>(R.id.canvasView)!!
        // The controller is a private field of EditActivity, so it is read through reflection.
        val controller = EditActivity::class.java.getDeclaredField("editInpaintController").apply { isAccessible = true }.get(activity) as EditInpaintController
        // The panel and the engine's inpaint tool appear asynchronously after the activity opens,
        // so the test waits for both.
        waitUntil("the inpaint panel") { activity.panelHelper.showing && EffectEngine.inpaintTool != null }

        // the size slider opens at the brush's default size, the value the brush is given (its flag's)
        val size = activity.viewModel.effectViewModel.categories!!.first { it.category == EffectCategory.inpainting_spotHealing }
            .items.filterIsInstance<EffectSeekBarItemModel>().first { it.flagModel?.flag == EffectFlag.inpainting_size }
        waitUntil("the slider at the opening size") { (size.progress2.get() ?: 0f) > 0f }
        // Both the slider and the flag must show 13: progress2 holds it directly, while the flag
        // holds a fraction that is multiplied by 100 (0.13 × 100 = 13).
        assertEquals(13, size.progress2.get()!!.toInt())
        assertEquals(13, (size.flagModel!!.floatValue!! * 100).toInt())

        // one stroke across the photo, then confirm: the stroke is stored with the photo's effect.
        // The brush is made on the editor's queue; till then the loading dialog covers the canvas.
        waitUntil("the brush ready") { controller.getInpaintTool().prepareJob?.isCompleted == true }
        val down = SystemClock.uptimeMillis()
        val (w, h) = canvas.width.toFloat() to canvas.height.toFloat()
        canvas.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, w * 0.3f, h * 0.5f, 0))
        // There are ten moves of 0.03 width each, so the last move reaches 0.3 + 10 × 0.03 = 0.6,
        // where ACTION_UP lands. settle gives each move time to be processed.
        for (i in 1..10) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, w * (0.3f + i * 0.03f), h * 0.5f, 0))
            EditorTestSupport.settle(30)
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, w * 0.6f, h * 0.5f, 0))
        // Confirm is pressed only after exactly one step has been recorded, so that step is what
        // gets saved.
        waitUntil("the stroke recorded") { controller.manualToolViewModel.stateFlow.value.historyActions.size == 1 }
        controller.toolbarBinding.confirmButton.performClick()
        waitUntil("the stroke stored") {
            // The store file may not exist until confirm has been processed, so
            // takeIf(File::exists) keeps the poll from throwing before the file is written.
            EffectEngine.currentFile?.effect?.getModuleStorePath(EffectModule.INPAINTING_SPOT_HEALING)
                ?.let { File(it).takeIf(File::exists)?.readText()?.startsWith("inpaint-1:") } == true
        }
    }
}
