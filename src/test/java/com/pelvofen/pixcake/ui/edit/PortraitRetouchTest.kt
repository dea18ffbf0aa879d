/*
 * Robolectric tests of portrait-retouch pieces. One test changes a beauty slider in the real
 * editor, reads the stored value back through EffectEngine and feeds it into a fresh slider model.
 * The others inflate single data-binding layouts (a slider row, a linked row inside a RecyclerView
 * and a menu cell) outside the editor. Each of those executes pending bindings and lays the views
 * out before checking sizes, text or backgrounds. The same @After hook leaves the editor's queue
 * idle between tests.
 */
package com.pelvofen.pixcake.ui.edit

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.databinding.BottomPopUpItemMenuCellBinding
import com.pelvofen.pixcake.databinding.BottomPopupItemLinkSeekbarBinding
import com.pelvofen.pixcake.databinding.BottomPopupItemSeekbarBinding
import com.pelvofen.pixcake.databinding.BottomPopupItemSeekbarBindingImpl
import com.pelvofen.pixcake.ui.edit.panel.setRVData
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingChildItemModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PortraitRetouchTest {

    /** The editor's queue left idle for the next test: see [EditorTestSupport.awaitQueueIdle]. */
    @After
    fun awaitQueueIdle() = EditorTestSupport.awaitQueueIdle()

    @Test
    fun skinSmoothingForWomenIsStoredAsAStep() {
        // Only the activity is needed; the default call opens the editor on its first photo.
        val (activity, _, _) = EditorTestSupport.editorOnFirstPhoto()
        // Sets female skin smoothing to 0.6 and waits for the edit step, so the engine's flag
        // model holds the new value by the next line.
        EditorTestSupport.changeAndAwaitStep(activity, EffectFlag.face_skin_smoothing, 0.6f, EffectFlagType.beauty_female)
        assertEquals(0.6f, EffectEngine.findFlagModel(EffectFlag.face_skin_smoothing.value, EffectFlagType.beauty_female)!!.floatValue)
        // its slider shows the stored value in hundredths, where the user left the thumb
        val model = EffectEngine.findFlagModel(EffectFlag.face_skin_smoothing.value, EffectFlagType.beauty_female)!!
        // A fresh slider model is given the stored flag model and then the currently observed
        // value, as the panel would feed it.
        val slider = EffectSeekBarItemModel().apply { flagModel = model }
        slider.onValueObserved(model.valueObserver.get())
        // The slider's progress must be the mapped value in hundredths; a mapped 0.6, for
        // instance, would show 60.
        assertEquals(EffectEngine.mapEffectValue(model, 0.6f) * 100f, slider.progress2.get()!!, 0.01f)
    }

    @Test
    fun aRowExpandedByItsFirstDragKeepsItsSliderInReachForTheNext() {
        val context = RuntimeEnvironment.getApplication()
        // a flaw row with a child row, as the portrait panel builds it; its first drag expands the child
        val row = EffectSeekBarItemModel().apply { children.set(listOf(EffectSeekBarItemModel())) }
        val list = FrameLayout(context)
        // Inflating into a FrameLayout with attach set to true gives the row real layout params
        // for the measure below.
        val binding = BottomPopupItemSeekbarBinding.inflate(LayoutInflater.from(context), list, true)
        (binding as BottomPopupItemSeekbarBindingImpl).setSeekbarItem(row)
        row.enabledState.set(true)
        // The enabled state must be bound before measuring, or the row would be measured in its
        // old state.
        binding.executePendingBindings()
        // The width is fixed at 1080 and the height is unspecified, so the row takes its natural
        // height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        val root = binding.root
        // the slider lies inside its row, where a finger can reach it again
        assertTrue("slider bottom ${binding.clSeekbar.top + binding.seekbar.bottom} row ${root.height}", binding.clSeekbar.top + binding.seekbar.bottom <= root.height)
    }

    @Test
    fun aLinkedRowNamesItsFirstChildBesideItsExpandButton() {
        val context = RuntimeEnvironment.getApplication()
        // a gummy-smile row, linked to its left and right sliders, in a panel page's list
        val row = MoreSettingChildItemModel().apply {
            // Only the first child carries a label; the name shown must be that one.
            children.set(listOf(EffectSeekBarItemModel().apply { labelField.set("左") }, EffectSeekBarItemModel()))
        }
        val list = RecyclerView(context)
        // A RecyclerView creates no child views until it is measured and laid out, which the next
        // two lines do.
        setRVData(list, listOf(row), false, false)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The binding of the first laid-out child must show the first child's label as its link
        // name.
        assertEquals("左", DataBindingUtil.getBinding<BottomPopupItemLinkSeekbarBinding>(list.getChildAt(0))!!.tvLinkName.text.toString())
    }

    @Test
    fun aMenuCellShowsItsBackgroundByItsOwnFlagNotBySelection() {
        // The click callback does nothing; only the item's own flags drive the cell.
        val item = EffectCategoryItemModel(EffectCategory.skinAdjust, 0) {}
        val binding = BottomPopUpItemMenuCellBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        binding.setVariable(3, item)
        binding.executePendingBindings()
        // An unselected cell with its flag off starts with no background.
        assertEquals(null, binding.menuText.background)
        // the menu's multi-select flag turns the background on for an unselected cell
        item.loading.set(true)
        binding.executePendingBindings()
        // Setting loading alone, with no selection, is enough to give the text a background.
        assertTrue(binding.menuText.background != null)
    }
}
