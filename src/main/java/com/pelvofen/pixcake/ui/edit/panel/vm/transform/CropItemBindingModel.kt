/*
 * Builds two pages of crop presets: fixed and free ratios first, then a custom size and ID-photo
 * sizes. It keeps one highlighted item across both pages and passes each choice to the editor
 * fetched from ObjectRegistry. beginRefresh and onAttach build the data once and register two
 * LiveEventBus observers, and onDetach removes them and resets the selection. selectedItemsByTab
 * remembers the last applied item per tab, and the selectedGroupIndex callback re-applies it
 * whenever the tab changes. The face count read from the editor enables or disables ID-photo items
 * on tab 1, once per refresh cycle.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.transform

import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import binding.BindingCommand
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelvofen.core.model.CropType
import com.pelvofen.core.model.IDPhotoType
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.ObjectRegistry
import com.pelvofen.pixcake.ui.edit.transrom.CropEditor as OnTransformListener
import kotlin.properties.ReadOnlyProperty as ReadOnlyPropertyDelegate
import app.talvetix.CropTypeChangeEvent
import app.talvetix.RulerViewState
import app.extension.setValue
import app.media.LogUtil
import app.prefs.AppPrefs
import kotlin.reflect.KProperty

class CropItemBindingModel : EditPanelItemModel() {
    companion object {
        const val TAG = "CropItemBindingModel"
    }

    /**
     * One title per category, in the same order as pagerList, so a title's position is also its
     * tab index. Set only by setupCropData.
     */
    val titleList = ObservableField<List<CategoryTitleModel>>()
    val pagerList = ObservableField<List<CropListModel>>()
    /**
     * 0 is the ratio page and 1 is the size page. ObservableField notifies only when the value
     * actually changes, so setting the current index again does not run the init callback.
     */
    val selectedGroupIndex = ObservableField(0)

    // 外部预设的默认分组索引，显示时统一应用
    var pendingGroupIndex = -1

    /**
     * Preset given through setCropType. restoreDefaultCropSelection applies it once and then
     * clears it.
     */
    private var cropType: CropType? = null

    /**
     * The one item currently highlighted, on whichever page it lives. onApplyCrop and the
     * observers deselect it before selecting its replacement.
     */
    private var selectedItem: CropItemModel? = null
    /**
     * Keyed by tab index. A missing or null entry means nothing was applied on that tab;
     * restoreTabSelection then re-applies nothing, and applyDefaultCropForTab toggles the grid.
     */
    private val selectedItemsByTab = mutableMapOf<Int, CropItemModel?>()
    /**
     * First item of the first category, set in setupCropData. Reset and as-shot removal fall back
     * to it.
     */
    private var defaultItem: CropItemModel? = null
    /**
     * Non-null only while the as-shot item is inserted at position 1 of page 0.
     */
    private var asShotItem: CropItemModel? = null
    /**
     * The page's W_H item, captured in setupCropData. selectCustomSize highlights it after the
     * size editor returns.
     */
    private var customSizeItem: CropItemModel? = null
    private var selectedTitle: CategoryTitleModel? = null

    val showEditButton = ObservableField(true)

    /**
     * getValue runs on every read of transformProcessor, so each access asks ObjectRegistry again.
     * A null result is possible, which is why every call goes through ?.
     */
    private class TransformProcessorDelegate : ReadOnlyPropertyDelegate<EditPanelItemModel, OnTransformListener?> {
        override fun getValue(thisRef: EditPanelItemModel, property: KProperty<*>): OnTransformListener? {
            return ObjectRegistry.getInstance(OnTransformListener::class.java)
        }
    }

    val transformProcessor by TransformProcessorDelegate()

    /**
     * Bound to the edit button. It opens the size editor for the current tab.
     */
    val onClickCommand: BindingCommand<View> = BindingCommand { onCropButtonClick(it) }

    init {
        // Runs on each real change of the tab index, including changes made from code such as
        // applyPendingGroupIndex and resetToOriginalSize.
        selectedGroupIndex.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val index = selectedGroupIndex.get() ?: 0
                LogUtil.debugTagged(TAG, "selectedGroupIndex 变化了 index:$index")

                // The face check runs before the restore so that onApplyCrop sees up-to-date
                // enabled flags on the ID-photo items it may re-apply.
                if (index == 1) {
                    updateIdPhotoAvailability()
                }
                restoreTabSelection(index)
            }
        })
    }

    /**
     * Kept so that registration happens at most once and onDetach can remove them. observeForever
     * is not bound to a lifecycle.
     */
    private var resetObserver: Observer<RulerViewState>? = null
    private var cropTypeChangeObserver: Observer<CropTypeChangeEvent>? = null

    /**
     * Order matters: data must exist before the pending tab is applied. The face check then runs
     * for a preset tab 1, the as-shot item is added or removed, and the preset crop type is
     * searched on the now-current tab last.
     */
    override fun beginRefresh() {
        super.beginRefresh()
        LogUtil.debugTagged(TAG, "onShow")
        initCropData()
        registerLiveEventObservers()
        applyPendingGroupIndex()
        updateIdPhotoAvailability()
        updateAsShotItemIfNeeded()
        restoreDefaultCropSelection()
    }

    /**
     * Both calls are guarded, so repeating them after beginRefresh builds nothing twice and
     * registers nothing twice.
     */
    override fun onAttach() {
        super.onAttach()
        LogUtil.debugTagged(TAG, "onStart")
        initCropData()
        registerLiveEventObservers()
    }

    /**
     * Selects nothing; it only toggles the editor grid when the tab has no remembered item.
     */
    fun applyDefaultCropForTab(index: Int) {
        if (selectedItemsByTab[index] == null) {
            transformProcessor?.toggleGrid()
        }
    }

    fun registerLiveEventObservers() {
        if (resetObserver == null) {
            resetObserver = Observer<RulerViewState> { value ->
                LogUtil.debugTagged(TAG, "reset Observer onChanged $value")
                // Picks the as-shot item if the editor is rotated with crop enabled, otherwise the
                // default. asShotItem can be null when it is not inserted, and selectedItem then
                // becomes null.
                if (value.isReset) {
                    val target = if (isAsShotEnabled()) asShotItem else defaultItem
                    if (target != selectedItem) {
                        selectedItem?.deselect()
                        target?.select()
                        selectedItem = target
                    }
                    // After clearing, no tab has a remembered item. Switching back to tab 0
                    // therefore toggles the grid instead of re-applying anything.
                    selectedItemsByTab.clear()
                    updateEditButtonVisibility(0)
                    // Calls onGroupTitleClicked(0, title). That call does nothing if the first
                    // title is already the selected one.
                    titleList.get()?.get(0)?.let { it.onTitleClickCallback.invoke(it) }
                }
            }.also { observer ->
                LogUtil.debugTagged(TAG, "LiveEventBus observeForever")
                LiveEventBus.get("reset", RulerViewState::class.java).observeForever(observer)
            }
        }

        if (cropTypeChangeObserver == null) {
            cropTypeChangeObserver = Observer<CropTypeChangeEvent> { value ->
                LogUtil.debugTagged(TAG, "CropTypeChangeEvent Observer onChanged $value")
                // Highlights every item whose type equals the event's type, across both pages. It
                // neither calls the editor nor touches selectedItemsByTab.
                pagerList.get()?.forEach { crop ->
                    crop.itemsObservable.get()?.forEach { item ->
                        if (item.entity.cropType == value.cropType && selectedItem != item) {
                            selectedItem?.deselect()
                            item.select()
                            selectedItem = item
                        }
                    }
                }
            }.also { observer ->
                LogUtil.debugTagged(TAG, "LiveEventBus mCropTypeChangeObserver")
                LiveEventBus.get("CropChangeEvent", CropTypeChangeEvent::class.java)
                    .observeForever(observer)
            }
        }
    }

    /**
     * Runs once per instance. Later calls return because pagerList already holds pages.
     */
    fun initCropData() {
        // 已存在数据时避免重复初始化
        if (pagerList.get()?.isNotEmpty() == true) {
            LogUtil.debugTagged(TAG, "cropPagerList 已经初始化")
            return
        }
        // Category id 1, free flag read from AppPrefs. The second category passes no flag.
        val freeData = CategoryWithCropEntity(
                CropCategoryEntity("按比例", 1, AppPrefs.isFreeEnabled()),
                mutableListOf<CropEntity>().apply {
                    add(CropEntity(CropType.ORIGINAL, "原始", R.drawable.ic_corp_original))
                    add(CropEntity(CropType.FREE, "自由", R.drawable.ic_crop_free_style))
                    add(CropEntity(CropType.FIXED(1.0f, 1.0f), "正方形", R.drawable.ic_crop_fixed_1_1))
                    add(CropEntity(CropType.FIXED(2.0f, 3.0f), "2:3", R.drawable.ic_crop_fixed_2_3))
                    add(CropEntity(CropType.FIXED(3.0f, 2.0f), "3:2", R.drawable.ic_crop_fixed_3_2))
                    add(CropEntity(CropType.FIXED(3.0f, 4.0f), "3:4", R.drawable.ic_crop_fixed_3_4))
                    add(CropEntity(CropType.FIXED(4.0f, 3.0f), "4:3", R.drawable.ic_crop_fixed_4_3))
                    add(CropEntity(CropType.FIXED(4.0f, 5.0f), "4:5", R.drawable.ic_crop_fixed_4_5))
                    add(CropEntity(CropType.FIXED(5.0f, 7.0f), "5:7", R.drawable.ic_crop_fixed_5_7))
                    add(CropEntity(CropType.FIXED(9.0f, 16.0f), "9:16", R.drawable.ic_crop_fixed_9_16))
                    add(CropEntity(CropType.FIXED(16.0f, 9.0f), "16:9", R.drawable.ic_crop_fixed_16_9))
                }
        )

        val idPhotoData = CategoryWithCropEntity(
                CropCategoryEntity("按尺寸", 2),
                mutableListOf<CropEntity>().apply {
                    add(CropEntity(CropType.W_H, "自定义", R.drawable.ic_color_match_edit))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.IDCardBigPhoto), "证件照大图", R.drawable.ic_corp_size_id_card))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.NewOneInch), "1寸", R.drawable.ic_corp_size_id_one_inch))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.OneInch), "旧1寸", R.drawable.ic_corp_size_id_one_inch))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.NewTwoInch), "2寸", R.drawable.ic_corp_size_id_two_inch))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.TwoInch), "旧2寸", R.drawable.ic_corp_size_id_two_inch))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.WeddingBigBigPhoto), "结婚登记大", R.drawable.ic_corp_size_id_card))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.WeddingBigPhoto), "结婚登记中", R.drawable.ic_corp_size_id_card))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.WeddingPhoto), "结婚登记小", R.drawable.ic_corp_size_id_card))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.IDCard), "身份证", R.drawable.ic_corp_size_id_card))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.DriveCard), "驾驶证", R.drawable.ic_corp_size_id_card))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.Admission), "入学照", R.drawable.ic_corp_size_id_card))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.Servant), "公务员考试", R.drawable.ic_corp_size_id_card))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.JudicialExamination), "司法考试", R.drawable.ic_corp_size_id_card))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.XueXinNet), "学信网", R.drawable.ic_corp_size_id_card))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.SocialSecurityCard), "社保卡", R.drawable.ic_corp_size_id_card))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.PassPort), "护照", R.drawable.ic_corp_size_id_visa))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.MalaysiaVisa), "马来签证", R.drawable.ic_corp_size_id_visa))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.USVisa), "美国签证", R.drawable.ic_corp_size_id_visa))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.EuropeanVisa), "欧洲签证", R.drawable.ic_corp_size_id_visa))
                    add(CropEntity(CropType.ID_PHOTO(IDPhotoType.JapanVisa), "日本签证", R.drawable.ic_corp_size_id_visa))
                }
        )
        // The order here fixes tab indices: ratios are 0 and sizes are 1, indices that the rest of
        // the class hard-codes.
        val list = mutableListOf<CategoryWithCropEntity>().apply {
            add(freeData)
            add(idPhotoData)
        }
        setupCropData(list)
    }

    /**
     * Non-ID-photo items are left untouched. With faceCount 2 only the wedding sizes are enabled,
     * with 1 only the others, and with 0, -1 or 3 every ID-photo item is disabled.
     */
    fun updateIdPhotoEnabled(item: CropItemModel, faceCount: Int) {
        val idPhotoCrop = item.entity.cropType as? CropType.ID_PHOTO
        idPhotoCrop?.let {
            if (faceCount in 1..2) {
                // 结婚登记类证件照仅双人可用，其他证件照仅单人可用
                when (idPhotoCrop.idPhotoType) {
                    IDPhotoType.WeddingBigBigPhoto,
                    IDPhotoType.WeddingBigPhoto,
                    IDPhotoType.WeddingPhoto -> {
                        item.enabled.set(faceCount == 2)
                    }

                    else -> {
                        item.enabled.set(faceCount == 1)
                    }
                }
                if (LogUtil.isDebugEnabled() && item.enabled.get() == true) {
                    LogUtil.debugTagged(TAG, "onShow enableByFaces idPhotoType = ${idPhotoCrop.idPhotoType}")
                }
            } else {
                item.enabled.set(false)
            }
        }
    }

    /**
     * 处理预设默认分组
     *
     * 应用外部预设的默认分组，切换到对应 tab
     */
    fun applyPendingGroupIndex() {
        // The request is cleared before use, so it applies once. For example, 5 becomes tab 1 and
        // -3 becomes tab 0.
        if (pendingGroupIndex != -1) {
            val targetIndex = pendingGroupIndex.coerceIn(0, 1)
            // 重置默认分组索引，确认只应用一次
            pendingGroupIndex = -1
            selectedTitle?.expanded?.set(false)
            val newTitle = titleList.get()?.getOrNull(targetIndex)
            newTitle?.expanded?.set(true)
            selectedTitle = newTitle
            // If the index changes, the init callback fires, runs the face check for tab 1 and
            // re-applies that tab's remembered item.
            selectedGroupIndex.set(targetIndex)
            transformProcessor?.setRatio(targetIndex)
            LogUtil.debugTagged(TAG, "有默认值，额外更新 pageIndex$targetIndex")
        }
    }

    /**
     * 应用裁剪选项
     *
     * @param isScrollViewChild 为 true 时，选中“自定义”后打开尺寸编辑
     */
    fun onApplyCrop(item: CropItemModel, isScrollViewChild: Boolean = true) {
        // A disabled item is never applied; only a message is shown. detectedFaceCount is the face
        // count. A count of 0 or less reports no face, a count of 1 or more than 2 rejects a
        // wedding item, and any positive count rejects a non-wedding item.
        if (item.enabled.get() == false) {
            item.entity.cropType.let {
                val isWedding = item.entity.cropType.let { type ->
                    type is CropType.ID_PHOTO &&
                            (type.idPhotoType == IDPhotoType.WeddingBigBigPhoto ||
                                    type.idPhotoType == IDPhotoType.WeddingBigPhoto ||
                                    type.idPhotoType == IDPhotoType.WeddingPhoto)
                }
                // A missing editor gives -1, which falls into the no-face message.
                val faceCount = transformProcessor?.detectedFaceCount ?: -1
                if (faceCount <= 0) {
                    ToastUtils.showShort("未识别到人脸，无法使用")
                } else if (isWedding) {
                    if (faceCount == 1) {
                        ToastUtils.showShort(" 暂不支持单人使用")
                        return@let
                    } else if (faceCount > 2) {
                        ToastUtils.showShort(" 暂不支持超过双人使用")
                        return@let
                    }
                } else {
                    ToastUtils.showShort("暂不支持多人使用")
                    return@let
                }

            }
            return
        }
        val index = selectedGroupIndex.get() ?: 0
        // W_H skips the repeat-click check, so tapping custom size again reapplies it and, for a
        // scroll-view child, reopens the size editor. The editor's result callback highlights it
        // through selectCustomSize.
        if (item.entity.cropType == CropType.W_H) {
            selectedItem?.deselect()
            item.select()
            selectedItem = item
            selectedItemsByTab[index] = item
            transformProcessor?.setCropType(item.entity.cropType)
            if (isScrollViewChild) {
                transformProcessor?.onEditSizeClick(index) { selectCustomSize() }
            }
            transformProcessor?.toggleGrid()
            LogUtil.debugTagged(TAG, "尺寸编辑: ${item.entity.cropName}, 类型: ${item.entity.cropType}")
        } else {
            // A repeat tap returns before the pager position and the button visibility are
            // updated.
            if (selectedItem == item) {
                LogUtil.debugTagged(TAG, "重复点击同一个裁剪选项: ${item.entity.cropName}")
                return
            }
            selectedItem?.deselect()
            item.select()
            selectedItem = item
            selectedItemsByTab[index] = item
            LogUtil.debugTagged(TAG, "应用裁剪: ${item.entity.cropName}, 类型: ${item.entity.cropType}")
            transformProcessor?.setCropType(item.entity.cropType)
            transformProcessor?.toggleGrid()
        }
        // 更新对应 tab 的选中位置
        val pagerItem = pagerList.get()?.get(index)
        var pagerItemIndex: Int? = null
        if (pagerItem != null) {
            pagerItem.itemsObservable.get()?.let { itemsList ->
                pagerItemIndex = itemsList.indexOfFirst { it.entity.cropType == selectedItem?.entity?.cropType }
            }
            LogUtil.debugTagged(TAG, "pager${index}:pagerItemIndex $pagerItemIndex")
            pagerItemIndex?.let { pagerItem.selectedIndex.set(it) }
        }
        updateEditButtonVisibility(index)
    }

    /**
     * 处理默认选中 item
     *
     * 在当前 tab 中选中预设裁剪类型对应的 item
     */
    fun restoreDefaultCropSelection() {
        // Every page loses its highlighted position first, even when no preset is waiting.
        pagerList.get()?.forEach {
            it.selectedIndex.set(-1)
        }
        // Cleared before the search, so an unmatched or disabled preset is still used up.
        val type = cropType ?: return
        cropType = null
        val index = selectedGroupIndex.get() ?: 0
        // 更新对应 tab 的选中位置
        val pagerItem: CropListModel? = pagerList.get()?.getOrNull(index)
        LogUtil.debugTagged(TAG, "处理默认选中的 item 状态 = $pagerItem defaultSelectCropType = $type")
        pagerItem?.itemsObservable?.get()?.forEachIndexed { itemIndex, item ->
            if (item.entity.cropType == type) {
                LogUtil.debugTagged(TAG, "找到  的 itemModel，cropType = ${item.entity.cropName} 选中$itemIndex")
                // Disabled items, such as ID photos after a failed face check, get only a message,
                // and nothing is selected.
                if (item.enabled.get() == false) {
                    LogUtil.debugTagged(TAG, "找到  的 itemModel，cropType = ${item.entity.cropName} 不可用，不选中")
                    ToastUtils.showShort(item.entity.cropName + " 在当前照片不可用")
                } else {
                    // onApplyCrop returns early if this item is already selected, so the tab
                    // record and the pager position are written here as well.
                    onApplyCrop(item)
                    selectedItemsByTab[index] = item
                    pagerItem.selectedIndex.set(itemIndex)
                }
                // Only the first match on the current page is handled.
                return
            }
        }
    }

    /**
     * Passes false so that restoring a W_H item does not reopen the size editor.
     */
    fun restoreTabSelection(tabIndex: Int) {
        val selectedItem = selectedItemsByTab[tabIndex]
        if (selectedItem != null) {
            // As with any selection, a re-applied item that is already selected returns early in
            // onApplyCrop.
            onApplyCrop(selectedItem, false)
            LogUtil.debugTagged(TAG, "切换tab时恢复选中状态，tabIndex: ${tabIndex}, selectedItem: ${selectedItem.entity.cropName}")
        } else {
            LogUtil.debugTagged(TAG, "切换tab时没有选中记录，tabIndex: ${tabIndex}，不选中任何选项")
        }
        updateEditButtonVisibility(tabIndex)
    }

    /**
     * 重置到初始状态
     *
     * 恢复默认选中的 item 和 tab
     */
    fun resetToOriginalSize() {
        // Only the highlight and the tab 0 record change here. The editor is not called directly.
        if (selectedItem != null && selectedItem != defaultItem) {
            // 重置当前选中 item
            selectedItem?.deselect()
            defaultItem?.select()
            selectedItem = defaultItem
            selectedItemsByTab[0] = defaultItem
        }
        // 重置当前选中 tab
        val defaultTitle = titleList.get()?.getOrNull(0)
        if (defaultTitle != selectedTitle) {
            selectedTitle?.expanded?.set(false)
            defaultTitle?.expanded?.set(true)
            // Moving to tab 0 fires the init callback, which re-applies whatever
            // selectedItemsByTab holds for tab 0.
            selectedGroupIndex.set(0)
            selectedTitle = defaultTitle
        }

        LogUtil.debugTagged(TAG, "重置到原始尺寸")
    }

    /**
     * 更新“尺寸编辑”按钮的可见性
     * @param tabIndex 当前tab
     */
    fun updateEditButtonVisibility(tabIndex: Int) {
        // Tab 0 always shows the button. On tab 1 it shows only while the selected item is an ID
        // photo or W_H, so a ratio still selected from tab 0 hides it.
        val isShowEditButton = showEditButton.get() ?: false
        // 先判断是否选中了 按比例的 tab，如果是则:
        if (tabIndex == 0) {
            LogUtil.debugTagged(TAG, "按比例的时展示尺寸编辑器")
            if (!isShowEditButton) {
                showEditButton.set(true)
            }
            return
        }
        // 判断选中 item 是不是 证件照或者尺寸编辑，如果是则:
        val type = selectedItem?.entity?.cropType
        if (type is CropType.ID_PHOTO || type is CropType.W_H) {
            LogUtil.debugTagged(TAG, "选中 尺寸编辑的tab  的 item 展示 编辑按钮")
            if (!isShowEditButton) {
                showEditButton.set(true)
            }
            return
        }
        LogUtil.debugTagged(TAG, "不选中 尺寸编辑tab 的 item 不展示 编辑按钮")
        if (isShowEditButton) {
            showEditButton.set(false)
        }
    }

    /**
     * 切换到“按尺寸”tab时，更新证件照 item 的可用性
     */
    fun updateIdPhotoAvailability() {
        // 判断是否切换到自定义尺寸
        val index = selectedGroupIndex.get()
        // detectedFaceCount is read once per refresh cycle. faceCountChecked is cleared in
        // endRefresh, so later switches to tab 1 keep the first result.
        if (index != null && index == 1 && !faceCountChecked) {
            // 标记已处理，避免重复检测
            faceCountChecked = true
            // Missing editor yields -1, disabling every ID-photo item.
            val faceCount = transformProcessor?.detectedFaceCount ?: -1
            LogUtil.debugTagged(TAG, "onShow 切换到自定义尺寸 faceCount = $faceCount")
            pagerList.get()?.get(1)?.itemsObservable?.get()?.forEach {
                if (it.entity.cropType is CropType.ID_PHOTO) {
                    updateIdPhotoEnabled(it, faceCount)
                }
            }
        }
    }

    /**
     * 判断有没有效果
     *
     */
    private fun isAsShotEnabled(): Boolean {
        // Both editor flags must be true. A missing editor gives false.
        return transformProcessor?.isRotated == true && transformProcessor?.isCropEnabled == true
    }

    /**
     * 按需添加或移除 “原照” item
     */
    fun updateAsShotItemIfNeeded() {
        // The as-shot item lives only at position 1 of page 0, and its presence is detected by
        // checking that slot alone. Both branches build a new list and hand it to updateItems.
        if (isAsShotEnabled()) {
            val pagerItem = pagerList.get()?.get(0)
            pagerItem?.itemsObservable?.get()?.let { list ->
                // 检查第二个元素是否已经是AS_SHOT
                val secondItem = if (list.size > 1) list[1] else null
                if (secondItem?.entity?.cropType == CropType.AS_SHOT) {
                    // 已经存在AS_SHOT，不需要添加
                    return
                }

                // 创建新列表并插入“原照” item
                val newList = list.toMutableList()
                // Like every other item, a tap goes through onApplyCrop. It is created unselected.
                val asShotCellItem = CropItemModel(CropEntity(CropType.AS_SHOT, "原照", R.drawable.ic_crop_as_shot)) { item ->
                    onApplyCrop(item)
                }
                asShotItem = asShotCellItem
                newList.add(1, asShotCellItem)
                pagerList.get()?.get(0)?.updateItems(newList)
            }
        } else {
            val pagerItem = pagerList.get()?.get(0)
            pagerItem?.itemsObservable?.get()?.let { list ->
                if (list.size > 1) {
                    // 检查第二个元素是否是AS_SHOT
                    val secondItem = list.getOrNull(1)
                    if (secondItem?.entity?.cropType == CropType.AS_SHOT) {
                        // 存在AS_SHOT，需要移除
                        val newList = list.toMutableList()
                        newList.removeAt(1)
                        // If the removed item was highlighted or remembered for tab 0, the default
                        // takes its place so that no reference to the removed item remains.
                        if (selectedItem == asShotItem) {
                            asShotItem?.deselect()
                            selectedItem = defaultItem
                            defaultItem?.select()
                        }


                        if (selectedItemsByTab[0] == asShotItem) {
                            selectedItemsByTab[0] = defaultItem
                        }
                        asShotItem = null
                        pagerList.get()?.get(0)?.updateItems(newList)
                    }
                }
            }

        }
    }

    /**
     * 切换到选中自定义尺寸
     */
    fun selectCustomSize() {
        // Only the selected flags and selectedItem change. selectedItemsByTab and the editor are
        // left as they are.
        if (selectedItem != customSizeItem) {
            selectedItem?.selected?.set(false)
            customSizeItem?.selected?.set(true)
            selectedItem = customSizeItem
            LogUtil.debugTagged(TAG, "切换到选中自定义尺寸")
        }
    }

    /**
     * 按钮点击回调
     */
    private fun onCropButtonClick(view: View) {
        // The current tab index goes to the size editor, whose result highlights the custom-size
        // item.
        val index = selectedGroupIndex.get() ?: 0

        LogUtil.debugTagged(TAG, "点击了条件选择按钮 selectIndex = $index")
        // 调用尺寸编辑器，并设置结果回调
        transformProcessor?.onEditSizeClick(index) { selectCustomSize() }
    }

    /**
     * Tapping the current title does nothing. Otherwise the order is highlight, then tab index
     * (whose callback restores the remembered item), then ratio, then a grid toggle if the tab has
     * nothing remembered.
     */
    private fun onGroupTitleClicked(index: Int, clickedTitleViewModel: CategoryTitleModel) {
        if (selectedTitle == clickedTitleViewModel) return
        selectedTitle?.expanded?.set(false)
        clickedTitleViewModel.expanded.set(true)
        selectedTitle = clickedTitleViewModel
        selectedGroupIndex.set(index)
        transformProcessor?.setRatio(index)
        applyDefaultCropForTab(index)
    }

    /**
     * Builds one page and one title per category with matching indices. The first item of the
     * first category becomes the selected default and the tab 0 record, and the last W_H item seen
     * becomes customSizeItem.
     */
    fun setupCropData(categoryList: List<CategoryWithCropEntity>) {
        LogUtil.debugTagged(TAG, "开始初始化裁剪数据")

        val pages = mutableListOf<CropListModel>()
        val titles = mutableListOf<CategoryTitleModel>()
        categoryList.forEachIndexed { groupIndex, categoryWithCropEntity ->
            val groupViewModel = CropListModel()
            groupViewModel.labelField.set(categoryWithCropEntity.categoryEntity.name)
            val itemModels = mutableListOf<CropItemModel>()
            categoryWithCropEntity.cropList.forEachIndexed { itemIndex, cropEntity ->
                // 创建item，并设置点击回调
                val itemModel = CropItemModel(cropEntity) { clickedItemModel ->
                    onApplyCrop(clickedItemModel)
                }

                if (groupIndex == 0 && itemIndex == 0) {
                    // 默认选中 第一组的第一个 item
                    selectedItem = itemModel
                    defaultItem = itemModel
                    itemModel.selected.set(true)
                    // 记录第一个tab的默认选中状态
                    selectedItemsByTab[0] = itemModel
                    LogUtil.debugTagged(TAG, "记录第一个tab的默认选中状态，tabIndex: $0, selectedItem: ${itemModel.entity.cropName}")
                }
                if (itemModel.entity.cropType == CropType.W_H) {
                    customSizeItem = itemModel
                }
                itemModels.add(itemModel)
            }
            groupViewModel.updateItems(itemModels)
            pages.add(groupViewModel)
            titles.add(
                CategoryTitleModel(
                    title = categoryWithCropEntity.categoryEntity.name,
                    initiallyChecked = groupIndex == pendingGroupIndex.coerceIn(0, 1),
                    free = categoryWithCropEntity.categoryEntity.isFree,
                    onTitleClickCallback = { clickedTitleViewModel ->
                        onGroupTitleClicked(groupIndex, clickedTitleViewModel)
                    }
                )
            )
        }
        pagerList.set(pages)

        titleList.set(titles)
        // Matches the title marked initiallyChecked above, so onGroupTitleClicked can tell a
        // repeat tap.
        selectedTitle = titles.getOrNull(pendingGroupIndex.coerceIn(0, 1))
        LogUtil.debugTagged(TAG, "裁剪数据初始化完成")
    }

    override fun onValueObserved(value: Any?) {
        super.onValueObserved(value)
        LogUtil.debugTagged(TAG, "didUpdateEffectValue 被调用，值为: $value")
    }

    /**
     * Only stores the type. It takes effect at the next restoreDefaultCropSelection, which
     * beginRefresh calls last.
     */
    fun setCropType(cropType: CropType) {
        this.cropType = cropType
    }

    /**
     * observeForever observers stay registered until removed, so both are removed and nulled, and
     * a later onAttach registers fresh ones.
     */
    override fun onDetach() {
        super.onDetach()
        LogUtil.debugTagged(TAG, "onDestroy")
        // 清理资源
        resetObserver?.let {
            LogUtil.debugTagged(TAG, "LiveEventBus removeObserver")
            LiveEventBus.get("reset", RulerViewState::class.java).removeObserver(it)
            resetObserver = null
        }
        cropTypeChangeObserver?.let {
            LogUtil.debugTagged(TAG, "LiveEventBus removeObserver")
            LiveEventBus.get("CropChangeEvent", CropTypeChangeEvent::class.java).removeObserver(it)
            cropTypeChangeObserver = null
        }

        // 清空 tab 选中记录
        selectedItemsByTab.clear()
        // 重置到原始尺寸
        resetToOriginalSize()
    }

    // 是否已检测过人脸可用性
    private var faceCountChecked = false

    /**
     * Allows the next refresh cycle to read the face count again.
     */
    override fun endRefresh() {
        super.endRefresh()
        faceCountChecked = false
    }
}
