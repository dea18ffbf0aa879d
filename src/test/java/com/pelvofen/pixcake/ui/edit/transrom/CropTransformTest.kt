package com.pelvofen.pixcake.ui.edit.transrom

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.pelvofen.core.model.CropType
import com.pelvofen.core.model.IDPhotoType
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.EditorTestSupport
import com.pelvofen.pixcake.ui.edit.crop.view.CropView
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.RotateItemBindingModel
import com.pelvofen.effect.service.EffectEngine
import kotlinx.coroutines.runBlocking
import com.pelvofen.pixcake.ui.edit.transrom.CropHelper.getCropRatio
import com.pelvofen.pixcake.ui.edit.transrom.dialog.ResizeInputDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 29: crop sizes entered in centimetres, ID-photo ratios and print resolutions. */
@RunWith(RobolectricTestRunner::class)
class CropTransformTest {

    @Test
    fun aSizeTypedInCentimetresIsConfirmedInPixelsAtTheChosenDpi() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var confirmed: List<Any>? = null
        // what the crop panel's "edit size" opens: the current crop 1200 x 1800 px, shown in cm at 300 dpi
        ResizeInputDialogFragment.show(
            activity.supportFragmentManager,
            ResizeInputDialogFragment.Config(
                showRatioSwitch = true, showSelect = true, cropWidth = 1200.0, cropHeight = 1800.0,
                ratio = 1200f / 1800f, widthMaxSize = 4000.0, heightMaxSize = 6000.0, dpi = 300, unit = 2
            ),
            object : ResizeInputDialogFragment.ResizeListener {
                override fun onConfirm(width: Double, height: Double, dpi: Int, sizeUnit: Int, keepRatio: Boolean, hasChanged: Boolean) {
                    confirmed = listOf(width, height, dpi, sizeUnit, hasChanged)
                }
                override fun onCancel() {}
                override fun onShown() {}
                override fun onDismiss() {}
            }
        )
        shadowOf(Looper.getMainLooper()).idle()
        val view = (activity.supportFragmentManager.findFragmentByTag("ResizeInputDialog") as DialogFragment).requireView()
        val width = view.requireViewById<EditText>(R.id.dialog_edit_text_width)
        val height = view.requireViewById<EditText>(R.id.dialog_edit_text_height)
        assertEquals("10.16", width.text.toString())
        assertEquals("15.24", height.text.toString())

        // 5.08 cm is 600 px at 300 dpi; the height keeps the ratio
        width.setText("5.08")
        assertEquals("7.62", height.text.toString())
        view.requireViewById<View>(R.id.dialog_panel_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val result = confirmed!!
        assertEquals(600.0, result[0] as Double, 0.01)
        assertEquals(900.0, result[1] as Double, 0.01)
        assertEquals(listOf(300, 2, true), result.drop(2))
    }

    @Test
    fun theTransformTabHasItsCategoriesAndTheCropViewGetsThePhoto() {
        val (activity, _, _) = EditorTestSupport.editorOnFirstPhoto()
        val tab = activity.viewModel.effectViewModel.findTabGroup(EffectTab.TRANSFORM)!!
        assertEquals(listOf(EffectCategory.crop_cate, EffectCategory.rotate_cate), tab.selectedGroup?.categories?.map { it.category })
        // what opening the tab does: the crop view decodes the photo, so rotate, flip and ratio can act
        activity.viewModel.editState.currentTab.set(EffectTab.TRANSFORM)
        activity.panelHelper.show(activity.transformProcessor, 0)
        EditorTestSupport.waitUntil("the photo in the crop view") { activity.findViewById<CropView>(R.id.cropView)!!.isImageReady }
    }

    @Test
    fun theRulerTurnsThePhotoByItsChangeOnTopOfTheQuarterTurns() {
        val (activity, _, _) = EditorTestSupport.editorOnFirstPhoto()
        activity.viewModel.editState.currentTab.set(EffectTab.TRANSFORM)
        activity.panelHelper.show(activity.transformProcessor, 1)
        val cropView = activity.findViewById<CropView>(R.id.cropView)!!
        EditorTestSupport.waitUntil("the photo in the crop view") { cropView.isImageReady }
        val rotate = activity.viewModel.effectViewModel.categories!!.first { it.category == EffectCategory.rotate_cate }
            .items.filterIsInstance<RotateItemBindingModel>().first()
        rotate.loadRotateItems()
        EditorTestSupport.settle(800)
        // 向右90°, then the ruler dragged to 5° (it reports its reading and the change each step)
        rotate.items.get()!![1].clickCommand.execute()
        EditorTestSupport.settle(800)
        rotate.seekListener.onScrollStart()
        (1..10).forEach { rotate.seekListener.onValueChanged(it * 0.5f, 0.5f) }
        rotate.seekListener.onFlingEnd()
        EditorTestSupport.settle(800)

        assertEquals(95f, cropView.cropParams!!.angle, 0.5f)
        // applied: the photo's transform holds the 90° turn plus the ruler's reading
        runBlocking { activity.transformProcessor.awaitApply() }
        assertEquals(95f, EffectEngine.currentFile!!.beautyPreset!!.transform!!.rotate!!, 0.5f)
    }

    @Test
    fun idPhotosCropAtTheirOwnRatioAndPrintResolution() {
        assertEquals(0.71348315f, CropType.ID_PHOTO(IDPhotoType.OneInch).getCropRatio(), 1e-6f)
        assertEquals(-1f, CropType.FREE.getCropRatio(), 0f)
        val photo = FileEntity(projectId = 1, name = "a.jpg", storePath = "/a.jpg").apply { dpi = 72 }
        // an ID photo prints at its own dpi, even when the current one is kept
        assertEquals(350, CropHelper.resolveDpi(CropType.ID_PHOTO(IDPhotoType.IDCard), photo, 300, keepCurrent = true))
        // otherwise the photo's own dpi, unless the current one is kept
        assertEquals(72, CropHelper.resolveDpi(CropType.FREE, photo, 300))
        assertEquals(300, CropHelper.resolveDpi(CropType.FREE, photo, 300, keepCurrent = true))
    }
}
