package com.pelvofen.pixcake.ui.edit

import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.ui.edit.EditorTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.NavigationViewModel
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditHistoryTest {

    /** The editor's queue left idle for the next test: see [EditorTestSupport.awaitQueueIdle]. */
    @After
    fun awaitQueueIdle() = EditorTestSupport.awaitQueueIdle()

    @Test
    fun undoRedoAndResetWalkTheStepsOfTheEdit() {
        val (activity, _, _) = EditorTestSupport.editorOnFirstPhoto()
        val history = activity.viewModel.effectHistoryViewModel
        EditorTestSupport.changeAndAwaitStep(activity, EffectFlag.tone_exposure, 0.3f)
        EditorTestSupport.changeAndAwaitStep(activity, EffectFlag.contrast, 0.2f)
        val newest = history.historyList[0]
        val older = history.historyList[1]
        assertEquals(newest.historyId, history.selectedHistory.value?.historyId)
        // the history popup's undo cell is enabled at the newest step, its redo cell not
        assertEquals(true to false, history.canUndo.get() to history.canRedo.get())

        // toolbar undo: the engine goes back to the older step's effect
        history.undo()
        waitUntil("undo") { EffectEngine.currentFile?.effect?.effectId?.toString() == older.historyId }
        // toolbar redo: back to the newest step; nothing newer to redo
        history.redo()
        waitUntil("redo") { EffectEngine.currentFile?.effect?.effectId?.toString() == newest.historyId }
        assertFalse(history.redo())

        // More → reset → all: a reset step is stored on top
        val steps = history.historyList.size
        EffectEngine.resetAllEffects()
        EffectEngine.requestRender(false, "ResetEffect")
        waitUntil("the reset step") { history.historyList.size == steps + 1 }
        assertEquals(history.historyList[0].historyId, EffectEngine.currentFile?.effectId.toString())
    }

    @Test
    fun closingTheHistoryPanelOverThePresetPanelLowersTheToolBar() {
        val (activity, _, _) = EditorTestSupport.editorOnFirstPhoto()
        val tabs = ViewModelProvider(activity)[NavigationViewModel::class.java]
        val menu = activity.findViewById<RecyclerView>(R.id.rvCategoryMenu)
        // the category menu's first cell: Preset
        menu!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.llItem)!!.performClick()
        waitUntil("the preset panel") { tabs.tabStateFlow.value?.first == EffectTab.PRESET }
        waitUntil("the tool bar at the bottom") { activity.viewModel.toolBarOffset.value == 0 }
        // More → Edit history raises the tool bar over the bottom menu
        activity.showHistoryPanel()
        waitUntil("the history panel") { tabs.tabStateFlow.value?.first == EffectTab.HISTORY }
        waitUntil("the tool bar raised") { (activity.viewModel.toolBarOffset.value ?: 0) > 0 }
        assertEquals(true, (activity.viewModel.toolBarOffset.value ?: 0) > 0)
        // its Close: back on the preset panel, the tool bar lies at the bottom, off the photo strip
        activity.findViewById<android.view.View>(R.id.btn_close)!!.performClick()
        waitUntil("the preset panel again") { tabs.tabStateFlow.value?.first == EffectTab.PRESET }
        waitUntil("the tool bar lowered") { activity.viewModel.toolBarOffset.value == 0 }
        assertEquals(0, activity.viewModel.toolBarOffset.value)
    }
}
