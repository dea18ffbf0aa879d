/*
 * Shows the editing history as a bottom panel list whose entries switch the editor to a past state
 * when tapped. Both the list and the click handling come from the activity-scoped EditViewModel's
 * effectHistoryViewModel. initView prepares and binds the current historyList, and each
 * reloadEvent re-marks the first and last entries, rebuilds item data and listeners, then rebinds.
 * Closing from the close button or from back goes through the activity-scoped NavigationViewModel
 * instead of the fragment removing itself.
 */
package com.pelvofen.pixcake.ui.edit.history.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.pelvofen.core.model.effect.EffectHistoryModel
import com.pelvofen.core.model.effect.HistoryItemPosition
import com.pelvofen.framework.base.BottomFragment
import com.pelvofen.framework.ext.launchOnLifecycle
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.FragmentEditHistoryBinding
import com.pelvofen.pixcake.ui.CloseMode
import com.pelvofen.pixcake.ui.NavigationViewModel
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 编辑历史面板
 *
 * 这个面板显示用户在编辑过程中操作的历史记录，点击条目可切换到对应的历史状态。
 */
class HistoryPanelFragment :
    BottomFragment<FragmentEditHistoryBinding>(R.layout.fragment_edit_history) {

    /**
     * 缓存的EditViewModel引用，所有Fragment共享同一个实例
     */
    private val editViewModel: EditViewModel by lazy {
        // Resolved on first access, so it must not be read before the fragment is attached,
        // because requireActivity throws otherwise.
        createEditViewModel()
    }
    
    /**
     * 创建ViewModel
     */
    private fun createEditViewModel(): EditViewModel {
        return ViewModelProvider(requireActivity()).get(EditViewModel::class.java)
    }

    /**
     * 导航视图模型，用于控制Fragment的导航
     */
    private val navigationViewModel by activityViewModels<NavigationViewModel>()

    /**
     * 为历史列表设置数据绑定
     */
    private fun BindingAdapter.setupHistoryList(recyclerView: RecyclerView) {
        addType<EffectHistoryModel>(R.layout.item_edit_history)
    }

    /**
     * 初始化观察者
     * 
     * 历史记录重新加载时，更新首尾条目的位置类型并刷新列表
     */
    override fun initObservable() {
        launchOnLifecycle {
            editViewModel.effectHistoryViewModel.reloadEvent.collect {
                val historyList = editViewModel.effectHistoryViewModel.historyList
                // With a single entry both lines hit the same model, so it ends up marked last; an
                // empty list changes nothing.
                historyList.firstOrNull()?.positionType = HistoryItemPosition.first
                historyList.lastOrNull()?.positionType = HistoryItemPosition.last
                // Refreshes each entry's data and click listener before the list is handed to the
                // adapter.
                updateHistoryItems()
                // Switches to the main thread because the adapter must be updated there.
                withContext(Dispatchers.Main) {
                    binding.historyList.bindingAdapter.models = historyList
                }
            }
        }
    }

    /**
     * 初始化视图
     * 
     * 设置RecyclerView和点击事件监听器
     */
    override fun initView() {
        // Runs before setup so the first bind already shows built item data and working click
        // listeners.
        updateHistoryItems()
        // Vertical linear list where every EffectHistoryModel uses the item_edit_history layout.
        binding.historyList.linear().setup {
            setupHistoryList(it)
        }.models = editViewModel.effectHistoryViewModel.historyList

        binding.btnClose.setOnClickListener {
            closeHistoryPanel()
        }
    }

    /**
     * 重写返回按钮处理
     * 
     * 返回时关闭历史面板
     */
    override fun onBackPressed() {
        // Closing is requested even after the default back handling has run.
        super.onBackPressed()
        closeHistoryPanel()
    }

    /**
     * 重写用户可见性变化回调
     * 
     * 当底部面板显示时，设置编辑界面的工具栏高度
     */
    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        super.onUserVisibleChanged(isVisibleToUser)
        // Only showing the panel changes the toolbar; hiding it leaves the toolbar as it is.
        if (isVisibleToUser) {
            editViewModel.raiseToolbarOverBottomMenu()
        }

    }

    /**
     * 关闭历史面板
     * 
     * 通过导航系统关闭对应的面板，源 Tab 为历史记录
     */
    fun closeHistoryPanel() {
        navigationViewModel.requestClose(CloseMode.REMOVE, EffectTab.HISTORY)
    }


    /**
     * Calling this again overwrites each model's item data and listener, so repeated reloads do
     * not stack handlers.
     */
    fun updateHistoryItems() {
        editViewModel.effectHistoryViewModel.historyList.forEach { model ->
            model.updateItemData(editViewModel.effectHistoryViewModel.buildHistoryItem(model))
            model.clickListener = { clickedModel ->
                editViewModel.effectHistoryViewModel.checkoutHistory(clickedModel)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Gives the layout the history view model as its viewModel variable before returning the
        // root view.
        return binding {
            viewModel = editViewModel.effectHistoryViewModel
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): HistoryPanelFragment {
            return HistoryPanelFragment()
        }
    }
}
