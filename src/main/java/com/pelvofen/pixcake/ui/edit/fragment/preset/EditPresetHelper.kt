/*
 * Connects the edit screen's preset panel to its view models: as a lifecycle observer it starts
 * several flow collectors in onCreate and turns their events into UI work. An item event builds a
 * dimmed overlay with a hole over the chosen preset and places the share, rename and delete menu
 * above it. Each of those actions opens a dialog, passes the result to EditPresetViewModel, and
 * hides the overlay. Window-state and icon-animation values flow back from EditPresetViewModel to
 * click the first category item or play its Lottie icon forward or backward.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.analytics.event.TrackEvent
import app.prefs.EditCache
import app.extension.copyToClipboard
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.ext.ApiResponseExt
import com.pelvofen.core.network.service.PresetApiService
import com.pelvofen.framework.base.BottomFragment
import com.pelvofen.framework.ext.collectLifecycle
import com.pelvofen.framework.ext.dpToPxFloat
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.formatResourceString
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchMain
import com.pelvofen.framework.ext.runWhenVisible
import com.pelvofen.framework.ext.setGone
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ActivityEditBinding
import com.pelvofen.pixcake.ext.collectLatestOnStarted
import com.pelvofen.pixcake.ui.CloseMode
import com.pelvofen.pixcake.ui.NavigationViewModel
import com.pelvofen.pixcake.ui.edit.EditActivity
import com.pelvofen.pixcake.ui.edit.EditShareViewModel
import com.pelvofen.pixcake.ui.edit.fragment.preset.panel.PresetPanelFragment
import com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.ItemPresetViewModel
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import config.FeatureConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.log.logNoOp
import app.log.logRaw
import popup.PopupViewManager
import preset.track.PresetTrackManager
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class EditPresetHelper(
    private val activity: EditActivity,
    private val binding: ActivityEditBinding
) : DefaultLifecycleObserver {

    /**
     * Both view models come from the activity's ViewModelProvider, so they are the instances the
     * activity shares; lazy defers the lookup until first use.
     */
    private val editViewModel by lazy { ViewModelProvider(activity).get(EditViewModel::class.java) }
    private val editShareViewModel by lazy { ViewModelProvider(activity).get(EditShareViewModel::class.java) }
    /**
     * A read-only delegate wrapping a lazy, so PXApi.create runs once, on the first read of
     * presetApiService, which happens only when a new category is confirmed.
     */
    private val presetApiService by object : ReadOnlyProperty<Any, PresetApiService> {
        private val service = lazy { PXApi.create(PresetApiService::class.java) }

        override fun getValue(thisRef: Any, property: KProperty<*>): PresetApiService = service.value
    }
    /**
     * Chosen once when the helper is built: the panel fragment when FeatureConfig.usePresetPanel()
     * is true, otherwise PresetFragment with false; onDestroy sets it to null, and
     * currentFragment() then returns null.
     */
    private var currentFragment: BottomFragment<*>? =
        if (FeatureConfig.usePresetPanel()) PresetPanelFragment.newInstance() else PresetFragment.newInstance(false)
    private val editPresetViewModel by lazy { ViewModelProvider(activity).get(EditPresetViewModel::class.java) }
    private val navigationViewModel by activity.viewModels<NavigationViewModel>()

    /**
     * Cached on the first showOperationView call; 0 means it has not been read yet.
     */
    private var statusBarHeight = 0

    // 预设窗口是否打开
    fun setPresetEnabled(enabled: Boolean) {
        // Only stores the flag in the view model; tryClosePresetTab calls it with false after
        // closing the tab.
        editPresetViewModel.savePresetWindowState(enabled)
    }

    fun currentFragment(): BottomFragment<*>? = currentFragment

    // The job that reads whether the preset window opens by itself for this project.
    private var autoShowJob: Job? = null

    /** Opens the preset window by itself when the project's saved state (or a single image) asks for it. */
    fun autoShowPreset() {
        // Keeps the returned Job so isLoading is true while it is active; a new call replaces the
        // reference without cancelling the earlier job.
        autoShowJob = editPresetViewModel.initShowPresetWindow()
    }

    /** Whether the preset window state is still being read. */
    fun isLoading(): Boolean = autoShowJob?.isActive == true

    /**
     * Moves the first laid-out category item (position 0) to its collapsed look; if that view is
     * not laid out, findViewByPosition returns null and nothing happens.
     */
    fun playCollapseAnim() {
        val layoutManager = binding.rvCategoryMenu.layoutManager
        val view = layoutManager?.findViewByPosition(0)
        "showCollapsePresetIconAnim view: $view".logNoOp()
        val view_background = view?.findViewById<View>(R.id.view_background)
        val iv_icon = view?.findViewById<View>(R.id.iv_icon)
        (iv_icon as? LottieAnimationView)?.run {
            // Skipped when already at progress 0; speed -2 plays the Lottie animation backward at
            // twice the normal rate, toward 0.
            if (progress != 0f) {
                speed = -2f
                playAnimation()
            }
        }
        // Fades the background out over 500 ms unless it is already fully transparent.
        view_background?.run {
            if (alpha != 0f) {
                animate()
                    .alpha(0f)
                    .setDuration(500)
                    .start()
            }
        }
    }

    /**
     * Mirror of playCollapseAnim: drives the same item's icon toward progress 1 at speed 2 and
     * fades its background to alpha 1 over 500 ms, skipping each part already at its end value.
     */
    fun playExpandAnim() {
        val layoutManager = binding.rvCategoryMenu.layoutManager
        val view = layoutManager?.findViewByPosition(0)
        "showExpandPresetIconAnim view: $view".logNoOp()
        val view_background = view?.findViewById<View>(R.id.view_background)
        val iv_icon = view?.findViewById<View>(R.id.iv_icon)
        (iv_icon as? LottieAnimationView)?.run {
            if (progress != 1f) {
                speed = 2f
                playAnimation()
            }
        }
        view_background?.run {
            if (alpha != 1f) {
                animate()
                    .alpha(1f)
                    .setDuration(500)
                    .start()
            }
        }
    }

    /**
     * Wires the four click listeners, draws a semi-transparent black mask with a rounded hole over
     * the item, then positions the menu and shows the mask.
     */
    fun showOperationView(model: ItemPresetViewModel) {
        activity.launchMain({
            // Tapping the dimmed area outside the menu dismisses it and restores item height
            // through the share view model.
            binding.layoutPresetOperation.presetMaskLayout.setOnClickListener {
                editShareViewModel.resetItemHeight()
                binding.layoutPresetOperation.presetMaskLayout.setGone()
            }
            binding.layoutPresetOperation.clShare.setOnClickListener {
                sharePreset(model)
            }
            binding.layoutPresetOperation.clRename.setOnClickListener {
                renameDialog(model)
            }
            binding.layoutPresetOperation.clDel.setOnClickListener {
                deletePresetDialog(model)
            }
            // Sized to the mask layout's current size, so the layout must already be measured;
            // Bitmap.createBitmap throws IllegalArgumentException when the width or height is 0.
            val maskBitmap = Bitmap.createBitmap(
                binding.layoutPresetOperation.presetMaskLayout.width,
                binding.layoutPresetOperation.presetMaskLayout.height,
                Bitmap.Config.ARGB_8888
            )
            val maskCanvas = Canvas(maskBitmap).apply {
                drawColor(Color.parseColor("#90000000"))
            }
            // 在半透明蒙层上挖出当前预设项所在的圆角区域
            val paint = Paint().apply {
                // CLEAR makes every pixel under the drawn path fully transparent, so the item
                // shows through the dim layer.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }
            // Read from ImmersionBar once and reused on later calls.
            if (statusBarHeight == 0) {
                statusBarHeight = ImmersionBar.getStatusBarHeight(activity)
            }
            // Writes into the model's own location array, reducing y by the status bar height to
            // match the mask layout, e.g. 900 - 72 = 828; x is unchanged.
            val location = model.location.apply {
                this[1] = this[1] - statusBarHeight
            }
            // The hole is 58 by 84 dp from the item's top-left corner; at density 3 that is 174 by
            // 252 px, so for x=100, y=828 it spans 100..274 horizontally and 828..1080 vertically.
            val rect = RectF(
                location[0].toFloat(),
                location[1].toFloat(),
                (location[0] + 58.dpToPxInt()).toFloat(),
                (location[1] + 84.dpToPxInt()).toFloat()
            )
            val path = Path().apply {
                addRoundRect(
                    rect,
                    3.dpToPxFloat(),
                    3.dpToPxFloat(),
                    Path.Direction.CW
                )
            }
            // Clears the hole; the bitmap becomes the mask's background below.
            maskCanvas.drawPath(path, paint)
            withContext(Dispatchers.Main) {
                // 操作菜单水平居中于预设项，并限制在屏幕范围内
                var translationX =
                    (location[0] + 20.dpToPxInt()).toFloat() - binding.layoutPresetOperation.operationLayout.measuredWidth / 2
                // Centres the menu on a point 20 dp right of the item's left edge, then clamps it
                // into 0..screenWidth-menuWidth; measuredWidth/2 is integer division. At density 3
                // with a 300 px menu on a 1080 px screen: x=100 gives 160-150=10, unchanged;
                // x=1000 gives 910, clamped to 780; x=0 gives -90, clamped to 0.
                if (translationX < 0) {
                    translationX = 0f
                } else if (translationX > ScreenUtils.getAppScreenWidth() - binding.layoutPresetOperation.operationLayout.measuredWidth) {
                    translationX = (ScreenUtils.getAppScreenWidth() - binding.layoutPresetOperation.operationLayout.measuredWidth).toFloat()
                }
                binding.layoutPresetOperation.presetMaskLayout.background = BitmapDrawable(activity.resources, maskBitmap)
                // Puts the menu's bottom 8 dp above the hole's top: with y=828, a 120 px tall menu
                // and 24 px for 8 dp, translationY is 684.
                binding.layoutPresetOperation.operationLayout.translationY =
                    location[1]
                        .toFloat() - binding.layoutPresetOperation.operationLayout.measuredHeight - 8.dpToPxFloat()
                binding.layoutPresetOperation.operationLayout.translationX = translationX
                binding.layoutPresetOperation.presetMaskLayout.setVisible()
            }
        })
    }

    /**
     * The mask is hidden and item height reset at once, without waiting for the share callback.
     */
    private fun sharePreset(model: ItemPresetViewModel) {
        editPresetViewModel.sharePreset(model) {
            shareDone(model, it)
        }
        binding.layoutPresetOperation.presetMaskLayout.setGone()
        editShareViewModel.resetItemHeight()
    }

    /**
     * The it parameter is the code string returned through sharePreset; it fills both the
     * clipboard text and the dialog message, and is saved through EditCache.setPresetSaveCode
     * before the share is reported.
     */
    private fun shareDone(model: ItemPresetViewModel, it: String) {
        activity.copyToClipboard(formatResourceString(
                R.string.share_preset_token_word,
                model.presetName.get().orEmpty(),
                it
            ))
        EditCache.setPresetSaveCode(it)
        val imageModel = editViewModel.imageListViewModel.switchImageEvent.get()
        PresetTrackManager.reportPresetShare(
            imageModel?.fileEntity,
            model.presetEntity
        )
        PopupViewManager.Builder(activity)
            .cancelable(true)
            .showConfirm(
                R.string.share_codeword_copy.getResourceString(),
                formatResourceString(
                    R.string.share_codeword_copy_tip,
                    model.presetName.get().orEmpty(),
                    it
                ),
                confirmText = R.string.i_know.getResourceString(),
                confirmTextColor = R.color.white,
                isDarkTheme = true
            )
            .show()
    }

    /**
     * The mask is hidden as soon as the dialog is shown; item height is reset only by the cancel
     * callback.
     */
    private fun deletePresetDialog(model: ItemPresetViewModel) {
        "点击删除".logNoOp()
        PopupViewManager.Builder(activity)
            .cancelable(true)
            .asConfirm(
                R.string.del_preset.getResourceString(),
                R.string.del_preset_tip.getResourceString(),
                R.string.alert_cancel.getResourceString(),
                com.pelvofen.common.R.string.del.getResourceString(),
                {
                    "点击确认删除".logNoOp()
                    // delItem runs in the view model's delete callback, while the report below is
                    // sent right after deletePreset is called, not after that callback.
                    editPresetViewModel.deletePreset(model) {
                        editShareViewModel.delItem(model)
                    }
                    val imageModel = editViewModel.imageListViewModel.switchImageEvent.get()
                    PresetTrackManager.reportPresetDelete(
                        imageModel?.fileEntity,
                        model.presetEntity
                    )
                },
                { editShareViewModel.resetItemHeight() },
                confirmTextColor = com.pelvofen.common.R.color.color_f53f3f
            ).show()
        binding.layoutPresetOperation.presetMaskLayout.setGone()
    }

    /**
     * Prefills the current name, or an empty string when it is null, and caps input at 20
     * characters; a null result from the dialog renames nothing.
     */
    private fun renameDialog(model: ItemPresetViewModel) {
        "点击重命名".logNoOp()
        PopupViewManager.Builder(activity)
            .cancelable(true)
            .showInput(
                title = R.string.preset_name.getResourceString(),
                content = null,
                inputContent = model.presetName.get() ?: "",
                maxInputLength = 20,
                cancelText = R.string.alert_cancel.getResourceString(),
                confirmText = R.string.ensure.getResourceString(),
                confirmListener = {
                    "输入内容 $it".logRaw()
                    if (it != null) {
                        editPresetViewModel.renamePreset(model, it)
                    }
                }
            ).show()
        binding.layoutPresetOperation.presetMaskLayout.setGone()
        editShareViewModel.resetItemHeight()
    }

    /**
     * Every collector is tied to the activity and uses the binding views when events arrive.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Each emission rebuilds the overlay for that item, listeners included.
        activity.collectLifecycle(editViewModel.shareViewModel.showPresetOperationFlow) {
            ("显示${it.presetEntity.presetName}的mask").logNoOp()
            showOperationView(it)
        }
        activity.collectLifecycle(editViewModel.shareViewModel.addPresetCategoryFlow) {
            "添加预设分类".logNoOp()
            PopupViewManager.Builder(activity)
                .cancelable(true)
                .trackEvent(TrackEvent("new_preset_category"))
                .showInput(
                    title = R.string.preset_new_category.getResourceString(),
                    content = null,
                    maxInputLength = 20,
                    hint = R.string.preset_new_category.getResourceString(),
                    cancelText = R.string.alert_cancel.getResourceString(),
                    confirmText = R.string.ensure.getResourceString(),
                    confirmListener = { data ->
                        "输入内容 $data".logRaw()
                        if (data != null) {
                            activity.launchMain({
                                val params = HashMap<String, String>()
                                params["name"] = data
                                with(ApiResponseExt) {
                                    // Sends the entered name as the "name" field; the category is
                                    // added and its creation reported only when the call result
                                    // and its data are both non-null.
                                    presetApiService.createPresetCategory(params).successData()
                                }?.data?.let { resData ->
                                    editViewModel.shareViewModel.addPresetCategorySuc(resData)
                                    val imageModel = editViewModel.imageListViewModel.switchImageEvent.get()
                                    PresetTrackManager.reportCategoryCreate(
                                        imageModel?.fileEntity
                                    )
                                }
                            })
                        }
                    }
                ).show()
        }
        // Any emission opens the save-preset screen; the emitted value itself is not read.
        activity.collectLatestOnStarted(editViewModel.presetClickFlow) {
            activity.showSavePreset()
        }
        // null means no pending request, true opens the window by clicking the first category
        // item, and false is ignored here.
        activity.collectLatestOnStarted(editPresetViewModel.presetWindowState) {
            if (it != null) {
                "collect initShowPresetWindowFlow: $it".logNoOp()
                if (it) {
                    val layoutManager = binding.rvCategoryMenu.layoutManager
                    "collect initShowPresetWindowFlow layoutManager: $layoutManager".logNoOp()
                    val view = layoutManager?.findViewByPosition(0)
                    "collect initShowPresetWindowFlow view: $view".logNoOp()
                    view?.callOnClick()
                    // Reset to null after handling so the same true is not acted on again; it is
                    // reset even when no item view was found, so the request is then dropped.
                    editPresetViewModel.presetWindowState.value = null
                }
            }
        }
        // true plays the expand animation, false the collapse one, and null nothing.
        activity.collectLatestOnStarted(editPresetViewModel.presetIconAnimState) {
            if (it != null) {
                "collect showPresetIconAnimFlow: $it".logNoOp()
                if (it) {
                    playExpandAnim()
                } else {
                    playCollapseAnim()
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Drops the fragment reference once the observed lifecycle is destroyed.
        currentFragment = null
    }

    /**
     * Defers initShowPresetWindow until rvCategoryMenu is visible, so the first item view can
     * exist when the state collector looks for it; this Job is not stored, so isLoading does not
     * track it.
     */
    fun bindCategoryMenu() {
        binding.rvCategoryMenu.runWhenVisible {
            editPresetViewModel.initShowPresetWindow()
        }
    }

    /**
     * Returns true when it closed the preset tab, so the caller can stop its back handling;
     * returns false when the stack is empty, its top is another tab, or the top fragment is not
     * visible.
     */
    fun tryClosePresetTab(): Boolean {
        // 退回上一级
        val bottomState = activity.fragmentStackManager.peekTop()
        if (bottomState?.tab == EffectTab.PRESET && bottomState.fragment.isVisible
        ) {
            // Hides the palette, asks for a HIDE close of the PRESET tab, resets the bottom panel,
            // then records the window as closed.
            editViewModel.setPaletteVisible(false)
            navigationViewModel.requestClose(CloseMode.HIDE, EffectTab.PRESET)
            editViewModel.resetBottomPanel()
            setPresetEnabled(false)
            return true
        }
        return false
    }
}
