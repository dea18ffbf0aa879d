package com.pelvofen.pixcake.ui.edit.transrom

import launcher.PhoneLauncher
import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.pelvofen.core.model.CropType
import com.pelvofen.core.model.IDPhotoType
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.EditActivity
import com.pelvofen.pixcake.ui.edit.EditorTestSupport
import com.pelvofen.pixcake.ui.edit.crop.view.CropView
import com.pelvofen.pixcake.ui.edit.crop.view.ScaleRulerView
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.RotateItemBindingModel
import com.pelvofen.effect.service.EffectEngine
import kotlinx.coroutines.runBlocking
import com.pelvofen.pixcake.ui.edit.transrom.CropHelper.getCropRatio
import com.pelvofen.pixcake.ui.edit.transrom.dialog.ResizeInputDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import kotlin.math.abs

/** Job 29: crop sizes entered in centimetres, ID-photo ratios and print resolutions. */
@RunWith(RobolectricTestRunner::class)
class CropTransformTest {

    /** The editor's queue left idle for the next test: see [EditorTestSupport.awaitQueueIdle]. */
    @After
    fun awaitQueueIdle() = EditorTestSupport.awaitQueueIdle()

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
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the phone's matrices: the legacy ones map a turned photo's corners wrong
    fun theRulerTurnsThePhotoByItsChangeOnTopOfTheQuarterTurnsAndThePhotoReopensAsLeft() {
        // under native graphics the first graphics calls are made on the main thread (on a worker thread they abort the JVM)
        PhoneLauncher.nativeGraphicsOnMainThread()
        val (activity, files, images) = EditorTestSupport.editorOnFirstPhoto(2)
        val cropView = activity.findViewById<CropView>(R.id.cropView)!!
        var rotate = openRotatePanel(activity, cropView)
        // 向右90°, 水平翻转, then a flick on the ruler: it runs on by itself, reporting its reading and the change each frame
        rotate.items.get()!![1].clickCommand.execute()
        EditorTestSupport.waitUntil("the quarter turn") { cropView.cropImageView.direction == 1 }
        rotate.items.get()!![2].clickCommand.execute()
        EditorTestSupport.waitUntil("the flip") { cropView.cropImageView.isFlipHorizontal }
        flick(activity.findViewById<ScaleRulerView>(R.id.rulerRotate)!!)
        // once it ends, the photo is fitted back around the crop frame
        EditorTestSupport.waitUntil("the flick's end") { !rotate.seeking && cropView.cropImageView.isImageInsideCrop() }
        val straighten = rotate.rotateState.get()!!.value
        assertTrue("the ruler moved: $straighten", abs(straighten) > 1f)

        assertEquals(90f + straighten, cropView.cropParams!!.angle, 0.5f)
        // applied: the photo's transform holds the 90° turn plus the ruler's reading
        runBlocking { activity.transformProcessor.awaitApply() }
        assertEquals(90f + straighten, EffectEngine.currentFile!!.beautyPreset!!.transform!!.rotate!!, 0.5f)

        // photo 2, photo 1 again and its rotate panel: the photo stands turned and flipped, the ruler reads the straighten
        activity.panelHelper.hidePanel()
        // the panel slides away (a panel shown again before its hide ends is hidden by that end)
        EditorTestSupport.waitUntil("the panel hidden") { activity.findViewById<View>(R.id.layout_bottom_popup)!!.visibility == View.GONE }
        images.selectItemAt(1, true)
        EditorTestSupport.waitUntil("photo 2") { EffectEngine.currentFile?.fileId == files[1].fileId && !EffectEngine.isPreviewing() }
        images.selectItemAt(0, true)
        EditorTestSupport.waitUntil("photo 1") { EffectEngine.currentFile?.fileId == files[0].fileId && !EffectEngine.isPreviewing() }
        rotate = openRotatePanel(activity, cropView)
        EditorTestSupport.waitUntil("the photo as left") {
            cropView.isImageReady && cropView.cropImageView.direction == 1 && abs(rotate.rotateState.get()!!.value - straighten) < 0.05f
        }
        val params = cropView.cropParams!!
        assertEquals(90f + straighten, params.angle, 0.5f)
        assertTrue(params.isFlipHorizontal)
        assertEquals(String.format("%.1f°", straighten), rotate.angleText.get())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the phone's matrices: the legacy ones fit the photo wrong
    fun aFlipEitherWayLeavesTheCropFrameAndTheConfirmedCropIsThePhoto() {
        PhoneLauncher.nativeGraphicsOnMainThread()
        val (activity, files, _) = EditorTestSupport.editorOnFirstPhoto()
        val cropView = activity.findViewById<CropView>(R.id.cropView)!!
        val rotate = openRotatePanel(activity, cropView)
        val frame = RectF(cropView.overlayView.cropViewRect)
        // 水平翻转, then 垂直翻转, on the unturned photo: the frame stays as it was after each
        rotate.items.get()!![2].clickCommand.execute()
        EditorTestSupport.waitUntil("the horizontal flip") { cropView.cropImageView.isFlipHorizontal }
        assertEquals("the frame after 水平翻转", frame, cropView.overlayView.cropViewRect)
        rotate.items.get()!![3].clickCommand.execute()
        EditorTestSupport.waitUntil("the vertical flip") { cropView.cropImageView.isFlipVertical }
        assertEquals("the frame after 垂直翻转", frame, cropView.overlayView.cropViewRect)

        // confirmed: the crop lies within the photo and is all of it, flipped both ways
        val roi = cropView.cropParams!!.roi
        runBlocking { activity.transformProcessor.awaitApply() }
        assertTrue("the crop within the photo: $roi", roi.left >= 0f && roi.top >= 0f && roi.right <= 1f && roi.bottom <= 1f)
        val stored = EffectEngine.currentFile!!.beautyPreset!!.transform!!
        assertEquals(listOf(-1, -1), stored.flip)
        assertEquals(files[0].info.width.toFloat(), stored.wFloat, 0.5f)
        assertEquals(files[0].info.height.toFloat(), stored.hFloat, 0.5f)
    }

    /** 构图 → 旋转, as the user opens it: the crop page first, then the rotate tab; its items' model (made anew each time). */
    private fun openRotatePanel(activity: EditActivity, cropView: CropView): RotateItemBindingModel {
        activity.viewModel.editState.currentTab.set(EffectTab.TRANSFORM)
        activity.panelHelper.show(activity.transformProcessor, 0)
        EditorTestSupport.waitUntil("the photo in the crop view") { cropView.isImageReady }
        val tabs = ArrayList<View>()
        EditorTestSupport.waitUntil("the rotate tab shown") {
            tabs.clear()
            activity.window.decorView.findViewsWithText(tabs, "旋转", View.FIND_VIEWS_WITH_TEXT)
            tabs.any { it.isShown }
        }
        tabs.first { it.isShown }.let { tab -> generateSequence(tab) { it.parent as? View }.first { it.isClickable } }.performClick()
        val rotate = activity.viewModel.effectViewModel.categories!!.first { it.category == EffectCategory.rotate_cate }
            .items.filterIsInstance<RotateItemBindingModel>().first()
        EditorTestSupport.waitUntil("the rotate items") { rotate.items.get()?.size == 4 }
        return rotate
    }

    /** A quick flick of a finger leftwards across [ruler], through its window. */
    private fun flick(ruler: View) {
        val at = IntArray(2).also { ruler.getLocationInWindow(it) }
        val x = at[0] + ruler.width / 2f
        val y = at[1] + ruler.height / 2f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, dx: Float) =
            ruler.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx, y, 0))
        send(MotionEvent.ACTION_DOWN, 0f)
        for (i in 1..4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            send(MotionEvent.ACTION_MOVE, -10f * i)
        }
        send(MotionEvent.ACTION_UP, -40f)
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
