/*
 * Base class for the bottom preset fragments: it gets the activity-scoped edit view models, builds
 * a PresetViewModel owned by this fragment, and opens two dropdown popups next to an anchor view.
 * The menu popup lists presetViewModel.actionEntities and the preset popup lists
 * presetTypeEntities. Clicks in them go to the private callbacks, which act on the matching view
 * model and then close the popup. Subclasses can override the open offset hooks to move either
 * popup. onDestroy dismisses both popups and drops their references.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset

import android.view.Gravity
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.event.TrackEvent
import com.pelvofen.framework.base.BottomFragment
import com.pelvofen.framework.ext.dpToPxFloat
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.edit.EditShareViewModel
import com.pelvofen.pixcake.ui.edit.fragment.preset.impor.ImportPresetFragment
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow

abstract class BasePresetFragment<VB : ViewDataBinding> constructor(@LayoutRes layout: Int) : BottomFragment<VB>(layout) {

    // region 共有变量

    val editViewModel by lazy {
        // Lazy, so the activity is first looked up on first use; reading this before the fragment
        // is attached makes requireActivity throw.
        ViewModelProvider(requireActivity())[EditViewModel::class.java]
    }

    val editShareViewModel: EditShareViewModel by activityViewModels()
    val editPresetViewModel: EditPresetViewModel by activityViewModels()

    val presetViewModel by lazy {
        // A missing arguments bundle or a missing "isTether" key both give false.
        val isTether = arguments?.getBoolean("isTether") ?: false
        // The project entity is read once, on the first access to presetViewModel, and passed to
        // the factory.
        val factory = PresetViewModelFactory(isTether, editViewModel.getProjectEntity())
        ViewModelProvider(this, factory)[PresetViewModel::class.java]
    }

    // 预设浮层
    protected var presetPopup: CommonPopupWindow? = null

    // 菜单浮层
    protected var menuPopup: CommonPopupWindow? = null

    // endregion 共有变量

    // region 共有方法

    /**
     * 菜单偏移
     */
    open fun getMenuXOffset(anchor: View): Int {
        // The default moves the menu 9dp to the left of the position set by Gravity.END.
        return -9.dpToPxInt()
    }

    open fun getMenuYOffset(anchor: View, popupWindow: CommonPopupWindow): Int {
        // The caller negates the result, so a larger value raises the popup. For an anchor 40px
        // high, a popup 200px high and 4dp = 8px, this gives 40 + 100 + 8 = 148px.
        val offset = popupWindow.getPopupMeasuredHeight() / 2
        return anchor.height + offset + 4.dpToPxInt()
    }

    /**
     * 预设列表偏移
     */
    open fun getPresetXOffset(anchor: View): Int {
        return (-16).dpToPxInt()
    }

    open fun getPresetYOffset(anchor: View, popupWindow: CommonPopupWindow): Int {
        // The result is negated before use, which raises the popup by the anchor height plus its
        // content height, so the content ends at the anchor's top edge when there is room.
        return anchor.height + popupWindow.getContentMeasuredHeight()
    }

    override fun onDestroy() {
        super.onDestroy()

        // 清除弹窗
        menuPopup?.dismiss()
        // Clearing the reference also stops the click callbacks from dismissing a popup that
        // belongs to a destroyed fragment.
        menuPopup = null

        presetPopup?.dismiss()
        presetPopup = null
    }

    // region 弹窗

    fun showMenuPopup(anchor: View) {
        val mContext = anchor.context
        val menuPopupList = presetViewModel.actionEntities
        val popupWindow = CommonPopupWindow(
            mContext, menuPopupList, this@BasePresetFragment::onMenuItemClick, true
        )
        // Width is fixed at 156dp, whatever the item text.
        popupWindow.setWidth(156.dpToPxInt())

        val xOffset = getMenuXOffset(anchor)
        val yOffset = getMenuYOffset(anchor, popupWindow)

        popupWindow.elevation = 10.dpToPxFloat()
        // showAsDropDown would place the popup below the anchor, so the negated yOffset lifts it
        // up instead.
        popupWindow.showAsDropDown(
            anchor, xOffset, -yOffset, Gravity.END
        )

        // Kept so that onMenuItemClick and onDestroy can dismiss it.
        menuPopup = popupWindow
    }

    fun showPresetPopup(anchor: View) {
        val mContext = anchor.context
        val presetPopupList = presetViewModel.presetTypeEntities
        val popupWindow = CommonPopupWindow(
            mContext, presetPopupList, this@BasePresetFragment::onPresetItemClick, true
        )
        popupWindow.setWidth(156.dpToPxInt())

        val yOffset = getPresetYOffset(anchor, popupWindow)
        val xOffset = getPresetXOffset(anchor)

        popupWindow.elevation = 5.dpToPxFloat()
        popupWindow.showAsDropDown(
            anchor, xOffset, -yOffset, Gravity.END
        )

        presetPopup = popupWindow
    }

    // endregion 弹窗

    // region 回调函数
    private fun onMenuItemClick(position: Int, item: CommonPopupWindow.CommonPopupEntity?) {

        // Items are matched by their displayed title against resource strings. A null item, or a
        // title that matches none of the three, does nothing and leaves the menu open.
        if (item?.title == R.string.import_preset_by_codeword.getResourceString()) {
            // 导入预设
            val event = TrackEvent("import_presets")
            // The import dialog opens with an empty codeword and gets the tracking event.
            ImportPresetFragment.newInstance("").show(requireActivity(), event)
            menuPopup?.dismiss()
        } else if (item?.title == R.string.preset_new_category.getResourceString()) {
            // 新建分类
            TrackService.trackElementClick(
                elementType = "preset", featureName = "new_category_button"
            )
            editShareViewModel.addPresetCategory()
            menuPopup?.dismiss()
        } else if (item?.title == R.string.save_preset.getResourceString()) {
            // 保存预设
            editViewModel.sendClickPresetEvent()
            menuPopup?.dismiss()
        }
    }

    private fun onPresetItemClick(position: Int, item: CommonPopupWindow.CommonPopupEntity?) {
        // Only a null item or a checked item gets through. An unchecked item returns here and
        // leaves the popup open.
        if (item != null && !item.isChecked) return

        presetViewModel.setPopupEntity(item)
        presetPopup?.dismiss()
        presetPopup = null
    }
    // endregion 回调函数

    // endregion 共有方法
}
