/*
 * Exercises the liquify tool at three levels. At the lowest, ManualToolViewModel is tested on its
 * own for step history: the nine-step limit, moving back and forth, and clearing redo. At the
 * middle, the controller is tested on a bare editor layout and inside the full editor, including
 * real strokes on the canvas followed by undo and redo. At the top are the panel and
 * loading-dialog views. The editor tests read the controller from EditActivity's private field by
 * reflection.
 */
package com.pelvofen.pixcake.ui.edit.manualtool

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.effect.render.base.CoordinateProcessor
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.EditActivity
import com.pelvofen.pixcake.ui.edit.EditorTestSupport
import com.pelvofen.pixcake.ui.edit.EditorTestSupport.waitUntil
import com.pelvofen.pixcake.ui.edit.manualtool.liquify.EditLiquifyController
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.panel.BaseEditPanelHelper
import com.pelvofen.pixcake.ui.edit.panel.EffectListFragment
import com.pelvofen.pixcake.ui.edit.panel.pad.PadManualToolPanelHelper
import effect.tab.EffectCategoryModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 30: the liquify panel's tools and its stroke steps. */
@RunWith(RobolectricTestRunner::class)
class LiquifyTest {

    /** The editor's queue left idle for the next test: see [EditorTestSupport.awaitQueueIdle]. */
    @After
    fun awaitQueueIdle() = EditorTestSupport.awaitQueueIdle()

    @Test
    fun choosingAToolAndRecordingStrokes() {
        // The activity is set up only after the controller exists, in the order that onEditScreen
        // follows.
        val (controller, binding) = onEditScreen { activity, binding -> EditLiquifyController(activity, binding, false) }
        val liquify = binding.toolBinding.liquifyTool

        // the panel's "twirl" tab: remembered for the brush until the tool is ready
        controller.onCategorySelected(3, EffectCategoryModel(EffectCategory.liquify_twirlClockwise, EffectFlagType.ext, null))
        assertEquals(3, controller.getLiquifyTool().panelTabIndex)
        assertEquals(EffectCategory.liquify_twirlClockwise, controller.getLiquifyTool().pendingCategory)
        assertEquals(listOf("twirl_clockwise_tool"), controller.manualToolViewModel.getUsedToolsList())

        // two strokes are reported by the brush: they can be stepped back and saved
        controller.onError("stroke-1")
        controller.onError("stroke-2")
        // The toolbar is updated in posted work, so the main looper is drained before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(liquify.ivUndo.isSelected)
        assertFalse(liquify.ivRedo.isEnabled)
        assertTrue(controller.toolbarBinding.confirmButton.isEnabled)
        assertEquals(listOf("stroke-1", "stroke-2"), controller.manualToolViewModel.stateFlow.value.historyActions.map { it.actionId })
    }

    @Test
    fun stepsGoBackAndForthAndOnlyTheLastNineAreKept() {
        val steps = ManualToolViewModel()
        steps.recordAction("a", hasEffect = true)
        steps.recordAction("b", hasEffect = true)
        // the undo button steps back to "a", redo brings "b" back
        assertEquals(HistoryAction("b", true) to HistoryAction("a", true), steps.redo())
        assertEquals("b", steps.undo()?.actionId)
        steps.reset()

        (1..10).forEach { steps.recordAction("s$it", hasEffect = true) }
        assertEquals((2..10).map { "s$it" }, steps.stateFlow.value.historyActions.map { it.actionId })
        // stepping back through all nine lands on the dropped step, not on "nothing"
        repeat(9) { steps.redo() }
        assertEquals("s1", steps.stateFlow.value.currentAction?.actionId)
        assertEquals(null to null, steps.redo())
        // a new step clears what could be redone
        steps.recordAction("t", hasEffect = false)
        assertTrue(steps.stateFlow.value.redoActions.isEmpty())
        assertEquals(null, steps.undo())
    }

    @Test
    fun undoTakesBackTheLastStrokeAndRedoBringsItBack() {
        val (activity, files, images) = EditorTestSupport.editorOnFirstPhoto(2)
        // the strip's second photo (the first can reach the engine here before the canvas has its surface)
        images.selectItemAt(1, true)
        waitUntil("photo 2") { EffectEngine.currentFile?.fileId == files[1].fileId && !EffectEngine.isPreviewing() }
        val controller = EditActivity::class.java.getDeclaredField("editLiquifyController").apply { isAccessible = true }.get(activity) as EditLiquifyController
        activity.viewModel.editState.currentTab.set(EffectTab.LIQUIFY)
        activity.panelHelper.show(controller, 0)
        // Strokes sent before allComplete becomes true would not reach a prepared brush.
        waitUntil("the brush ready") { controller.getLiquifyTool().allComplete }

        val canvas = activity.findViewById<SurfaceView>(R.id.canvasView)!!
        // where the photo shows on the canvas (above the panel)
        val shown = CoordinateProcessor.glTransform.nativeGetScissorRectWithTrans(CoordinateProcessor.glTransformNativeHandle)
        // Each stroke goes from 0.4 to 0.55 of the photo's width at a fixed height: five moves of
        // 0.03 end at 0.55, the same point where ACTION_UP lands.
        fun stroke(y: Float) {
            val down = SystemClock.uptimeMillis()
            fun send(action: Int, x: Float) = canvas.dispatchTouchEvent(
                MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, shown.x + shown.width * x, shown.y + shown.height * y, 0)
            )
            send(MotionEvent.ACTION_DOWN, 0.4f)
            (1..5).forEach { EditorTestSupport.settle(30); send(MotionEvent.ACTION_MOVE, 0.4f + it * 0.03f) }
            send(MotionEvent.ACTION_UP, 0.55f)
        }
        // the strokes in effect, each with its image points
        fun strokes() = controller.getLiquifyTool().imageBytes?.let { String(it) }?.lines().orEmpty()
        stroke(0.4f)
        waitUntil("the first stroke") { controller.manualToolViewModel.stateFlow.value.historyActions.size == 1 }
        // A second stroke at a different height gives two separate lines, which lets undo and redo
        // be checked line by line.
        stroke(0.6f)
        waitUntil("the second stroke") { controller.manualToolViewModel.stateFlow.value.historyActions.size == 2 }
        val both = strokes()
        assertEquals(2, both.size)
        val photo = files[1].info
        // Each line holds "x,y" pairs separated by spaces after the colon. Every point must fall
        // within the photo's pixel size, which shows that the touches were mapped into image
        // coordinates.
        both.flatMap { it.substringAfter(':').split(' ') }.map { it.split(',').map(String::toFloat) }.forEach { (x, y) ->
            assertTrue("$x,$y inside the photo", x in 0f..photo.width.toFloat() && y in 0f..photo.height.toFloat())
        }

        // Undo removes the last stroke and redo restores it, and each button takes effect right
        // away, with no wait.
        controller.undoButton.performClick()
        assertEquals(both.take(1), strokes())
        controller.redoButton.performClick()
        assertEquals(both, strokes())
    }

    @Test
    fun theLoadingShownWhileTheBrushPreparesClosesWhenItIsReady() {
        val (activity, _, _) = EditorTestSupport.editorOnFirstPhoto(1)
        // the editor's own liquify controller
        val controller = EditActivity::class.java.getDeclaredField("editLiquifyController").apply { isAccessible = true }.get(activity) as EditLiquifyController
        // onCompleted shows the loading dialog and onPrepared dismisses it. Both act through
        // posted work, so the looper is drained before each check.
        controller.onCompleted()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        controller.onPrepared()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aPanelPageListsItsRowsInAColumn() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = EffectListFragment.newInstance(EffectCategoryModel(EffectCategory.liquify_twirlClockwise, EffectFlagType.ext, null), 0)
        // The fragment is committed at once so that its view exists before it is inspected.
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertTrue((page.view as RecyclerView).layoutManager is LinearLayoutManager)
    }

    @Test
    fun aTabletsLiquifyPanelListsItsTools() {
        // the side panel's list, as a tablet's editor sets it up, opened on the liquify tab
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        // The list is set up the way a tablet editor sets up its side panel before the tab is
        // selected.
        BaseEditPanelHelper.setupLinear(list, true)
        val categories = listOf(EffectCategoryModel(EffectCategory.liquify_twirlClockwise, EffectFlagType.ext, null))
        PadManualToolPanelHelper(list) {}.onTabSelected(EffectTab.LIQUIFY, categories, 0)
        // RecyclerView creates its children only during layout, so the list is measured and laid
        // out at a fixed 960×1600 size before getChildAt is called.
        list.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 960, 1600)
        // the panel row lists the tools' icons in its own grid
        val tools = list.getChildAt(0) as RecyclerView
        assertTrue((tools.adapter?.itemCount ?: 0) > 1)
    }
}
