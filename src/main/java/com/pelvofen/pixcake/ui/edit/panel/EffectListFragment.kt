/*
 * Shows one effect category's panel items in a RecyclerView and starts or stops refreshing that
 * category's effect items as the page is shown or hidden. The category model comes from
 * newInstance or updateCategory, or, after recreation, from the activity's EditViewModel by the
 * stored index. bindCategoryData puts its panelItems into the adapter in onViewCreated. Global
 * refresh events redraw either all items or those after the first material item, and router
 * results for the matching category scroll to a flagged item and may expand it. onResume, onPause
 * and onHiddenChanged drive setVisibleToUser, which calls beginRefresh on show and endRefresh on
 * hide; updateCategory does the same when a visible page swaps categories.
 */
package com.pelvofen.pixcake.ui.edit.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.pelvofen.pixcake.ext.collectLatestOnStarted
import com.pelvofen.pixcake.ui.edit.event.GlobalEvent
import com.pelvofen.pixcake.ui.edit.event.GlobalEventBus
import com.pelvofen.pixcake.ui.edit.event.PanelRefreshEvent
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingChildItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel
import com.pelvofen.pixcake.ui.edit.schema.RouterViewModel
import com.pelvofen.pixcake.ui.edit.schema.SubParamsResult
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import kotlinx.coroutines.launch
import app.media.LogUtil
import app.option.ExportSettingsHost
import panel.PanelViewEvent as ExportSettingsDelegate
import panel.PanelInfoProvider
import effect.tab.EffectCategoryModel
import app.threading.TaskExecutors

/**
 * Only the category index goes into arguments. The category model is kept in a field, so a
 * fragment recreated from saved state starts with categoryModel null until its view takes the
 * category at that index from the activity's effect list.
 */
class EffectListFragment : Fragment(),  ExportSettingsHost by ExportSettingsDelegate(null){
    /**
     * Built in code in onCreateView rather than inflated; only updateCategory checks isInitialized
     * before using it.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Null until newInstance sets it or bindCategoryData looks it up by index; readers use safe
     * calls or return early.
     */
    private var categoryModel: EffectCategoryModel? = null
    private val routerViewModel by activityViewModels<RouterViewModel>()
    private val editViewModel by activityViewModels<EditViewModel>()
    /**
     * setVisibleToUser ignores a call that repeats this value, so beginRefresh or endRefresh is
     * not issued twice in a row for the same state.
     */
    private var visibleToUser = false
    /**
     * Set on the first show, so a page paused before it was ever visible never calls endRefresh on
     * items it never began refreshing.
     */
    private var shownOnce = false
    private var dataLoaded = false // 标记数据是否已加载到RecyclerView

    private fun setupRecyclerPanel() {
        BaseEditPanelHelper.setupLinear(recyclerView)
    }
    companion object {
        private  const val TAG="EffectListFragment"
        private  val LOG = LogUtil.taggedBuilder(TAG)
        private const val ARG_CATEGORY_INDEX = "category_index"
        /**
         * The position goes into arguments and survives recreation; the model is only assigned to
         * this instance, so a fragment rebuilt by the system starts without it.
         */
        fun newInstance(categoryModel: EffectCategoryModel,position :Int): EffectListFragment {
            return EffectListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CATEGORY_INDEX,position)
                }
                this.categoryModel = categoryModel
                // Passes the category to the delegated ExportSettingsHost; bindCategoryData and
                // updateCategory repeat this whenever the model is set.
                handleEvent(PanelInfoProvider(categoryModel))
            }

        }
    }

    private fun bindCategoryData() {
        // A page the pager restored from saved state takes its category at its index from the
        // activity's effect list, the list the pager's adapter is built from.
        val model = categoryModel ?: editViewModel.effectViewModel.getEffectAt(arguments?.getInt(ARG_CATEGORY_INDEX, -1) ?: -1)
            ?.also { categoryModel = it; handleEvent(PanelInfoProvider(it)) }
        // Neither the field nor the index lookup produced a model, so nothing is bound and
        // dataLoaded stays false.
        if (model == null) {
            val index = arguments?.getInt(ARG_CATEGORY_INDEX, -1) ?: -1
            LOG.e("Fragment[$index] 加载失败: categoryModel 为空")
            return
        }

        val index = arguments?.getInt(ARG_CATEGORY_INDEX, -1) ?: -1
        LOG.d("Fragment[$index] ${model.category.stringValue} 加载数据, 项目数: ${model.panelItems.size}")

        try {
            // Replaces the adapter's whole model list with the category's items.
            recyclerView.bindingAdapter.models = model.panelItems
            dataLoaded = true // 标记数据已加载

            // 如果Fragment已经可见，立即触发状态同步
            if (isResumed) {
                // In the usual order onViewCreated runs before onResume, so this branch rarely
                // runs; when the flag is already true, the guard in setVisibleToUser makes it a
                // no-op.
                setVisibleToUser(true)
            }
        } catch (e: Exception) {
            LOG.e("Fragment[$index] ${model.category.stringValue} 数据加载异常: ${e.message}")
        }

    }

    // 公共方法：获取数据加载状态
    fun isDataLoaded(): Boolean = dataLoaded

    fun isVisibleToUser(): Boolean = visibleToUser

    // 公共方法：检查是否需要更新
    fun isCategoryChanged(newCategoryModel: EffectCategoryModel): Boolean {
        // Identity comparison, so an equal but distinct model object still counts as changed.
        return this.categoryModel !== newCategoryModel
    }


    fun updateCategory(newCategoryModel: EffectCategoryModel) {
        val index = arguments?.getInt(ARG_CATEGORY_INDEX, -1) ?: -1
        LOG.d("Fragment[$index] 数据更新: ${this.categoryModel?.category?.stringValue} -> ${newCategoryModel.category.stringValue}")

        // 先停止当前Fragment的所有效果项
        if (visibleToUser) {
            // Only a visible page has begun refreshing the old items, so only then are they ended
            // before the swap.
            this.categoryModel?.items?.forEach { effectItem ->
                effectItem.endRefresh()
            }
        }

        // Kept so the field can be restored if binding the new list throws.
        val oldCategoryModel = this.categoryModel
        this.categoryModel = newCategoryModel
        this.handleEvent(PanelInfoProvider(newCategoryModel))

        // 仅在 RecyclerView 已创建后刷新列表
        if (::recyclerView.isInitialized) {
            // Before the view exists only the field changes; bindCategoryData later binds whatever
            // the field then holds.
            try {
                recyclerView.bindingAdapter.models = newCategoryModel.panelItems
                LOG.d("Fragment[$index] RecyclerView 数据已更新，项目数: ${newCategoryModel.panelItems.size}")

                // 数据更新完成后，重新应用可见状态
                if (visibleToUser) {
                    // 确保效果项恢复到可见状态
                    newCategoryModel.items.forEach { effectItem ->
                        effectItem.beginRefresh()
                    }
                }

                dataLoaded = true // 标记数据已加载
            } catch (e: Exception) {
                LOG.e("Fragment[$index] 数据更新异常: ${e.message}")
                // 恢复到旧的categoryModel
                this.categoryModel = oldCategoryModel
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        recyclerView = RecyclerView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        setupRecyclerPanel()
        // 先收集事件，再在onViewCreated中绑定数据
        collectLatestOnStarted(GlobalEventBus.eventFlow){
            // onEditEvent reads categoryModel on each event, so a later updateCategory is picked
            // up here.
            onEditEvent(it)
        }

        return recyclerView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 确保数据绑定在事件收集之后
        bindCategoryData()
        // Captured once, so router results are matched against the category bound at view creation
        // even if updateCategory swaps the model later.
        val category = categoryModel
        lifecycleScope.launch {
            routerViewModel.events.collect { result ->
                if (result.category == category?.category) {
                    applySchemaEvent(result)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Fragment进入pause状态时设置为不可见
        setVisibleToUser(false)
    }

    override fun onResume() {
        super.onResume()
        // Fragment进入resume状态时设置为可见
        setVisibleToUser(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (isResumed) {
            // A fragment that is not resumed gets its visibility from onResume and onPause, so
            // hiding or showing only changes it for a resumed page.
            setVisibleToUser(!hidden)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val index = arguments?.getInt(ARG_CATEGORY_INDEX, -1) ?: -1
        LOG.d("Fragment[$index] ${categoryModel?.category?.stringValue} onDestroy")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val index = arguments?.getInt(ARG_CATEGORY_INDEX, -1) ?: -1
        LOG.d("Fragment[$index] onCreate, categoryModel: ${categoryModel?.category?.stringValue}")
    }

    /**
     * Example: with 10 items and index 3, items 3 through 9 (7 items) are notified; an index at or
     * past the end, such as when the material item is last, rebinds the whole list instead.
     */
    private fun updateRecyclerItems(index:Int,data:List<EditPanelItemModel>) {
        if(index<data.size){
            recyclerView.bindingAdapter.notifyItemRangeChanged(index,data.size - index)
        }else{
            recyclerView.bindingAdapter.models = data
        }
    }
    fun onEditEvent(editEvent: GlobalEvent) {
        if (editEvent is GlobalEvent.Refresh) {
            val data = categoryModel?.panelItems ?: return
            when (editEvent.event) {
                is PanelRefreshEvent.RefreshAll -> recyclerView.bindingAdapter.models = data
                is PanelRefreshEvent.RefreshRange -> {
                    // 从第一个素材项之后开始刷新
                    val index = data.indexOfFirst { it is EffectMaterialViewModel }
                    // No material item means nothing is refreshed; otherwise refreshing starts
                    // right after it, e.g. a material item at 2 refreshes from 3 to the end.
                    if(index == -1){
                        return
                    }
                    TaskExecutors.runOnMain {
                        updateRecyclerItems(index+1,data)
                    }
                }
            }
        }
    }

    fun applySchemaEvent(result: SubParamsResult){
        val flagName=result.paramsCopy?.flagName
        // Only a flagName that parses as an integer can locate a target; a null or non-numeric
        // name leaves target null, so nothing scrolls and resetEvents is not called.
        val number = flagName?.toIntOrNull()
        val target = if(number!=null){
            EffectMenuItemModel.findFlagItem(number,categoryModel?.panelItems)
        }else{
            null
        }
        val isLinkExpand = result.paramsCopy?.linkExpand == true
        val isExpand = result.paramsCopy?.expand==true
        if (target != null) {
            LOG.d(categoryModel?.category?.stringValue+"  定位到给定的滑竿 ${target.index} ${target.value.labelField?.get()}")
            // The offset call below also places the item at the top of the list when the layout
            // manager is linear; scrollToPosition alone only brings it into view.
            recyclerView.scrollToPosition(target.index)
            recyclerView.layoutManager.takeIf { it is LinearLayoutManager }?.let{
                (it as LinearLayoutManager).scrollToPositionWithOffset(target.index, 0)
            }
            // For a MoreSettingItemModel the action goes to its first child, and only when that
            // child is an EffectSeekBarItemModel; expand invokes the parent command only if it is
            // also a MoreSettingChildItemModel, and linkExpand toggles it.
            if (target.value is MoreSettingItemModel){
                val child=(target.value as? MoreSettingItemModel)?.children2?.get()
                val first = child?.firstOrNull()
                val model = if(first is EffectSeekBarItemModel)(first) else null
                if(isExpand &&model is MoreSettingChildItemModel){
                    model.invokeParentCommand()
                }
                if(isLinkExpand)model?.toggleExpanded()
            }else{
                // A plain seek bar toggles once when either flag is set, even if both are.
                if(isExpand || isLinkExpand)(target.value as? EffectSeekBarItemModel)?.toggleExpanded()
            }
            // Reached only when a target was found and handled.
            routerViewModel.resetEvents()
        }

    }

    fun setVisibleToUser(visible: Boolean) {
        // Example: onResume, then a hide that reports not hidden, both pass true; the second call
        // returns here and beginRefresh runs once.
        if (visibleToUser == visible) return

        visibleToUser = visible
        val index = arguments?.getInt(ARG_CATEGORY_INDEX, -1) ?: -1

        if (visible) {
            LOG.d("Fragment[$index] ${categoryModel?.category?.stringValue} 变为可见，调用 onShow")
            categoryModel?.items?.forEach { effectItem ->
                effectItem.beginRefresh()
            }
            shownOnce = true
        } else if (shownOnce) {
            LOG.d("Fragment[$index] ${categoryModel?.category?.stringValue}变为不可见，调用 onHide")
            categoryModel?.items?.forEach { effectItem ->
                effectItem.endRefresh()
            }
        }
    }
}
