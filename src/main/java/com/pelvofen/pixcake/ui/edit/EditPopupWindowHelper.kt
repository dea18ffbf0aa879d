/*
 * Builds the edit screen's popup windows (the more menu, the portrait type and selective
 * adjustment pickers, message tips, white balance presets, history and reset menus, and the lip
 * texture picker) plus a lens device dialog, and turns each pick into a call on the activity, the
 * view models or EffectEngine. Each show method builds a list of CommonPopupWindow entities, marks
 * the current value as checked, creates the window with a click callback, sets its width and
 * elevation, and places it relative to an anchor view. Window references live in fields so
 * callbacks can dismiss them, some windows can refresh in place, and dismissAllWindows can close
 * them together, which onStateChanged does on ON_DESTROY when the helper is registered as a
 * lifecycle observer. The reset menu opens from the history menu's callback and dims the history
 * menu while it is open.
 */
package com.pelvofen.pixcake.ui.edit

import com.blankj.utilcode.util.ConvertUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.StringUtils
import com.pelvofen.core.model.MakeupLipTextureType
import com.pelvofen.core.model.WhiteBalanceSettingType
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectPersonType
import com.pelvofen.core.model.effect.SelectiveAdjustmentType
import com.pelvofen.effect.jni.EngineService
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectDeviceInfoItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MakeupLipItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.WhiteBalanceItemModel
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import com.pelvofen.pixcake.ui.edit.vm.toDisplayName
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow
import app.common.AppConfig
import app.media.LogUtil
import preset.track.imageReportParams
import com.pelvofen.pxwidget.R as WidgetR

/**
 * EditActivity 弹窗管理工具类
 * 负责管理所有 PopupWindow 的显示、隐藏和销毁
 */
class EditPopupWindowHelper(
    private val activity: EditActivity,
    private val viewModel: EditViewModel,
    private val editImageViewModel: EditImageViewModel
) : LifecycleEventObserver {

    // 弹窗实例
    private var moreWindow: CommonPopupWindow? = null
    /**
     * Each field holds the window last created by its show method, or null once a callback or
     * dismissAllWindows has cleared it; callbacks read these fields at click time rather than
     * holding their own copy.
     */
    private var portraitTypeWindow: CommonPopupWindow? = null
    private var selectiveAdjustWindow: CommonPopupWindow? = null
    private var whiteBalanceWindow: CommonPopupWindow? = null
    private var historyWindow: CommonPopupWindow? = null
    private var resetWindow: CommonPopupWindow? = null
    private var lipTextureWindow: CommonPopupWindow? = null
    private var pendingWindow: CommonPopupWindow? = null

    // 日志工具
    private val logger = LogUtil.taggedBuilder(TAG)

    // ==================== 弹窗显示方法 ====================

    /**
     * 显示"更多"操作列表弹窗
     */
    fun showMoreWindow(anchorView: View) {
        // Kept in a variable because it is both the title of the report entry and handed to
        // activity.onMoreMenuClick with every click.
        val reportZipString = activity.getString(R.string.report_zip)
        val popupItemList = mutableListOf<CommonPopupWindow.CommonPopupEntity>().apply {
            add(CommonPopupWindow.CommonPopupIconEntity(activity.getString(R.string.edit_more_album), R.drawable.icon_edit_more_album))
            add(CommonPopupWindow.CommonPopupIconEntity(activity.getString(R.string.edit_history), R.drawable.icon_edit_more_history))
            add(CommonPopupWindow.CommonPopupLeftIconEntity(activity.getString(R.string.edit_reset_effect), R.drawable.icon_edit_reset_arrow))
            add(CommonPopupWindow.CommonPopupIconEntity(activity.getString(R.string.sync_to_other), R.drawable.icon_edit_more_sync))
            add(CommonPopupWindow.CommonPopupIconEntity(activity.getString(R.string.edit_more_import), R.drawable.icon_edit_more_import))
            add(CommonPopupWindow.CommonPopupIconEntity(reportZipString, R.drawable.icon_feedback_report))
            add(CommonPopupWindow.CommonPopupIconEntity(activity.getString(R.string.home_btn_tether_title), R.drawable.icon_edit_tab_tether))
            add(CommonPopupWindow.CommonPopupIconEntity(activity.getString(R.string.save_preset), R.drawable.icon_edit_save_preset))
            // 标注功能按配置隐藏
            if (!AppConfig.isMarkDisabled()) {
                add(CommonPopupWindow.CommonPopupIconEntity(activity.getString(R.string.edit_mark), R.drawable.icon_edit_mark))
            }
            // The divider separates the delete entry, which alone is tinted with the delete color
            // state list.
            add(CommonPopupWindow.CommonPopupEntityDivider)
            add(CommonPopupWindow.CommonPopupIconEntity(activity.getString(R.string.delete_current_photo), R.drawable.icon_edit_more_delete, titleColorResId = ContextCompat.getColorStateList(activity, WidgetR.color.text_color_common_popup_delete)))
        }

        // The callback passes the moreWindow field, which has been assigned before any click can
        // happen, so the activity receives this window; this helper does not dismiss it after a
        // click.
        moreWindow = CommonPopupWindow(
            context = activity,
            dataset = popupItemList,
            selectable = true,
            itemClickCallback = { _, item ->
                LogUtil.debugTagged(TAG, "showMoreListWindow, item: $item")
                activity.onMoreMenuClick(item, reportZipString, moreWindow)
            }
        ).apply {
            // 200dp wide with 5dp elevation, dropped 10 pixels (not dp) below the anchor;
            // Gravity.END lines the popup's end edge up with the anchor's end edge.
            setWidth(ConvertUtils.dp2px(200F))
            setElevation(ConvertUtils.dp2px(5F).toFloat())
            showAsDropDown(anchorView, 0, 10, Gravity.END)
        }
    }

    /**
     * 显示人像类型选择弹窗
     */
    fun showPortraitTypeWindow(anchorView: View, effectPersonTypes: List<EffectPersonType>) {
        // Every person type becomes an unchecked entry carrying the type itself as originData,
        // which the click callback casts back.
        val portraitTypeSelectedEntityList = ArrayList<CommonPopupWindow.CommonPopupEntity>(effectPersonTypes.size).apply {
            effectPersonTypes.forEach { item ->
                add(CommonPopupWindow.CommonPopupEntity(originData = item, title = item.toDisplayName(), isChecked = false))
            }
        }

        // Set selected item
        val selectEntity = viewModel.effectViewModel.personType.get()
        // Only the entry equal to the current personType is checked; when no type is set or none
        // matches, the list opens with nothing checked.
        if (selectEntity != null) {
            val selectData = portraitTypeSelectedEntityList.find { it.originData == selectEntity }
            selectData?.isChecked = true
        }

        // The callback ignores null or unchecked entries. The old type and the menu indices are
        // read before switchPersonType so that they describe the state before the switch. The
        // panel is then reloaded with the new category list at its current position, and only
        // after that are the saved menu indices reapplied. onPersonTypeSelected receives
        // EffectPersonType.all as the old type when none was set.
        portraitTypeWindow = CommonPopupWindow(
            activity,
            portraitTypeSelectedEntityList.toMutableList(),
            itemClickCallback = { _, item ->
                if (item == null || !item.isChecked) return@CommonPopupWindow
                LogUtil.debugTagged(TAG, "showPortraitTypeWindow, item: $item")
                val data = (item.originData ?: return@CommonPopupWindow) as EffectPersonType
                val oldData = viewModel.effectViewModel.personType.get()
                val oldMenuItemMap = saveMenuSelectedStates()
                viewModel.effectViewModel.switchPersonType(data)
                portraitTypeWindow?.dismiss()
                portraitTypeWindow = null
                // 更新面板项
                activity.panelHelper.reloadData(
                    viewModel.effectViewModel.effectCategoryList,
                    activity.panelHelper.getSelectedPosition()
                )
                // 恢复其它菜单的选中状态
                restoreMenuSelectedStates(oldMenuItemMap)
                // 应用效果
                activity.onPersonTypeSelected(oldData ?: EffectPersonType.all, data)
            },
            selectable = true
        ).apply {
            setWidth(ConvertUtils.dp2px(108F))
            val verticalSp = ConvertUtils.dp2px(8F)
            val itemHeight = getContentMeasuredHeight()
            // A negative y offset lifts the popup above the anchor. For example, with an anchor
            // 40px tall, content 200px tall and 8dp = 24px, yOff is 264, so the popup's top sits
            // 224px above the anchor's top and its bottom sits 24px above it.
            val yOff = anchorView.height + itemHeight + verticalSp
            setElevation(ConvertUtils.dp2px(5F).toFloat())
            // 监听弹窗关闭，重置箭头状态
            setOnDismissListener {
                // The dismiss listener runs on every close path, including an outside touch, so
                // the arrow always returns to its resting state.
                activity.rotatePortraitArrow(false)
            }
            showAsDropDown(
                anchorView,
                0,
                -yOff,
                Gravity.START
            )
            // 弹窗显示后旋转箭头
            anchorView.post {
                // post defers the rotation to a later turn of the UI thread's queue, after
                // showAsDropDown has returned.
                activity.rotatePortraitArrow(true)
            }
        }
    }

    /**
     * 显示消息提示弹窗
     */
    fun showMessageWindow(anchorView: View, list: List<String>) {
        // Each string becomes a single-message entry whose text size is the dp_16 dimension in
        // pixels.
        val messageList = ArrayList<CommonPopupWindow.CommonPopupEntity>(list.size).apply {
            list.forEach { message ->
                add(
                    CommonPopupWindow.CommonPopupSingleMsgEntity(
                        message,
                        activity.resources.getDimension(WidgetR.dimen.dp_16)
                    )
                )
            }
        }
        // This window is not stored in a field and its click callback does nothing; it is placed
        // above the anchor by the same offset formula as the portrait picker.
        CommonPopupWindow(
            activity,
            messageList.toMutableList(),
            itemClickCallback = { _, _ -> },
            selectable = false,
            backgroundRes = R.drawable.bg_realtime_color_helper,
            showDivider = false
        ).apply {
            setWidth(ConvertUtils.dp2px(210F))
            val verticalSp = ConvertUtils.dp2px(8F)
            val itemHeight = getContentMeasuredHeight()
            val yOff = anchorView.height + itemHeight + verticalSp
            setElevation(ConvertUtils.dp2px(5F).toFloat())
            showAsDropDown(
                anchorView,
                0,
                -yOff,
                Gravity.START
            )
        }
    }

    /**
     * 显示选择性调整选择弹窗
     */
    fun showSelectiveAdjustmentWindow(anchorView: View, type: List<SelectiveAdjustmentType>) {
        // The same checked-entry scheme as the portrait picker, keyed on the current
        // selectiveAdjustmentType.
        val portraitTypeSelectedEntityList = ArrayList<CommonPopupWindow.CommonPopupEntity>(type.size).apply {
            type.forEach { item ->
                add(CommonPopupWindow.CommonPopupEntity(originData = item, title = item.stringValue, isChecked = false))
            }
        }

        // Set selected item
        val selectEntity = viewModel.effectViewModel.selectiveAdjustmentType.get()
        if (selectEntity != null) {
            val selectData = portraitTypeSelectedEntityList.find { it.originData == selectEntity }
            selectData?.isChecked = true
        }

        // The gesture freeze happens before the window opens. The dismiss listener below calls
        // resetEffectEngine, so every way of closing runs that call.
        viewModel.freezeGesture()

        // The selection is applied through the activity before dismiss, so
        // onSelectiveAdjustmentSelected runs before the dismiss listener's resetEffectEngine.
        selectiveAdjustWindow = CommonPopupWindow(
            activity,
            portraitTypeSelectedEntityList.toMutableList(),
            itemClickCallback = { _, item ->
                if (item == null || !item.isChecked) return@CommonPopupWindow
                LogUtil.debugTagged(TAG, "showSelectiveAdjustmentWindow, item: $item")
                val data = (item.originData ?: return@CommonPopupWindow) as SelectiveAdjustmentType
                // 应用选择性调整
                activity.onSelectiveAdjustmentSelected(data)
                selectiveAdjustWindow?.dismiss()
                selectiveAdjustWindow = null
            },
            selectable = true
        ).apply {
            setWidth(ConvertUtils.dp2px(108F))
            val verticalSp = ConvertUtils.dp2px(8F)
            val itemHeight = getContentMeasuredHeight()
            val yOff = anchorView.height + itemHeight + verticalSp
            setElevation(ConvertUtils.dp2px(5F).toFloat())
            // 监听弹窗关闭，重置箭头状态
            setOnDismissListener {
                viewModel.resetEffectEngine()
                activity.rotateSelectiveArrow(false)
            }
            showAsDropDown(
                anchorView,
                0,
                -yOff,
                Gravity.START
            )
            // 弹窗显示后旋转箭头
            anchorView.post {
                activity.rotateSelectiveArrow(true)
            }
        }
    }

    /**
     * 显示白平衡选择弹窗
     * 根据当前图片是否为 RAW 文件选择对应的白平衡选项列表
     */
    fun showWhiteBalanceWindow(anchorView: View, currentType: WhiteBalanceSettingType, itemModel: WhiteBalanceItemModel? = null) {
        // 获取FileEntity
        val currentItemModel = editImageViewModel.selectItem.get()
        // fileEntity is null when no item is selected. The click callback captures it, so a preset
        // goes to the file that was selected when the window was built.
        val fileEntity = currentItemModel?.fileEntity
        
        // 根据图片文件类型获取对应的白平衡选项列表
        val isRawImage = EffectEngine.isRawEffectFile(fileEntity)
        // RAW files and other files get different preset lists, as decided by
        // EffectEngine.isRawEffectFile.
        val whiteBalanceOptions = if (isRawImage) {
            WhiteBalanceSettingType.rawSettingTypes
        } else {
            WhiteBalanceSettingType.normalSettingTypes
        }
        
        val itemList = ArrayList<CommonPopupWindow.CommonPopupEntity>(whiteBalanceOptions.size).apply {
            whiteBalanceOptions.forEach { item ->
                val isChecked = (item == currentType)
                add(CommonPopupWindow.CommonPopupEntity(originData = item, title = item.stringValue, isChecked = isChecked))
            }
        }
        
        // 在 CUSTOM 之前插入分割线
        val mutableItemList = itemList.toMutableList()
        // The divider goes in only when CUSTOM exists and is not first. For example, CUSTOM at
        // index 5 puts the divider at 5 and moves CUSTOM to 6, while an index of -1 (absent) or 0
        // adds nothing.
        val customIndex = mutableItemList.indexOfFirst { (it.originData as? WhiteBalanceSettingType) == WhiteBalanceSettingType.CUSTOM }
        if (customIndex > 0) {
            mutableItemList.add(customIndex, CommonPopupWindow.CommonPopupEntityDivider)
        }

        // 检查是否已有窗口在显示
        if (whiteBalanceWindow?.isShowing == true) {
            // 更新现有窗口的数据
            whiteBalanceWindow?.updateDataSet(mutableItemList)
            // On the refresh path only the entries change; the open window keeps the callback it
            // was built with, so it still uses the earlier itemModel and fileEntity.
            return
        }

        val title = StringUtils.getString(R.string.white_balance_preset)

        // 从底部弹出显示
        whiteBalanceWindow = CommonPopupWindow(
            context = activity,
            dataset = mutableItemList,
            itemClickCallback = { _, item ->
                if (item == null || !item.isChecked) return@CommonPopupWindow
                val data = item.originData as? WhiteBalanceSettingType ?: return@CommonPopupWindow
                if (itemModel != null) {
                    // 从白平衡面板调用
                    itemModel.applyPreset(data)
                } else {
                    // Without a panel item model the preset goes through the activity with the
                    // file captured above.
                    applyWhiteBalance(data, fileEntity)
                }
                whiteBalanceWindow?.dismiss()
                whiteBalanceWindow = null
            },
            selectable = true,
            title = title,
            backgroundRes = WidgetR.drawable.bg_common_pop_window_bottom,
            showDivider = false
        ).apply {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setElevation(ConvertUtils.dp2px(5F).toFloat())
            // Full-width and centered at the bottom of the screen; the anchor only supplies the
            // window to attach to, not a position.
            showAtLocation(anchorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

    /**
     * 应用白平衡设置
     */
    private fun applyWhiteBalance(newValue: WhiteBalanceSettingType, fileEntity: FileEntity?) {
        // Forwards to the activity unchanged.
        activity.applyWhiteBalancePreset(newValue, fileEntity)
    }

    /**
     * 显示历史记录弹窗
     */
    fun showHistoryWindow(anchorView: View) {
        // The undo and redo enable flags are read from the history view model when this list is
        // built. The second entry has icon id 0, meaning no icon.
        val popupItemList = mutableListOf<CommonPopupWindow.CommonPopupEntity>(
            CommonPopupWindow.CommonPopupTwoCellEntity(
                leftIcon = R.drawable.icon_edit_undo,
                leftIconDisabled = R.drawable.icon_edit_undo_disabled,
                leftEnable = viewModel.effectHistoryViewModel.canUndo,
                rightIcon = R.drawable.icon_edit_redo,
                rightIconDisabled = R.drawable.icon_edit_redo_disabled,
                rightEnable = viewModel.effectHistoryViewModel.canRedo
            ),
            CommonPopupWindow.CommonPopupLeftIconEntity(activity.getString(R.string.edit_history_record), 0),
            CommonPopupWindow.CommonPopupLeftIconEntity(activity.getString(R.string.edit_reset_effect), R.drawable.icon_edit_reset_arrow)
        )
        
        // 检查是否已有窗口在显示
        if (historyWindow?.isShowing == true) {
            // 更新现有窗口的数据
            historyWindow?.updateDataSet(popupItemList)
            // Calling showHistoryWindow again while it is open is how the undo and redo flags get
            // re-read.
            return
        }

        historyWindow = CommonPopupWindow(
            activity,
            popupItemList,
            itemClickCallback = { _, item ->
                if (item is CommonPopupWindow.CommonPopupTwoCellEntity) {
                    // Undo and redo leave the window open, and its enable flags stay as they were
                    // until showHistoryWindow runs again.
                    if (item.isLeft) {
                        // Undo
                        viewModel.effectHistoryViewModel.undo()
                    } else {
                        viewModel.effectHistoryViewModel.redo()
                    }
                } else {
                    // The text entries are matched by comparing titles with the string resources,
                    // so changing an entry's title resource means changing this comparison too.
                    if (item?.title == activity.getString(R.string.edit_history_record)) {
                        historyWindow?.dismiss()
                        activity.showHistoryPanel()
                    } else if (item?.title == activity.getString(R.string.edit_reset_effect)) {
                        // The reset menu opens from this window's content, lifted by 44dp; at
                        // density 3 the offset is (0, -132).
                        val yOff = -ConvertUtils.dp2px(44F)
                        showResetWindow(historyWindow, (0 to yOff))
                    }
                }
            },
            selectable = false,
            backgroundRes = WidgetR.drawable.bg_common_pop_window_light
        ).apply {
            // 111dp wide with 20dp elevation, dropped straight below the anchor and aligned to its
            // end edge.
            setWidth(ConvertUtils.dp2px(111F))
            setElevation(ConvertUtils.dp2px(20F).toFloat())
            showAsDropDown(
                anchorView,
                0,
                0,
                Gravity.END
            )
        }
    }

    /**
     * 显示重置弹窗
     * @param parentWindow 父弹窗
     * @param offset 弹窗偏移位置 (x, y)
     */
    fun showResetWindow(parentWindow: CommonPopupWindow?, offset: Pair<Int, Int>) {
        // 父窗口背景变暗
        parentWindow?.contentView?.alpha = DIMMED_PARENT_ALPHA

        // 重置弹窗 Item 列表
        val resetPopupItemList = mutableListOf(
            CommonPopupWindow.CommonPopupLeftIconEntity(
                title = activity.getString(R.string.edit_reset_effect),
                iconResId = R.drawable.icon_edit_reset_arrow
            ),
            CommonPopupWindow.CommonPopupEntity(title = activity.getString(R.string.edit_reset_all_effect)),
            CommonPopupWindow.CommonPopupEntity(title = activity.getString(R.string.edit_reset_portrait_effect)),
            CommonPopupWindow.CommonPopupEntity(title = activity.getString(R.string.edit_reset_color_effect))
        )

        // 检查是否已有窗口在显示
        if (resetWindow?.isShowing == true) {
            // 更新现有窗口的数据
            resetWindow?.updateDataSet(resetPopupItemList)
            // The parent is dimmed above this point, so the refresh path also applies the dimming
            // again.
            return
        }

        // The click handling works by index, so the when branches depend on the order of
        // resetPopupItemList. Index 0, the header entry, only dismisses. Each of indexes 1 to 3
        // runs its engine reset before the tracking event. Any index of 1 or more then requests a
        // render and dismisses, even one without a matching branch.
        resetWindow = CommonPopupWindow(
            activity,
            resetPopupItemList,
            itemClickCallback = { index, _ ->
                if (index == 0) {
                    resetWindow?.dismiss()
                } else {
                    // 根据点击的选项确定埋点位置
                    val positionStr = when (index) {
                        1 -> {
                            // 全部还原
                            EffectEngine.resetAllEffects()
                            "all"
                        }

                        2 -> {
                            // 人像还原
                            EffectEngine.resetPortraitEffects()
                            "portrait"
                        }

                        3 -> {
                            // 颜色色彩还原
                            EffectEngine.resetColorEffects()
                            "color"
                        }

                        else -> null
                    }

                    // 触发埋点：还原按钮点击
                    positionStr?.let { position ->
                        val paramsMap = mutableMapOf<String, Any?>()
                        // action_position参数
                        paramsMap["action_position"] = "more"

                        // 添加图片信息
                        EffectEngine.getCurrentFile()?.let { entity ->
                            paramsMap.putAll(entity.imageReportParams())
                        }

                        // position is set after the image parameters, so it replaces any position
                        // key that imageReportParams may supply.
                        paramsMap["position"] = position
                        TrackService.track("reset", params = paramsMap)
                    }

                    // 重新处理
                    EffectEngine.requestRender(false, "ResetEffect")
                    resetWindow?.dismiss()
                }
            },
            backgroundRes = WidgetR.drawable.bg_common_pop_window_light
        ).apply {
            setWidth(ConvertUtils.dp2px(200F))
            setElevation(ConvertUtils.dp2px(20F).toFloat())
            // 监听弹窗关闭，恢复父窗口背景
            setOnDismissListener {
                // Restores full opacity on every close path, undoing the dimming applied on entry.
                parentWindow?.contentView?.alpha = 1f
            }
            // The window is anchored to the parent's content view; when parentWindow or its
            // contentView is null, the window is built but never shown.
            parentWindow?.contentView?.let { v ->
                showDropDownAnimated(v, offset.first, offset.second, Gravity.BOTTOM)
            }
        }
    }

    /**
     * 显示镜头调整设备选择弹窗
     * @param itemModel 设备信息项数据
     */
    fun showLensAdjustDialog(itemModel: EffectDeviceInfoItemModel) {
        // lensInfo is null whenever the selected item, its file, ext or metaInfo is null.
        val fileEntity = editImageViewModel.selectItem.get()?.fileEntity
        // 获取当前图片的镜头信息
        val lensInfoEntity = fileEntity?.ext?.metaInfo?.lensInfo
        // A null native result or any exception falls back to an empty map, and exceptions are
        // logged, so the dialog always receives a map.
        val rawLensMap = try {
            EngineService.nativeGetRawLensMap() ?: hashMapOf()
        } catch (e: Exception) {
            logger.error("获取镜头映射失败", e)
            hashMapOf()
        }
        // The current lens name comes from the item's display text and is handed to the dialog
        // with the lens map and the image's lens info.
        val currentLensName = itemModel.displayText.get()
        // The dialog's result goes straight back into the item model through setDeviceInfo.
        LensAdjustDeviceDialogFragment.newInstance(rawLensMap, lensInfoEntity, currentLensName) { manufacturer, lensName, isCustom ->
            itemModel.setDeviceInfo(manufacturer, lensName, isCustom)
        }.show(activity.supportFragmentManager, "LensAdjustDeviceDialogFragment")
    }

    /**
     * 显示口红质感选择弹窗
     * @param anchorView 锚点视图
     * @param currentTexture 当前选中的质感类型
     * @param itemModel 口红效果项数据
     */
    fun showLipTextureWindow(
        anchorView: View,
        currentTexture: MakeupLipTextureType,
        itemModel: MakeupLipItemModel
    ) {
        // 创建质感选择列表（使用素材弹窗样式）
        val lipTextureList = ArrayList<CommonPopupWindow.CommonPopupEntity>().apply {
            MakeupLipTextureType.entries.forEach { textureType ->
                this.add(
                    CommonPopupWindow.CommonPopupMaterialEntity(
                        title = StringUtils.getString(textureType.nameRes()),
                        imageUrl = "file:///android_asset/" + textureType.iconPath(),
                        isChecked = currentTexture == textureType,
                        originData = textureType
                    )
                )
            }
        }
        val lipTextureListWithHorizontalDivider = lipTextureList.toMutableList()

        // Puts a 16dp horizontal divider above the first texture entry.
        lipTextureListWithHorizontalDivider.add(0, CommonPopupWindow.CommonPopupHorizontalDivider(16.dpToPxInt())
        )

        // 点击回调中用于关闭弹窗的引用
        var dialogWindow: CommonPopupWindow? = null

        // Entries without a texture as originData are ignored. The callback closes the window
        // through the local dialogWindow, which is assigned just after construction and before any
        // click can arrive.
        val popupWindow = CommonPopupWindow(
            context = activity,
            dataset = lipTextureListWithHorizontalDivider,
            itemClickCallback = { _, item ->
                val selectedType = item?.originData as? MakeupLipTextureType ?: return@CommonPopupWindow
                // 应用选中的质感
                itemModel.applyLipTexture(selectedType)
                dialogWindow?.dismiss()
            },
            selectable = false,
            title = StringUtils.getString(R.string.effect_makeup_lipstick_texture_title),
            backgroundRes = R.drawable.bg_seekbar_helper_window,
            showDivider = false
        ).apply {
            // Centered on the screen over the anchor's window.
            setElevation(ConvertUtils.dp2px(5F).toFloat())
            // 居中显示
            showAtLocation(anchorView, Gravity.CENTER, 0, 0)
        }

        dialogWindow = popupWindow
        // Kept in the field as well so dismissAllWindows can close it.
        lipTextureWindow = popupWindow
    }

    // ==================== 弹窗管理方法 ====================

    /**
     * 销毁所有弹窗（Lifecycle 观察方法）
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismissAllWindows()
        }
    }

    /**
     * 销毁所有弹窗
     * 安全地 dismiss 所有弹窗并清理引用
     */
    fun dismissAllWindows() {
        // Each window is dismissed and then cleared. Null fields are skipped, so repeated calls do
        // nothing further.
        moreWindow?.dismiss()
        moreWindow = null
        portraitTypeWindow?.dismiss()
        portraitTypeWindow = null
        selectiveAdjustWindow?.dismiss()
        selectiveAdjustWindow = null
        whiteBalanceWindow?.dismiss()
        whiteBalanceWindow = null
        historyWindow?.dismiss()
        historyWindow = null
        resetWindow?.dismiss()
        resetWindow = null
        lipTextureWindow?.dismiss()
        lipTextureWindow = null
        pendingWindow?.dismiss()
        pendingWindow = null
    }

    /**
     * 保存所有 EffectMenuItemModel 的选中状态
     * @return Map<EffectCategory, Int> 其中 Int 为 menuIndex
     */
    private fun saveMenuSelectedStates(): Map<EffectCategory, Int> {
        // Keyed by menuType: if two menu items share a type, the later one's index wins. A null
        // category list gives an empty map.
        val menuStates = linkedMapOf<EffectCategory, Int>()
        val effectItemList = viewModel.effectViewModel.effectCategoryList
        if (effectItemList != null) {
            for (category in effectItemList) {
                category.items
                    .filterIsInstance<EffectMenuItemModel>()
                    .forEach { menuItem ->
                        menuStates[menuItem.menuType] = menuItem.selectedMenuIndex
                    }
            }
        }
        logger.debug("saveMenuSelectedStates: $menuStates")
        return menuStates
    }

    /**
     * 恢复所有 EffectMenuItemModel 的选中状态
     * @param menuStates 要恢复的 Menu 选中状态
     */
    private fun restoreMenuSelectedStates(menuStates: Map<EffectCategory, Int>) {
        // An empty map or a null category list leaves every menu as it is.
        if (menuStates.isEmpty()) return
        val effectItemList = viewModel.effectViewModel.effectCategoryList ?: return
        for (category in effectItemList) {
            category.items
                .filterIsInstance<EffectMenuItemModel>()
                .forEach { menuItem ->
                    val menuIndex =
                        menuStates[menuItem.menuType] ?: return@forEach
                    // Items already at the saved index and items whose type was not saved are left
                    // alone; only differing items get selectMenu.
                    if (menuIndex == menuItem.selectedMenuIndex) return@forEach
                    logger.debug("restoreMenuSelectedStates: ${menuItem.menuType} -> $menuIndex")
                    menuItem.selectMenu(menuIndex)
                }
        }
    }

    companion object {
        /**
         * Used as the tag for the logger and for the debug logs in the click callbacks.
         */
        const val TAG = "EditPopupWindowHelper"

        /** Alpha of a parent popup while a sub-window is shown over it. */
        private const val DIMMED_PARENT_ALPHA = 0.5f
    }
}
