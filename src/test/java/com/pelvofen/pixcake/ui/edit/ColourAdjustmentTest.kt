package com.pelvofen.pixcake.ui.edit

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.edit.panel.CategoryItem
import app.edit.panel.EditPanelAdjustItemModel
import app.prefs.AiLookCache
import app.prefs.AiLookInfoCache
import app.ui.tabs.PanelAnimationHelper
import com.drake.brv.BindingAdapter
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.network.AILookInfoRes
import com.pelvofen.core.model.network.AILookMetaRes
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagConfigKey
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.BottomPopupItemSeekbarBinding
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.view.SlideDrawerLayout
import com.pelvofen.pxwidget.seekbar.RangeSeekBar
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel
import effect.tab.EffectCategoryModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ColourAdjustmentTest {

    /** The editor's queue left idle for the next test: see [EditorTestSupport.awaitQueueIdle]. */
    @After
    fun awaitQueueIdle() = EditorTestSupport.awaitQueueIdle()

    @Test
    fun anExposureChangeIsStoredAsAnEffectAndAHistoryStep() {
        // the looks home saved from the server; the AI palette list is built once its flag model is bound
        AiLookInfoCache.saveInfos(listOf(AILookInfoRes(801, "Dusk", "d.png", "d.png", 1, 0, "{}", "2026-12-01", "2026-12-01")))
        AiLookCache.instance.meta = AILookMetaRes("http://127.0.0.1/look/")
        val (activity, files, _) = EditorTestSupport.editorOnFirstPhoto()
        EditorTestSupport.changeAndAwaitStep(activity, EffectFlag.tone_exposure, 0.4f)

        assertEquals(0.4f, EffectEngine.findFlagModel(EffectFlag.tone_exposure.value, EffectFlagType.palette_common)!!.floatValue)
        // the file row points at the new effect, which carries the history message of the change
        val file = runBlocking { DBHelper.getFileDao().getFileById(files[0].fileId) }!!
        assertEquals(EffectEngine.currentFile!!.effectId, file.effectId)
        // and counts as edited: the export counts it "with effects" and charges it
        assertEquals(true, file.isEffect.get())
        val effect = runBlocking { DBHelper.effectDao.getEffectById(file.effectId!!) }
        assertNotNull(effect!!.ext.historyMsg)
        assertEquals(activity.viewModel.effectHistoryViewModel.historyList[0].historyId, file.effectId.toString())

        // the Palette tab opens on the AI palette, whose list holds the saved looks
        fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
        var row = find(activity.findViewById<View>(R.id.rvCategoryMenu)!!, activity.getString(R.string.palette))
        while (row != null && row.id != R.id.llItem) row = row.parent as? View
        row!!.performClick()
        val evm = activity.viewModel.effectViewModel
        EditorTestSupport.waitUntil("the AI palette's looks") {
            (evm.activeCategory?.panelItems?.firstOrNull() as? EffectMaterialViewModel)?.pagerList?.get() != null
        }
        val looks = (evm.activeCategory!!.panelItems.first() as EffectMaterialViewModel).itemList.map { it.name }
        assertTrue(looks.toString(), "Dusk" in looks)
        assertTrue(evm.activeCategory!!.resolveFixedHeight()!! > 0)
    }

    @Test
    fun aPanelToggledWithinItsSlideEndsAsLastAsked() {
        val app = RuntimeEnvironment.getApplication()
        val drawer = SlideDrawerLayout(app)
        val tabBar = View(app)
        fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // the user opens the panel and closes it again before the opening slide ends
        PanelAnimationHelper.showPanel(drawer, tabBar, 600f)
        PanelAnimationHelper.hidePanel(drawer, tabBar, 600f)
        settle()
        assertEquals(View.GONE, drawer.visibility)
        assertEquals(View.VISIBLE, tabBar.visibility)
        // ... and closes it and opens it again before the closing slide ends
        PanelAnimationHelper.showPanel(drawer, tabBar, 600f)
        settle()
        PanelAnimationHelper.hidePanel(drawer, tabBar, 600f)
        PanelAnimationHelper.showPanel(drawer, tabBar, 600f)
        settle()
        assertEquals(View.VISIBLE, drawer.visibility)
        assertEquals(0f, drawer.translationY)
        assertEquals(View.INVISIBLE, tabBar.visibility)
    }

    @Test
    fun aTwoWaySliderRowFillsFromZero() {
        // a light slider's row: the bar spans -100..100, fills from 0 and a tap moves the thumb to the tap
        val item = EffectSeekBarItemModel()
        item.flagModel = EffectFlagModel(EffectFlag.contrast, EffectFlagType.palette_common, null, mapOf(EffectFlagConfigKey.TWOWAY_SLIDER to true))
        val row = RuntimeEnvironment.getApplication().let { BottomPopupItemSeekbarBinding.inflate(LayoutInflater.from(it), FrameLayout(it), false) }
        row.setSeekbarItem(item)
        row.executePendingBindings()
        val bar = row.root.findViewById<RangeSeekBar>(R.id.seekbar)!!
        assertEquals(RangeSeekBar.MODE_TWO_WAY, bar.seekBarMode)
        assertEquals(-100f, bar.minProgress)
        assertEquals(0f, bar.singleTapIncrementDelta)
    }

    @Test
    fun aTabletCategoryHeaderOpensItsRows() {
        // the tablet's side panel lists one header per category; a tap opens its rows under it
        val wb = EffectCategoryModel(EffectCategory.white_balance_cate, EffectFlagType.palette_common, null)
        wb.panelItems.add(EditPanelAdjustItemModel())
        val adapter = BindingAdapter()
        adapter.models = listOf(CategoryItem("白平衡", wb, false, 0), CategoryItem("HSL", EffectCategoryModel(EffectCategory.white_balance_cate, EffectFlagType.palette_common, null), false, 1))
        assertEquals(1, adapter.expandOrCollapse(0))
        assertTrue(adapter.models!![1] === wb.panelItems[0])
    }

    @Test
    fun aPhotoWithNoLensInfoNamesTheAutoLensEntry() {
        // the lens picker of a photo that carries no lens info: its first row, the auto entry, shows its word
        val vm = LensAdjustViewModel()
        vm.setup(hashMapOf(), null, "x") { _, _, _ -> }
        val items = (vm.state.value as LensAdjustViewModel.ViewState.ShowList).items
        assertEquals(RuntimeEnvironment.getApplication().getString(com.pelvofen.common.R.string.effect_lens_adjust_auto), items[0].title)
    }
}
