/*
 * Runs the bottom edit drawer, where a category strip (rvCategory) sits above a ViewPager2 holding
 * one page per effect category, and keeps the strip's highlighted item, the pager page, the view
 * model's active category and the drawer height in step. show() drops any old pager adapter,
 * starts the show animation, installs the drawer listener, builds or reuses the category items
 * cached in categoryMap under getEffectKey(), and then calls onAttach on every panel item. The
 * chosen index is stored in positionMap under getSelectedKey(), and viewPager.isSelected serves as
 * a one-shot flag that mutes the page-change handler during coded reloads. hidePanel() undoes
 * show(), and two logging helpers print the effect tree.
 */
package com.pelvofen.pixcake.ui.edit.panel

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.log.logRaw
import app.media.LogUtil
import app.ui.tabs.PanelAnimationHelper
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.NavigationViewModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.SwitchItemModel
import com.pelvofen.pixcake.ui.edit.view.SlideDrawerLayout
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import effect.tab.EffectCategoryModel

/**
 * 底部面板Helper
 * 处理底部滑动Tab的面板，支持ViewPager2分类切换
 */
class BottomPanelHelper (
    viewModel: EditViewModel,
    private val navigationViewModel: NavigationViewModel,
    val popupView: SlideDrawerLayout,
    tabBar: View,
    lifecycle: Lifecycle,
) : BaseEditPanelHelper(viewModel, popupView, tabBar, lifecycle) {

    /**
     * Built on first use, so the tagged logger is only created when something is logged.
     */
    private val logger by lazy {
        LogUtil
            .taggedBuilder(TAG)
    }

    /**
     * Assigned in initializeViews(), which the init block calls, so it is set before any public
     * method can run.
     */
    private lateinit var viewPager: ViewPager2
    /**
     * A null value means the next ensurePagerAdapter() builds a new adapter, and
     * clearPagerAdapter() relies on this.
     */
    private var categoryAdapter: EffectCategoryPagerAdapter? = null
    /**
     * The category whose page was last selected through the page-change callback, passed as the
     * second argument to every computeDialogHeight call; clearPagerAdapter() and hidePanel() leave
     * it as it is.
     */
    private var currentCategory: EffectCategoryModel? = null

    /**
     * Kotlin runs property initializers and init blocks in text order, so the fields above are
     * already set when the views are looked up here.
     */
    init {
        initializeViews()
        bindBackButton()
    }

    companion object {
        const val TAG = "BottomPanelHelper"
    }

    /**
     * 当前选中位置对应的分类
     */
    private val selectedCategory: EffectCategoryModel?
        get() = viewModel.effectViewModel.categories?.getOrNull(getSelectedPosition())

    /**
     * 获取面板高度（根据分类配置）
     */
    override fun getPanelHeight(): Float {
        // With no active category the height falls back to 0f.
        val category = viewModel.effectViewModel.activeCategory
        val height = category
            ?.computeDialogHeight(popupView.height, currentCategory)
            ?.toFloat()
            ?: 0f
        // Besides returning the height, this starts the show animation; show() calls the method
        // only for this side effect.
        PanelAnimationHelper.showPanel(popupView, tabBar, height)
        return height
    }

    /**
     * 恢复特效项监听器
     */
    fun resumeItems() {
        // Only items whose attached flag is set get onDetach, so a second call finds nothing to
        // detach.
        viewModel.effectViewModel.categories?.forEach { category ->
            category.panelItems.forEach { editItem ->
                if (editItem.attached) {
                    editItem.onDetach()
                }
            }
        }
    }

    /**
     * 释放特效项监听器
     */
    override fun release() {
        // The base release runs first, then every attached panel item is detached.
        super.release()
        resumeItems()
    }

    /**
     * Calls onAttach on every panel item of every category without checking attached, so calling
     * it twice attaches each item twice.
     */
    fun releaseItems() {
        viewModel.effectViewModel.categories?.forEach { category ->
            category.panelItems.forEach { editItem ->
                editItem.onAttach()
            }
        }
    }

    /**
     * 清空 ViewPager2 适配器
     */
    fun clearPagerAdapter() {
        // Nulling the field, and not only the ViewPager's adapter, makes the next
        // ensurePagerAdapter() create a fresh adapter instead of updating the old one.
        logger.debug("清空 ViewPager2 适配器")
        categoryAdapter?.clearData()
        viewPager.adapter = null
        categoryAdapter = null
    }

    /**
     * 重置编辑状态
     */
    fun resetEditState() {
        // Clears the effect view model, which includes its active category, and leaves edit mode.
        viewModel.effectViewModel.clear()
        viewModel.resetEditMode()
    }

    /**
     * 初始化视图组件
     */
    fun initializeViews() {
        // requireNotNull throws IllegalArgumentException if the layout lacks this id, so the panel
        // fails when built instead of on first use. With user swipes off, a page change only ever
        // comes from setCurrentItem in this class.
        viewPager =
            requireNotNull(popupView.findViewById<ViewPager2>(R.id.viewPager)).apply {
                // 禁用用户输入滑动，只通过代码控制
                isUserInputEnabled = false
            }
        // Stored in the base class field. The strip only registers the EffectCategoryItem type;
        // its models are set in refreshCategories().
        rvCategory = requireNotNull(popupView.findViewById<RecyclerView>(R.id.rvCategory))
        // 绑定RecyclerView
        rvCategory.setupPanelList(addDefaultAnimation = false).setup { recyclerView ->
            setupCategoryAdapter(this, recyclerView)
        }
        // 设置ViewPager2页面切换回调
        registerPageChangeCallback()
    }

    /**
     * 绑定返回按钮
     */
    fun bindBackButton() {
        // The button is optional: with no such view in the layout, no click handler is installed.
        popupView.findViewById<ImageView?>(R.id.btn_back_edit_panel)?.let { backBtn ->
            backBtn.setOnClickListener {
                // The panel is hidden unless the current panel listener returns true from
                // onBackPressed; with no listener set, the click always hides it.
                if (currentPanel?.onBackPressed() != true) {
                    hidePanel()
                }
            }
        }
    }

    /**
     * 绑定侧滑回调
     */
    fun bindSlideDrawerListener() {
        // 设置SlideDrawer的listener
        popupView.setOnSlideDrawerListener(
            object : SlideDrawerLayout.OnSlideDrawerListener {
                // A finished dismiss gesture runs the same teardown as the back button.
                override fun onDismiss() {
                    hidePanel()
                }

                // Returns true only when a current panel exists and its shouldBlockDismiss(null)
                // returns true; with no panel it is false.
                override fun canDismiss(): Boolean = currentPanel?.shouldBlockDismiss(null) == true

                // Each height the drawer applies is passed on as the content height.
                override fun onHeightApplied(height: Int) {
                    viewModel.setContentHeight(height)
                }

                // When the drawer stops, the toolbar height follows it, but only if
                // getSelectedPosition() points at an existing category.
                override fun onSlideEnd(height: Int) {
                    // 处理抽屉停止滑动的逻辑
                    if (selectedCategory == null) {
                        return
                    }
                    viewModel.setToolbarHeight(height)
                }
            },
        )
    }

    /**
     * 显示面板
     */
    override fun show(panelListener: BaseEditPanelHelper.PanelListener?, defaultSelectIndex: Int) {
        // The listener is stored before anything else so that back presses and drawer callbacks
        // during the show already see it.
        currentPanel = panelListener
        panelListener?.onBeforeShow()
        // 清空 ViewPager2 适配器
        if (categoryAdapter != null) {
            // Dropping the old adapter makes ensurePagerAdapter() build a new one, whose start
            // page comes from restorePagerInitialPosition().
            clearPagerAdapter()
        }
        // Runs before refreshCategories(), so the show animation uses the active category as it
        // was before this call selects one.
        getPanelHeight()
        // 绑定侧滑回调
        bindSlideDrawerListener()
        // Uses animate=false and callRefresh=true. With no cached items, defaultSelectIndex picks
        // the category. With cached items, the saved positionMap index wins and defaultSelectIndex
        // only decides whether handleInitialScroll scrolls.
        refreshCategories(defaultSelectIndex)
        // Items are attached only after the categories and pager are in place, and showing is set
        // after that.
        releaseItems()
        showing = true
        panelListener?.onAfterShow()
    }

    /**
     * 重新加载数据
     */
    override fun reloadData(categories: List<EffectCategoryModel>?, requestedIndex: Int) {
        // 1. 解析index
        val index = resolveRequestedIndex(requestedIndex)

        // 2. 数据加载
        refreshCategories(index, true, requestedIndex >= 0)

        // 3. 确保高度正确
        ensureHeightAfterReload()
    }

    /**
     * 注册分类列表的条目类型
     */
    private fun setupCategoryAdapter(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<EffectCategoryItem>(
            R.layout.item_edit_category,
        )
    }

    /**
     * The start page is taken from getSelectedPosition() after the adapter is set, so the
     * selection made in getOrCreateCategories decides which page opens first.
     */
    fun createPagerAdapter(
        activity: FragmentActivity,
        categories: List<EffectCategoryModel>,
    ) {
        categoryAdapter = EffectCategoryPagerAdapter(activity, categories)
        viewPager.adapter = categoryAdapter
        logger.debug("创建新的 ViewPager2 适配器，分类数量: ${categories.size}")
        restorePagerInitialPosition(categories)
    }

    /**
     * 解析请求的索引（负数时仅记录日志）
     */
    private fun resolveRequestedIndex(requestedIndex: Int): Int {
        // Both branches return requestedIndex unchanged and differ only in what they log, so a
        // negative value reaches refreshCategories and turns callRefresh off.
        val index =
            if (requestedIndex >= 0) {
                logger.debug("reloadData: 使用外部指定的索引: $requestedIndex")
                requestedIndex
            } else {
                logger.debug(
                    "reloadData: 未指定索引，使用当前 ViewPager 索引: ${viewPager.currentItem} requestedIndex=$requestedIndex ")
                requestedIndex
            }
        return index
    }

    /**
     * 获取或创建分类数据
     */
    private fun getOrCreateCategories(
        defaultSelectIndex: Int,
        isRefresh: Boolean,
        callRefresh: Boolean,
    ): List<EffectCategoryItem> {
        // Items are cached per effect key. For example, a second show under the same key reuses
        // the same EffectCategoryItem objects and only their selection state changes.
        val key = getEffectKey()
        // 获取已保存的分类数据
        val existingData = categoryMap[key]
        // An empty cached list counts as missing and is rebuilt and stored again.
        return if (existingData.isNullOrEmpty()) {
            // 首次创建分类数据
            val newData =
                createNewCategories(defaultSelectIndex, isRefresh, callRefresh)
            categoryMap[key] = newData
            newData
        } else {
            // A reload (isRefresh) selects defaultSelectIndex, while a plain show restores the
            // index saved in positionMap.
            if (isRefresh) {
                restoreHistoricalSelection(defaultSelectIndex, existingData)
            } else {
                // 保留之前的选中状态
                restoreHistorySelection(existingData)
            }
            existingData
        }
    }

    /**
     * 创建新的分类数据
     */
    private fun createNewCategories(
        defaultSelectIndex: Int,
        isRefresh: Boolean,
        callRefresh: Boolean,
    ): List<EffectCategoryItem> {
        // Each item holds its list index and a callback that turns a tap on it into a pager move.
        logger.debug("createNewCategories#加入新的category ${getEffectKey()} $isRefresh " + "defaultSelectIndex = $defaultSelectIndex")
        val newData = mutableListOf<EffectCategoryItem>()
        viewModel.effectViewModel.categories
            ?.forEachIndexed { index, category ->
                val model =
                    EffectCategoryItem(category, index) { selectedItem ->
                        scrollViewPagerTo(selectedItem)
                    }
                newData.add(model)
                // During a reload, the item whose category type equals the active category's type
                // is highlighted first.
                if (isRefresh) {
                    markDefaultSelected(
                        model,
                        category,
                        index,
                    )
                }
            }

        // 设置默认选中状态
        if (callRefresh) {
            // When both steps run, the last selectItem wins. Example: the active type matches
            // index 1 and defaultSelectIndex is 3, so item 1 is switched on, then switched off
            // through selectedGroup, and positionMap ends at 3.
            logger.debug("createNewCategories#setDefaultSelection ${getEffectKey()}  defaultSelectIndex = $defaultSelectIndex")
            setDefaultSelection(newData, defaultSelectIndex)
        }

        return newData
    }

    /**
     * 标记默认选中的项
     */
    private fun markDefaultSelected(
        model: EffectCategoryItem,
        category: EffectCategoryModel,
        index: Int,
    ) {
        // Types are compared, not instances, so a newly built category model still matches the
        // active one of the same type.
        val categoryType = category.category
        val currentType = viewModel.effectViewModel.activeCategory?.category
        if (categoryType == currentType) {
            logger.debug("createNewCategories#reload forEachIndexed 默认选中 ${category.category.stringValue} ")
            selectItem(model, index)
        }
    }

    /**
     * 恢复历史选中状态
     */
    private fun restoreHistorySelection(existingData: List<EffectCategoryItem>) {
        // With no saved position, index 0 is used; a saved index beyond the list changes neither
        // the selection nor the active category.
        val historyIndex = positionMap[getSelectedKey()] ?: 0
        logger.debug("getSelectedKey() ${getSelectedKey()} 恢复历史选中位置: $historyIndex")
        existingData.getOrNull(historyIndex)?.let { item ->
            selectItem(item, historyIndex)
            viewModel.effectViewModel.activeCategory = item.category
        }
    }

    /**
     * 恢复历史选中位置
     */
    private fun restoreHistoricalSelection(
        defaultSelectIndex: Int,
        existingData: List<EffectCategoryItem>,
    ) {
        // Unlike restoreHistorySelection, this leaves activeCategory unchanged.
        val key = getSelectedKey()
        // Read only for the log line; the selection below uses defaultSelectIndex.
        val historyIndex = positionMap[key] ?: -1

        logger.debug("$key 历史选中位置跟 reload  historyIndex $historyIndex defaultSelectIndex $defaultSelectIndex")

        // 重置所有状态
        existingData.getOrNull(defaultSelectIndex)?.let {
            // Nothing changes unless defaultSelectIndex is inside the list, so reloadData with -1
            // keeps the cached selection. Otherwise every item is switched off first, because
            // selectedGroup alone may not point at the item that is on.
            existingData.forEachIndexed { index, item ->
                if (!item.isOff()) {
                    logger.debug("getSelectedKey() $key 历史选中位置 unSelect: $index")
                    item.setStateOff()
                }
            }
            logger.debug(
                "选中 当前的defaultSelectIndex $defaultSelectIndex type = ${
                    it.category.category
                }")

            // 应用目标状态
            selectItem(it, defaultSelectIndex)
        }
    }

    /**
     * 滚动ViewPager到指定位置
     */
    private fun scrollViewPagerTo(model: EffectCategoryItem) {
        // A tap on the category that is already shown does nothing, since no page change happens.
        val index = model.index
        if (viewPager.currentItem != index) {
            // No animation. The page change runs onPageSelected, which performs the selection sync
            // as long as isSelected is false.
            viewPager.setCurrentItem(index, false)
        }
    }

    /**
     * 恢复ViewPager位置
     */
    private fun restorePagerPosition(categories: List<EffectCategoryModel>, currentPosition: Int) {
        // Returns early when the saved position is negative or not below the category count. The
        // height is applied at once through onCategoryChanged with changeValue=true and is also
        // pushed to the view model.
        val index =
            getSelectedPosition()
                .takeIf { it >= 0 && it < categories.size }
                ?: return
        // 立即更新高度
        categories
            .getOrNull(index)
            ?.let { category ->
                onCategoryChanged(category, true)
                // 确保viewModel的高度也同步更新
                val targetHeight =
                    category.computeDialogHeight(
                        popupView.height,
                        currentCategory,
                    )
                viewModel.setToolbarHeight(targetHeight)
                logger.debug("立即更新面板高度: $targetHeight")
            }
        if (index != currentPosition) {
            // Posted to the view's queue, so the page jump runs after updateCategories has been
            // applied and only when the page differs.
            viewPager.post {
                viewPager.setCurrentItem(index, false)
                logger.debug("恢复 ViewPager2 位置: $index")
            }
        }
    }

    /**
     * 恢复ViewPager初始位置
     */
    private fun restorePagerInitialPosition(categories: List<EffectCategoryModel>) {
        // The adapter has just been set, so the page is set at once without animation, and only
        // for an in-range position.
        val index =
            getSelectedPosition()
                .takeIf { it >= 0 && it < categories.size }
                ?: return
        viewPager.setCurrentItem(index, false)
        logger.debug("设置 ViewPager2 初始位置: $index")
    }

    /**
     * 设置默认选中项
     */
    private fun setDefaultSelection(
        categories: List<EffectCategoryItem>,
        index: Int,
    ) {
        // 获取当前选中的分类模型
        val currentCategory = viewModel.effectViewModel.categories?.getOrNull(index)
        // 设置当前分类
        viewModel.effectViewModel.activeCategory = currentCategory
        // The active category is assigned even when the index is out of range. Example: index 5
        // with 3 categories sets it to null and selects no item.
        logger.debug("默认选中 ${currentCategory?.category?.stringValue} (index: $index)")
        categories.getOrNull(index)?.let {
            selectItem(it, index)
        }
    }

    /**
     * 强制显示选中项
     */
    private fun selectItem(categoryItem: EffectCategoryItem, selectIndex: Int) {
        // 取消之前的选中项，选中当前项
        selectedGroup?.setStateOff()
        // Moves the single "on" state from the old selectedGroup to this item and saves the index.
        // The pager and the active category are left unchanged.
        categoryItem.setStateOn()
        selectedGroup = categoryItem
        positionMap[getSelectedKey()] = selectIndex
    }

    /**
     * 页面切换后同步选中状态、高度与列表位置
     */
    private fun syncSelectedState(categoryItem: EffectCategoryItem, position: Int) {
        // Called only from the page-change callback. It updates the selection, the active
        // category, the saved index, the drawer bounds, the toolbar height, the strip scroll
        // position, and the panel listener, in that order.
        logger.debug("同步选中状态: ${categoryItem.category.category.stringValue}")
        selectedGroup?.setStateOff()
        selectedGroup = categoryItem
        selectedGroup?.setStateOn()
        viewModel.effectViewModel.activeCategory = categoryItem.category
        positionMap[getSelectedKey()] = position
        val category = categoryItem.category
        // currentCategory is assigned by the caller only after this returns, so both height
        // calculations here receive the category of the previous page.
        onCategoryChanged(category, false)
        viewModel.setToolbarHeight(category.computeDialogHeight(popupView.height, currentCategory))
        // The strip scrolls so that the item for the new page is visible, and then the panel
        // listener is told about the choice.
        rvCategory.smoothScrollToPosition(position)
        currentPanel?.onCategorySelected(position, category)
    }

    /**
     * 注册ViewPager2页面切换回调
     */
    private fun registerPageChangeCallback() {
        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // isSelected serves as a one-shot mute. When ensurePagerAdapter sets it during
                    // a reload, the next page selection clears it and skips the sync.
                    super.onPageSelected(position)
                    // 在选择页面时才更新RecyclerView
                    if (!viewPager.isSelected) {
                        logger.debug("ViewPager2 页面切换到: $position")
                        rvCategory
                            .bindingAdapter
                            .models
                            ?.let { dataList ->
                                if (position < dataList.size) {
                                    // The strip's models are the same EffectCategoryItem list that
                                    // refreshCategories set, so the cast holds; positions beyond
                                    // that list are ignored.
                                    val categoryItem = dataList[position] as EffectCategoryItem
                                    // 更新RecyclerView中的选中状态
                                    syncSelectedState(categoryItem, position)
                                    // 更新当前分类
                                    currentCategory = categoryItem.category
                                }
                            }
                    } else {
                        // Clearing the flag lets later page changes be handled normally.
                        viewPager.isSelected = false
                        logger.debug("ViewPager2 页面切换到: $position 不处理监听逻辑")
                    }
                }
            },
        )
    }

    /**
     * 检查是否跳过高度更新
     */
    private fun shouldSkipHeightUpdate(category: EffectCategoryModel): Boolean {
        // Only faceReshap has a target, so every other category returns false at once.
        val targetCategory = mapOf(
            EffectCategory.faceReshap to EffectCategory.faceReshap_facial_preset,
        )[category.category] ?: return false
        val menuItem = category.panelItems.filterIsInstance<EffectMenuItemModel>()
        if (menuItem.isEmpty()) {
            return false
        }
        // Returns true as soon as any menu entry of any menu item is selected and belongs to the
        // facial preset category.
        menuItem.forEach { model ->
            model.menuItems.get()?.forEach {
                if (it.selected.get() == true && it.category == targetCategory) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 确保高度在 reloadData 后仍然正确
     */
    private fun ensureHeightAfterReload() {
        // Uses the category at getSelectedPosition(), not activeCategory. No selection, or the
        // facial preset rule, leaves the drawer height as it is.
        val category = selectedCategory ?: return
        if (shouldSkipHeightUpdate(category)) {
            logger.info("命中规则，不更新高度")
            return
        }
        val height =
            category.computeDialogHeight(
                popupView.height,
                currentCategory,
            )
        logger.debug(
            "reloadData 后确保高度正确: ${category.category.stringValue} -> $height",
        )
        // 强制更新高度
        onCategoryChanged(category, false)
        viewModel.setToolbarHeight(height)
    }

    /**
     * 重新加载分类数据
     */
    private fun refreshCategories(
        categoryIndex: Int = 0,
        animate: Boolean = false,
        callRefresh: Boolean = true,
    ) {
        // 1. 获取或创建分类数据
        val categories = getOrCreateCategories(categoryIndex, animate, callRefresh)
        // The animate argument is passed on as isRefresh: true for reloadData and false for
        // show().
        logger.debug("当前选中 $categoryIndex selectedGroup categoryKey ${getEffectKey()} " + "selected category ${selectedCategory?.category?.stringValue}")
        if (LogUtil.isDebugEnabled()) {
            logger.debug(
                "当前选中 ${viewModel.effectViewModel.currentTabModel
                    ?.title}  ${categories.size}"
            )
            logger.debug(
                "当前选中 ${categories
                    .getOrNull(categoryIndex)
                    ?.category
                    ?.category}")
        }
        // 2. 更新RecyclerView数据
        rvCategory.bindingAdapter.models = categories

        // 3. 更新页面适配器数据
        ensurePagerAdapter(animate, callRefresh)

        // 4. 初始滚动（根据callRefresh）
        // 确保ViewPager当前位置正确
        if (animate && callRefresh) {
            // Only reloads with a non-negative index move the pager. isSelected is cleared first
            // so that this jump does sync the selection, height and strip through onPageSelected.
            val currentItem = viewPager.currentItem
            if (categoryIndex != currentItem) {
                logger.debug("ViewPager2 reload 重定向位置:$currentItem-> $categoryIndex")
                viewPager.isSelected = false
                viewPager.setCurrentItem(categoryIndex, false)
            }
        }

        // A reload without an index skips the strip scroll.
        if (callRefresh) {
            handleInitialScroll(categoryIndex)
        }
    }

    /**
     * 确保ViewPager2适配器存在并更新数据
     */
    private fun ensurePagerAdapter(isRefresh: Boolean, callRefresh: Boolean) {
        // Without categories, or when the view's context is not a FragmentActivity, no adapter is
        // created or updated.
        val categories = viewModel.effectViewModel.categories ?: return

        val context = popupView.context
        val activity = if (context is FragmentActivity) context else null

        if (activity == null) {
            return
        }

        if (categoryAdapter == null) {
            // 首次创建适配器
            createPagerAdapter(activity, categories)
        } else {
            // On a reload with an index, the flag mutes any page selection that the data update
            // causes. It is cleared again afterwards in case no such selection happened.
            if (isRefresh && callRefresh) {
                viewPager.isSelected = true
            }
            // 更新现有适配器数据
            updatePagerData(categories, isRefresh)
            if (isRefresh && callRefresh) {
                viewPager.isSelected = false
            }
        }
    }

    /**
     * 更新ViewPager2适配器数据
     */
    private fun updatePagerData(categories: List<EffectCategoryModel>, isRefresh: Boolean) {
        // The current page is read before updateCategories, so restorePagerPosition compares
        // against the page shown before the update.
        val currentItem = viewPager.currentItem
        logger.debug("当前 ViewPager2 位置: $currentItem")

        categoryAdapter?.updateCategories(categories)
        logger.debug("更新 ViewPager2 适配器数据，分类数量: ${categories.size}")
        // Reloads skip this and rely on the redirect in refreshCategories instead.
        if (!isRefresh) {
            logger.debug("restorePagerPosition: $currentItem")
            restorePagerPosition(categories, currentItem)
        }
    }

    /**
     * 处理初始滚动
     */
    private fun handleInitialScroll(categoryIndex: Int) {
        // Scrolls to the index saved in positionMap, not to categoryIndex.
        val key = getSelectedKey()
        val selectIndex = positionMap[key]
        logger.verbose("handleInitialScrollIfNeeded $categoryIndex getSelectedKey() = $key selectIndex = $selectIndex")
        // With categoryIndex 0 there is no scroll even if the saved index is larger. The post lets
        // the strip process its new models before scrolling.
        if (categoryIndex > 0) {
            rvCategory.post {
                if (selectIndex != null) {
                    logger.debug("滑动到 $selectIndex")
                    rvCategory.smoothScrollToPosition(selectIndex)
                }
            }
        }
    }

    /**
     * 隐藏面板
     */
    override fun hidePanel() {
        // The hide height is read before resetEditState() clears the effect view model, while the
        // active category is still set; otherwise it would fall back to 0f.
        super.hidePanel()
        // 执行面板隐藏动画
        val dialogHeight = viewModel.effectViewModel
            .activeCategory
            ?.computeDialogHeight(popupView.height, currentCategory)
            ?.toFloat()
            ?: 0f
        // After the animation starts, the tab is closed, the items are detached, the edit state is
        // reset, and the adapter is dropped, so the next show starts fresh.
        PanelAnimationHelper.hidePanel(popupView, tabBar, dialogHeight)
        navigationViewModel.closeTab()
        resumeItems()
        // 重置编辑状态
        resetEditState()
        // 清空 ViewPager2 适配器
        clearPagerAdapter()
    }

    /**
     * 根据分类更新抽屉的高度范围与当前高度
     *
     * @param newCategory EffectCategoryModel
     */
    override fun onCategoryChanged(newCategory: EffectCategoryModel, changeValue: Boolean) {
        // Sets the drawer's slide bounds from the category before the current height, so the new
        // height is applied within the new range. changeValue is passed straight to
        // setCurrentHeight.
        val height =
            newCategory.computeDialogHeight(
                popupView.height,
                currentCategory,
            )
        logger.debug("updateHeight: ${popupView.height} - ${height} - $changeValue")
        popupView.setMinSlideHeight(newCategory.resolveMinHeight())
        popupView.setMaxSlideHeight(newCategory.resolveMaxHeight())
        popupView.setCurrentHeight(height, changeValue)
    }

    /**
     * 初始化处理
     */
    override fun onInit() {
        // After base setup, the panel is placed in its hidden position at the active category's
        // height, or at 0f when none is active.
        super.onInit()
        val newCategory = viewModel.effectViewModel.activeCategory
        val height =
            newCategory
                ?.computeDialogHeight(
                    popupView.height,
                    currentCategory,
                )
                ?.toFloat()
                ?: 0f
        PanelAnimationHelper.hidePanel(popupView, tabBar, height)
    }

    /**
     * 处理显示逻辑
     */
    override fun onShow() {
    }

    /**
     * 处理刷新逻辑
     */
    override fun onRefresh() {
        // Running animations are stopped and attached items are detached.
        super.onRefresh()
        PanelAnimationHelper.stop()
        resumeItems()
    }

    // ========== 日志辅助方法 ==========
    fun logCategory(category: EffectCategoryModel) {
        // Logs one category as an indented tree: menu groups, then items, then child items and
        // their children, with seek bar progress or switch state where there is one.
        logRaw("       category  ${category.category.name}")
        category.items.forEach { model ->
            if (model is EffectMenuItemModel) {
                // Menu items are listed by their menu category and entry, and return@forEach then
                // moves to the next model so the generic branches below do not log it again.
                model.categoryMap?.forEach { (menuCategory, items) ->
                    logRaw("           menu ${menuCategory.stringValue} ")
                    items.forEach { item ->
                        if (item is EffectSeekBarItemModel) {
                            val labelField = item.labelField.get()
                            val progressValue = item.progress2.get()
                            logRaw("              item $labelField  " + "value $progressValue")
                            item.childModels?.forEach { child ->
                                if (child is EffectSeekBarItemModel) {
                                    val childLabel = child.labelField.get()
                                    val childProgress = child.progress2.get()
                                    logRaw("                 子item $childLabel  " + "value $childProgress")
                                } else {
                                    logRaw("                 子item ${child.labelField.get()}")
                                }
                            }
                        } else if (item is SwitchItemModel) {
                            val labelField = item.labelField.get()
                            val checkedValue = item.checked.get()
                            logRaw("              item $labelField  " + "value $checkedValue")
                        } else {
                            val labelField = item.labelField.get()
                            logRaw("              item $labelField  ${item.javaClass.simpleName}")
                        }
                    }
                }
                return@forEach
            }
            // A seek bar logs its own progress before its children; any other model logs only its
            // label and then the same children.
            if (model is EffectSeekBarItemModel) {
                logRaw("           item ${model.labelField.get()}  value ${model.progress2.get()}")
                model.children.get()?.forEach { child ->
                    if (child is EffectSeekBarItemModel) {
                        val labelField = child.labelField.get()
                        val progressValue = child.progress2.get()
                        logRaw("           item $labelField  value $progressValue")
                        child.childModels?.forEach { grandChild ->
                            if (grandChild is EffectSeekBarItemModel) {
                                val childLabel = grandChild.labelField.get()
                                val childProgress = grandChild.progress2.get()
                                logRaw("              子item $childLabel  value $childProgress")
                            } else {
                                logRaw("              子item ${grandChild.labelField.get()}")
                            }
                        }
                    } else {
                        logRaw("           item ${child.labelField.get()}")
                    }
                }
            } else {
                logRaw("           item ${model.labelField.get()}")
                model.children
                    .get()
                    ?.forEach { child ->
                        if (child is EffectSeekBarItemModel) {
                            val labelField = child.labelField.get()
                            val progressValue = child.progress2.get()
                            logRaw("           item $labelField  value $progressValue")
                            child.childModels?.forEach { child2 ->
                                if (child2 is EffectSeekBarItemModel) {
                                    val childLabel = child2.labelField.get()
                                    val childProgress = child2.progress2.get()
                                    logRaw("              子item $childLabel  value $childProgress")
                                } else {
                                    logRaw("              子item ${child2.labelField.get()}")
                                }
                            }
                        } else {
                            logRaw("           item ${child.labelField.get()}")
                        }
                    }
            }
        }
    }

    fun logAllTabs() {
        // Each tab is logged by type. A tab with no groups logs its selected effects; otherwise
        // each group and every category in it is logged.
        val publicCategoryGroups = viewModel.effectViewModel.tabs
        publicCategoryGroups.forEach { group ->
            logRaw("tab ${group.type.name}")
            if (group.groups.isEmpty()) {
                group.getSelectedEffects().forEach { category ->
                    logCategory(category)
                }
                return@forEach
            }
            group.groups.forEach {
                logRaw("   group ${it.group.name}")
                it.categories.forEach { category ->
                    logCategory(category)
                }
            }
        }
    }
}
