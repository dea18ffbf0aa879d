/*
 * Drives the tablet edit panel's RecyclerView. Depending on the current tab, it fills the list
 * with category rows, hands liquify and inpainting tabs to a manual-tool helper, or shows a
 * history list headed by a title row. selectPosition is the central path: it swaps the attached
 * models, stopping and detaching the previous categoryItems before attaching and refreshing the
 * new ones. show calls selectPosition and then starts a coroutine that feeds router events into
 * applySchema, which scrolls to a seek bar and may expand it. hidePanel cancels that coroutine and
 * clicks the preset tab.
 */
package com.pelvofen.pixcake.ui.edit.panel

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.pelvofen.core.model.effect.HistoryItemPosition
import com.pelvofen.framework.ext.runWhenVisible
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ActivityEditBinding
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.panel.pad.PadManualToolPanelHelper
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingChildItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingItemModel
import com.pelvofen.pixcake.ui.edit.schema.RouterViewModel
import com.pelvofen.pixcake.ui.edit.schema.SubParamsResult
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import app.common.AppConfig
import effect.tab.EffectCategoryModel
import effect.ext.value
import ext.value
import app.edit.panel.CategoryItem
import app.edit.panel.EditPanelAdjustItemModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.media.LogUtil
import toolkit.Toolkit
import util.MathUtils

/**
 * 平板编辑页面板辅助类，负责分类加载、历史记录、以及与路由参数的联动。
 */
class PadPanelHelper(
    viewModel: EditViewModel,
    private val routerViewModel: RouterViewModel,
    contentView: View,
    tabBar: View,
    lifecycle: Lifecycle,
    private val binding: ActivityEditBinding,
) : BaseEditPanelHelper(viewModel, contentView, tabBar, lifecycle) {

    private val logger by lazy { Toolkit.getLogger(TAG) }
    private val manualToolHelper: PadManualToolPanelHelper

    /**
     * Collector of router events. It is started in show, replaced on each later show and cancelled
     * in hidePanel.
     */
    private var collectJob: Job? = null
    /**
     * Last position passed to selectPosition, unclamped; reloadData falls back to it when given a
     * negative position.
     */
    private var selectedPosition: Int = 0

    companion object {
        const val TAG = "PadPanelHelper"
    }

    /**
     * Categories whose items are currently attached and refreshing; selectPosition and onRefresh
     * stop and detach them.
     */
    var categoryItems: List<EffectCategoryModel>? = null

    init {
        // Throws IllegalArgumentException if the content view has no R.id.recyclerView.
        recyclerView = requireNotNull(contentView.findViewById<RecyclerView>(R.id.recyclerView))
        BaseEditPanelHelper.setupLinear(recyclerView, true)
        recyclerView.bindingAdapter.singleMode = false
        // Only an expand (flag true) stores the model position in positionMap, keyed by the current selectedKey.
        recyclerView.bindingAdapter.onExpand { flag ->
            if (LogUtil.isDebugEnabled()) {
                logger.debug("onExpand = $flag: model${getModelOrNull<CategoryItem>()?.name} position=${modelPosition}")
            }
            if (flag) {
                val categoryKey = getSelectedKey()
                positionMap.put(categoryKey, modelPosition)
                if (LogUtil.isDebugEnabled()) {
                    logger.info("记录展开的分类 $categoryKey 位置 ${modelPosition} hashCode = $positionMap")
                }
            }
        }

        // Manual-tool tabs call back into selectPosition with the position they choose.
        manualToolHelper = PadManualToolPanelHelper(recyclerView) { position ->
            selectPosition(position)
        }
    }

    override fun getSelectedPosition(): Int = selectedPosition

    /**
     * 处理路由发出的参数：定位到对应滑竿，并按参数展开。
     */
    private fun applySchema(subParams: SubParamsResult) {
        // Events with a negative index are ignored entirely.
        if (subParams.index <= -1) return
        val params = subParams.paramsCopy
        // A non-numeric category id name yields null, and then no panel item is looked up.
        val id = params?.categoryIdName?.toIntOrNull()
        val models = recyclerView.bindingAdapter.models
        // Takes the category row whose category matches the event's; its panel items are searched
        // for the flag.
        val categoryModel = models?.filterIsInstance<CategoryItem>()
            ?.firstOrNull { it.categoryModel.category == subParams.category }?.categoryModel
        val panelItemPair = id?.let {
            EffectMenuItemModel.findFlagItem(it, categoryModel?.panelItems)
        }
        val isLinkExpand = params?.linkExpand == true
        val isExpand = params?.expand == true
        // Everything below runs only when findFlagItem returned a pair; the pair's second element
        // is the model to expand.
        panelItemPair?.let { (_, model) ->
            var effectModel: EffectSeekBarItemModel? = null
            // id cannot be null here, because panelItemPair is only built from a non-null id.
            val item = findSeekBarItem(id!!, recyclerView.bindingAdapter.models)

            // 定位到给定的滑竿
            val position = item?.index
            val categoryTabName = categoryModel?.category?.stringValue
            val label = model.labelField.get()
            logger.debug("$categoryTabName  定位到给定的滑竿 $position $label")
            // The scroll is deferred through runWhenVisible plus a 100 ms post.
            // scrollToPositionWithOffset(it, 0) then puts the row at the top edge, which
            // scrollToPosition alone does not guarantee.
            position?.let {
                recyclerView.runWhenVisible {
                    recyclerView.postDelayed({
                        recyclerView.apply {
                            scrollToPosition(it)
                            (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(it, 0)
                        }
                    }, 100)
                }
            }

            // 同时展开
            if (model is MoreSettingItemModel) {
                (model.children2.get()?.firstOrNull() as? EffectSeekBarItemModel)?.let { child ->
                    effectModel = child
                    // For a MoreSettingItemModel only its first child is used. expand calls
                    // invokeParentCommand on a MoreSettingChildItemModel child, and linkExpand
                    // toggles the child; both happen when both flags are set.
                    if (isExpand && child is MoreSettingChildItemModel) {
                        child.invokeParentCommand()
                    }
                    if (isLinkExpand) child.toggleExpanded()
                }
            } else {
                // Any other model is toggled once when either flag is set, and only if it is an
                // EffectSeekBarItemModel.
                if (isExpand || isLinkExpand) {
                    effectModel = (model as? EffectSeekBarItemModel)
                    effectModel?.toggleExpanded()
                }
            }

            // Router events are reset only in the product environment.
            if (AppConfig.isProductEnv()) routerViewModel.resetEvents()
        }
    }

    /**
     * Stores the position, then builds the list for the current tab. History loads the history
     * list and returns early. Liquify and inpainting go to manualToolHelper. Every other tab
     * becomes CategoryItem rows with only the clamped position checked. The models are then
     * swapped. With setTabAnimated the raw position is stored in positionMap; without it,
     * currentPanel is told of the selection.
     */
    fun selectPosition(selectedPosition: Int = 0, setTabAnimated: Boolean = false) {
        this.selectedPosition = selectedPosition
        val effectType = viewModel.effectViewModel.currentTab.get()

        if (effectType == EffectTab.HISTORY) {
            loadHistoryList()
            return
        }

        val categories = viewModel.effectViewModel.categories
        if (effectType != EffectTab.LIQUIFY && effectType != EffectTab.INPAINTING) {
            val data = categories?.mapIndexed { index, model ->
                CategoryItem(model.category.stringValue, model, false, index)
            }
            // 确保选中位置合法
            val safePosition = MathUtils.clamp(selectedPosition, 0, ((data?.size ?: 0) - 1).coerceAtLeast(0))
            // With 3 categories and position 5, the clamp gives 2, so the last row is checked.
            // With no categories the upper bound is coerced to 0, and getOrNull finds nothing to
            // check.
            data?.getOrNull(safePosition)?.setChecked(true)
            recyclerView.bindingAdapter.models = data
        } else {
            manualToolHelper.onTabSelected(effectType ?: return, categories, selectedPosition)
        }
        // Old models are stopped before the new ones attach, so a category present in both lists
        // ends up attached and refreshing.
        val lastModels = categoryItems
        lastModels?.forEach { category ->
            category.items.forEach { model ->
                model.endRefresh()
                model.onDetach()
            }
        }
        categoryItems = categories

        categories?.forEach { model ->
            model.items.forEach {
                it.onAttach()
                it.beginRefresh()
            }
        }
        // The unclamped position is stored, so it may exceed the category count.
        if (setTabAnimated && selectedPosition >= 0) {
            val categoryKey = getSelectedKey()
            positionMap.put(categoryKey, selectedPosition)
            if (LogUtil.isDebugEnabled()) {
                logger.info("reload show 记录 $categoryKey 位置 $selectedPosition hashCode = $positionMap")
            }
        }
        // currentPanel receives the unclamped position and a category that is null when that
        // position is out of range.
        if (!setTabAnimated) currentPanel?.onCategorySelected(selectedPosition, categories?.getOrNull(selectedPosition))
    }

    /**
     * Returns the first adapter row, with its index, whose seek bar carries the given flag value,
     * or null for a null list or no match. A MoreSettingItemModel row is matched by its first
     * child. A parent-link item without its own flag uses its mainItem's flag.
     */
    fun findSeekBarItem(
        effectFlagValue: Int,
        adapterModelList: List<Any?>?,
    ): IndexedValue<Any?>? {
        return adapterModelList?.withIndex()?.firstOrNull { (_, value) ->
            val item = when (value) {
                is MoreSettingItemModel -> value.children2.get()?.firstOrNull()
                else -> value
            }
            if (item !is EffectSeekBarItemModel) {
                return@firstOrNull false
            }
            val itemID = item.effectiveFlag ?: run {
                if (item.isParentLink) {
                    item.mainItem?.effectiveFlag
                } else null
            }
            itemID?.value == effectFlagValue
        }
    }

    override fun onShow() {
    }

    /**
     * Fills the list only while the history tab is current. Each history model gets fresh item
     * data and a click listener that selects it. A title row is inserted at index 0, so adapter
     * positions run one ahead of history indices.
     */
    fun loadHistoryList() {
        val type = viewModel.effectViewModel.currentTab.value

        if (type != EffectTab.HISTORY) return

        val historyModels = viewModel.effectHistoryViewModel.historyList

        // 点击事件
        historyModels.forEach {
            it.updateItemData(viewModel.effectHistoryViewModel.buildHistoryItem(it))
            it.clickListener = { model -> viewModel.effectHistoryViewModel.selectHistoryItem(model) }
        }
        // 起始位置的项，位置为first
        if (historyModels.size > 1) {
            // With two or more entries, first and last are marked and middle entries keep whatever
            // positionType they had. One entry becomes single, and an empty list marks nothing.
            historyModels.firstOrNull()?.positionType = HistoryItemPosition.first
            historyModels.lastOrNull()?.positionType = HistoryItemPosition.last

        } else {
            historyModels.firstOrNull()?.positionType = HistoryItemPosition.single
        }

        // 列表首位插入标题项
        val adjustItemModel = EditPanelAdjustItemModel()
        adjustItemModel.labelField.value = "历史记录"
        val historyModelMutableList = historyModels.toMutableList<Any>()
        historyModelMutableList.add(0, adjustItemModel)
        recyclerView.bindingAdapter.models = historyModelMutableList
    }

    /** Lays the panel out again after its height or the preset panel changed. */
    fun refreshLayout() {
        contentView.requestLayout()
    }

    /**
     * Finds the menu row of the given tab type and simulates a click on its view. It logs and
     * returns when the row is absent or its view holder is not currently laid out.
     */
    fun dismissTab(type: EffectTab) {
        val tabItemModels = binding.rvCategoryMenu.bindingAdapter.models
        val index = tabItemModels?.indexOfFirst {
            it is EffectTabItem && it.effectTabModel.type == type
        } ?: -1
        if (index == -1) {
            logger.warn("dismiss: 未找到对应的 ItemTabModel")
            return
        }
        binding.rvCategoryMenu.findViewHolderForAdapterPosition(index)?.apply {
            itemView.performClick() // 模拟点击效果
        } ?: logger.warn("dismiss: 未找到对应的 ViewHolder")
    }

    /**
     * Cancelling the collector stops router events from being applied while the panel is hidden.
     */
    override fun hidePanel() {
        super.hidePanel()
        collectJob?.cancel()
        collectJob = null
        dismissTab(EffectTab.PRESET)
    }

    /**
     * Stops and detaches the current categories' items but leaves categoryItems set, so the next
     * selectPosition runs endRefresh and onDetach on them again.
     */
    override fun onRefresh() {
        super.onRefresh()
        categoryItems?.forEach { category ->
            category.items.forEach { model ->
                model.endRefresh()
                model.onDetach()
            }
        }
    }

    /**
     * The base class receives -1 rather than the position. A negative selectPosition falls back to
     * the last selected position. setTabAnimated is true, so currentPanel is not notified.
     */
    override fun reloadData(data: List<EffectCategoryModel>?, selectPosition: Int) {
        super.reloadData(data, -1)
        val position = if (selectPosition < 0) selectedPosition else selectPosition
        this.selectPosition(position, true)
    }

    /**
     * currentPanel is set before selectPosition so that the selection reaches the new listener,
     * and showing is set before onAfterShow.
     */
    override fun show(listener: PanelListener?, selectedPosition: Int) {
        listener?.onBeforeShow()
        currentPanel = listener
        selectPosition(selectedPosition, false)
        showing = true
        listener?.onAfterShow()
        // 在事件分发中收集
        if (collectJob?.isActive == true) {
            collectJob?.cancel()
            collectJob = null
        }
        // lifecycle.coroutineScope also cancels this job when the lifecycle is destroyed.
        collectJob = lifecycle.coroutineScope.launch {
            routerViewModel.events.collect { applySchema(it) }
        }
    }
}
