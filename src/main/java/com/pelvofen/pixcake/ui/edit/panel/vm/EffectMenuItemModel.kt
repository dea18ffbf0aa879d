/*
 * Drives a multi-level effect menu: a row of category items, each of which selects the parameter
 * models (sliders, material pickers) shown below it. Construction builds the category items
 * through createMenuItem, marks the one matching initCategory and seeds visibleItems. selectMenu
 * swaps children for the chosen category's list from categoryMap, rebinds the value controller and
 * broadcasts a full refresh. While refreshing, a coroutine collects router events and maps each
 * action name to a category through a per-menu table, then can point at a flagged slider. The
 * shared collectJob ties collection to the lifecycle: beginRefresh starts it, and endRefresh and
 * onDetach cancel it.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm

import actionmap.EffectActionMaps
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.media.LogUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.effect.utils.EffectQueue
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.edit.event.EditEvent
import com.pelvofen.pixcake.ui.edit.event.GlobalEventBus
import com.pelvofen.pixcake.ui.edit.event.PanelEvent
import com.pelvofen.pixcake.ui.edit.event.PanelRefreshEvent
import com.pelvofen.pixcake.ui.edit.event.GlobalEvent
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel
import com.pelvofen.pixcake.ui.edit.schema.RouterViewModel
import com.pelvofen.pixcake.ui.edit.schema.SubParamsResult
import effect.ext.value
import ext.value
import effect.ext.isActive
import errorlog.ErrorReporter
import preset.track.tabLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 多级菜单的组件
 */
open class EffectMenuItemModel(
    items: List<EffectCategory>,
    val multiSelect: Boolean = true,
    val menuType: EffectCategory = EffectCategory.unknow,
    val initCategory: EffectCategory = EffectCategory.unknow
) : EditPanelItemModel() {
    /**
     * Lazy, and tagged with menuType so that logs from several menu instances can be told apart.
     */
    private val logger by lazy {
        LogUtil.taggedBuilder("EffectMenuItem-${menuType}")

    }

    /**
     * Category tabs; each item's position equals its index here, which onMenuClick relies on.
     */
    val menuItems: ObservableField<List<EffectCategoryItemModel>> = ObservableField()
    /**
     * Position in children of the slider to highlight briefly; -1 means none.
     */
    val selectedIndex = ObservableField(-1)

    /**
     * What the panel renders, derived from children by onModelChanged.
     */
    val visibleItems = ObservableField<List<EditPanelItemModel>>()
    /**
     * False when the constructor got no categories.
     */
    val hasItems = ObservableBoolean(true)
    /**
     * Router collection coroutine; null or cancelled means none is running.
     */
    private var collectJob: Job? = null
    /**
     * Defaults to 0, so the first category is selected unless some item equals initCategory; if
     * several match, the last one wins because each match overwrites it.
     */
    var selectedMenuIndex: Int = 0

    init {
        //加载首屏的菜单
        val itemModels = items.mapIndexed { i, category ->
            if (category == initCategory) {
                selectedMenuIndex = i
            }

            // Goes through the open createMenuItem hook so that subclasses can supply their own
            // tab models.
            val menuItem = createMenuItem(category, i)


            menuItem
        }.toMutableList()
        menuItems.set(itemModels)
        hasItems.set(itemModels.isNotEmpty())
        // getOrNull leaves nothing selected when the list is empty.
        itemModels.getOrNull(selectedMenuIndex)?.selected?.set(true)

        //加载首屏的滑竿
        visibleItems.set(getFlattenedItems().toMutableList())
    }

    /**
     * May be null, in which case the collection in registerRouterListener does nothing.
     */
    private val routerViewModel: RouterViewModel? by RouterViewModel.from(this)

    /**
     * Each refresh cycle restarts router collection; registerRouterListener skips this when a live
     * job already exists.
     */
    override fun beginRefresh() {
        super.beginRefresh()
        registerRouterListener()
    }


    /**
     * Only the face reshape and makeup menus resize the panel. A fixed height wins; otherwise the
     * max/min pair is posted only when both are positive, e.g. 600 and 300 posts (600, 300), while
     * a null controller yields -1 and posts nothing.
     */
    fun postPanelHeight() {
        when (menuType) {
            EffectCategory.faceReshap, EffectCategory.makeu_cate -> {
                val fixedHeight = valueController?.resolveFixedHeight()
                if (fixedHeight != null) {
                    LiveEventBus.get<Int>("CHANGE_FIX_HEIGHT").post(fixedHeight)
                } else {
                    val changeHeight = valueController?.maxHeight ?: -1
                    val resetHeight = valueController?.minHeight ?: -1
                    if (changeHeight > 0 && resetHeight > 0) {
                        LiveEventBus.get<Pair<Int, Int>>("CHANGE_PANEL_MAX_HEIGHT")
                            .post(changeHeight to resetHeight)
                    }
                }
            }
            else -> {}
        }
    }


    /**
     * 根据对应的action,设置到对应的分类
     */
    private fun handleMenuActionByMap(
        actionName: String?,
        categoryMap: Map<String, EffectCategory>,
        typeName: String
    ): Boolean {
        // Returns true only when the action maps to a category that this menu contains; it still
        // returns true when that category is already selected, since selectMenu then just returns
        // early.
        val category = categoryMap[actionName]
        if (category != null) {
            val index = indexOfCategory(category)
            return if (index != null) {
                logger.log("$typeName menu 找到对应的类型 $category")
                selectMenu(index)
                true
            } else {
                logger.log("$typeName menu 找不到对应的类型 $category")
                false
            }
        } else {
            logger.log("$typeName menu 接收到 action 不支持 $actionName")
            return false
        }
    }

    /**
     * Only the texture action is handled; it runs after selectMenu, so children already holds the
     * newly selected category's models.
     */
    private fun handleSkinEvent(event: SubParamsResult) {
        val skinCategory = EffectActionMaps.skinAdjustActions[event.paramsCopy?.actionName]
        if (skinCategory == EffectCategory.skinAdjust_texture) {
            val skinTexture = children.get()?.find {
                it is EffectMaterialViewModel && it.materialType == MaterialType.skinTexture
            } as EffectMaterialViewModel?
            skinTexture?.handleMaterialSelect(event, "SkinTexture")
        }
    }


    /**
     * flagName must parse as an Int; a missing or non-numeric flag does nothing.
     */
    private fun handleFlagEvent(event: SubParamsResult) {
        val actionOption = event.paramsCopy
        val index = actionOption?.flagName?.toIntOrNull()
        if (index != null) {
            val indexedValue = findFlagItem(index, children.get())

            val signlePosition = indexedValue?.index
            val signleItem = indexedValue?.value
            val title = signleItem?.labelField?.get()
            logger.log("menu  定位到给定的滑竿 $signlePosition $title")
            // The !! cannot throw here, because a non-null index implies paramsCopy was non-null.
            val expandFiagItem = actionOption!!.linkExpand
            val expand = actionOption.expand
            if (indexedValue != null) {
                // This is the position in children, and for a MoreSettingItemModel match it is the
                // wrapper's position.
                selectedIndex.set(indexedValue.index)
                //展开连带的
                if (expandFiagItem || expand) {
                    val myItem = indexedValue.value

                    when (myItem) {
                        is EffectSeekBarItemModel -> {
                            myItem.toggleExpanded()
                        }
                    }
                }

                //短暂定位后恢复
                launchMain {
                    delay(200)
                    selectedIndex.set(-1)
                }

            }
        }

    }

    /**
     * Re-selecting the current index is a no-op, and an index outside menuItems is reported while
     * leaving the state unchanged. Otherwise it flips the selected flags, stops refresh
     * (cancelling router collection), swaps children, rebinds the value controller, posts a global
     * refresh and restarts refresh, in that order.
     */
    fun selectMenu(index: Int) {
        if (selectedMenuIndex == index) {
            return
        }
        logger.log("didUpdateSelectedMenu  index $index")

        val categoryItem = menuItems.get()?.getOrNull(index)
        if (categoryItem == null) {
            ErrorReporter.report("精修.切换菜单错误，不存在对应的分类，index = $index")
            return
        } else {
            menuItems.get()?.getOrNull(selectedMenuIndex)?.selected?.set(false)
            menuItems.get()?.getOrNull(index)?.selected?.set(true)
            endRefresh()

            selectedMenuIndex = index

            //刷新参数
            val category = categoryItem.category
            val newList = mutableListOf<EditPanelItemModel>()
            logger.log("didUpdateSelectedMenu  = ${category.value} index $index")

            // With no entry for the category, children becomes an empty list.
            categoryMap?.get(category)?.let { categoryList ->
                newList.addAll(categoryList)
                // Panel height is posted only for lists without a material picker.
                val hasMaterial = newList.isNotEmpty() && newList.any { model ->
                    model is EffectMaterialViewModel
                }
                if (!hasMaterial) {
                    postPanelHeight()
                }

                newList.filterIsInstance<EffectMaterialViewModel>().forEach { model ->
                    model.changeCategory(category)
                    model.effectiveFlagModel.let { flagModel ->
                        if (flagModel != null) {
                            // ObservableField.set does not notify when the value is equal, so
                            // notifyChange forces observers of the flag to re-run for the new
                            // category.
                            flagModel.valueObserver.set(flagModel.valueObserver.get())
                            flagModel.valueObserver.notifyChange()
                        }
                    }
                }
            }

            children.set(newList)
            // The value controller sees this menu as its single item and reads the current
            // children through it.
            valueController?.items = mutableListOf(this)
            valueController?.updatePanelItems()
            GlobalEventBus.post(
                GlobalEvent.Refresh(
                    PanelRefreshEvent.RefreshAll(this@EffectMenuItemModel)
                )
            );
            beginRefresh()
        }
    }

    fun indexOfCategory(category: EffectCategory): Int? {
        val items = menuItems.get() ?: return null
        val index = items.indexOfFirst { it.category == category }
        return index.takeIf { it >= 0 }
    }

    open fun createMenuItem(category: EffectCategory, position: Int): EffectCategoryItemModel {
        return EffectCategoryItemModel(category, position, ::onMenuClick).apply {
            loading.set(multiSelect)
        }
    }

    private fun onMenuClick(categoryItem: EffectCategoryItemModel) {
        val category = categoryItem.category
        TrackService.trackElementClick(
            featureModule = valueController?.tabModel?.type?.tabLabel(),
            featureGroup = menuType.stringValue,
            featureName = category.stringValue,
            elementPosition = "bottom_menu",
        )
        // Position comes from construction, so it matches the index in menuItems.
        selectMenu(categoryItem.position)
    }

    fun currentCategoryItems(): Pair<EffectCategory?, List<EditPanelItemModel>?> {
        val category = menuItems.get()?.getOrNull(selectedMenuIndex)?.category
        // Either part of the pair may be null, e.g. with no menu items or no categoryMap entry.
        return Pair(category, categoryMap?.get(category))
    }

    companion object {

        /**
         * Returns the first match with its index in items. A MoreSettingItemModel is checked only
         * through its first child. A linked child slider without its own flag is matched through
         * its mainItem's flag, e.g. target 3 matches a child whose effectiveFlag is null when
         * mainItem's flag value is 3.
         */
        fun findFlagItem(
            targetAction: Int,
            items: List<EditPanelItemModel>?
        ): IndexedValue<EditPanelItemModel>? {
            items ?: return null
            return items.withIndex().find { (_, model) ->
                val effectModel = when (model) {
                    is MoreSettingItemModel -> model.children2.get()?.firstOrNull()
                    else -> model
                }
                when (effectModel) {
                    is EffectSeekBarItemModel -> {
                        if (effectModel.effectiveFlag == null && effectModel.isParentLink) {
                            //获取有效的模型,有父滑竿,那么紧需要查看父滑竿的flag
                            val itemModel = effectModel.mainItem
                            itemModel?.effectiveFlag?.value == targetAction
                        } else {
                            effectModel.effectiveFlag?.value == targetAction
                        }
                    }

                    else -> false
                }
            }
        }
    }


    /**
     * Changes from models that are not among children are ignored. A full update shows every
     * child, and otherwise children whose stateHolder.current is true are hidden; empty children
     * clear the list.
     */
    override fun onModelChanged(itemModel: EditPanelItemModel?, needsFullUpdate: Boolean) {
        val itemModels = children.value
        if (itemModels.isNullOrEmpty()) {
            visibleItems.value = mutableListOf()
        } else {
            if (itemModel != null && itemModels.any { it == itemModel }.not()) {
                return
            }
            if (needsFullUpdate) {
                visibleItems.value = itemModels.toMutableList()
            } else {
                visibleItems.value = itemModels.filter { !it.stateHolder.current }.toMutableList()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        cancelRouterCollection()
    }

    override fun endRefresh() {
        super.endRefresh()
        cancelRouterCollection()
    }

    /**
     * The reference is cleared only for an active job, so a finished job stays in collectJob.
     */
    fun cancelRouterCollection() {
        if (collectJob?.isActive == true) {
            collectJob?.cancel()
            collectJob = null
        }
    }

    override fun updateIsEdit() {
        // The work is queued and switched to Main because it writes observable fields.
        EffectQueue.syncQueue.enqueue("NotifyEffectChange-$menuType") {
            withContext(Dispatchers.Main) {
                // A category is highlighted when any model in its categoryMap list has a flag
                // model that is active and not marked ignoreEdit; e.g. one active slider among
                // five marks the tab.
                menuItems.get()?.forEach { categoryItem ->
                    val category = categoryItem.category
                    var hasChange = false

                    categoryMap?.get(category)?.forEach { effectItem ->
                        val flagModel = effectItem.flagModel
                        if ((flagModel != null) && flagModel.ignoreEdit.not() && flagModel.isActive) {
                            hasChange = true
                        }
                    }
                    // Guarded so that the log string is built only when debug logging is on.
                    if (LogUtil.isDebugEnabled()) {
                        logger.log("NotifyEffectChange  menu ${category.stringValue} hasChange $hasChange")
                    }
                    categoryItem.highlighted.set(hasChange)
                }
            }

        }
    }

    fun registerRouterListener() {
        // Prevents two collectors from running at once; a cancelled job is replaced.
        if (collectJob == null || collectJob?.isCancelled == true) {
            logger.log("onShow 注册监听")
            // Launched on Main because the handlers write observable fields and call selectMenu.
            collectJob = getScope().launch(Dispatchers.Main) {
                logger.log("onStart editRouterViewModel" + (routerViewModel != null))
                routerViewModel?.events?.collect { event ->
                    when (menuType) {
                        EffectCategory.faceReshap -> {
                            if (LogUtil.isDebugEnabled()) {
                                logger.log("faceReshap menu 接收到 event $event")
                            }
                            if (handleMenuActionByMap(
                                    event.paramsCopy?.actionName,
                                    EffectActionMaps.faceReshapActions,
                                    menuType.toString()
                                )
                            ) {
                                // A menu switch inside selectMenu cancels this coroutine and
                                // starts a new collector, but cancellation is cooperative, so this
                                // flag handling and resetEvents still run in the current pass.
                                handleFlagEvent(event)
                                // resetEvents is called only when the action matched this menu's
                                // table.
                                routerViewModel?.resetEvents()
                            }
                        }

                        EffectCategory.bodyBeautify -> {
                            if (LogUtil.isDebugEnabled()) {
                                logger.log("bodyBeautify menu 接收到 event $event")
                            }
                            if (handleMenuActionByMap(
                                    event.paramsCopy?.actionName,
                                    EffectActionMaps.bodyBeautifyActions,
                                    menuType.toString()
                                )
                            ) {
                                handleFlagEvent(event)
                                routerViewModel?.resetEvents()
                            }
                        }



                        // HSL events only switch category; there is no slider to point at.
                        EffectCategory.hsl -> {
                            if (LogUtil.isDebugEnabled()) {
                                logger.log("hsl menu 接收到 event $event")
                            }
                            if (handleMenuActionByMap(
                                    event.paramsCopy?.actionName,
                                    EffectActionMaps.hslActions,
                                    menuType.toString()
                                )
                            ) {
                                routerViewModel?.resetEvents()
                            }
                        }

                        // The texture material is selected before the slider is located, both
                        // within the category that was just selected.
                        EffectCategory.skinAdjust -> {
                            if (LogUtil.isDebugEnabled()) {
                                logger.log("skinAdjust menu 接收到 event $event")
                            }
                            if (handleMenuActionByMap(
                                    event.paramsCopy?.actionName,
                                    EffectActionMaps.skinAdjustActions,
                                    menuType.toString()
                                )
                            ) {
                                handleSkinEvent(event)
                                //定位到对应的滑竿
                                handleFlagEvent(event)
                                routerViewModel?.resetEvents()
                            }
                        }

                        EffectCategory.removeFlaw -> {
                            if (LogUtil.isDebugEnabled()) {
                                logger.log("removeFlaw menu 接收到 event $event")
                            }
                            if (handleMenuActionByMap(
                                    event.paramsCopy?.actionName,
                                    EffectActionMaps.removeFlawActions,
                                    menuType.toString()
                                )
                            ) {
                                handleFlagEvent(event)
                                routerViewModel?.resetEvents()
                            }
                        }

                        else -> {
                            if (LogUtil.isDebugEnabled()) {

                                logger.log("暂无支持的menu 接收到 event $event")
                            }
                        }
                    }
                }
            }
        }
    }
}
