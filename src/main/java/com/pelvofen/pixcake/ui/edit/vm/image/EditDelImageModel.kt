/*
 * Handles selecting and deleting images in the gallery held by an EditImageViewModel. The delete
 * command switches the host between mode 0 and mode 1; in mode 1, single taps and select-all fill
 * selectedItems and keep the confirm label, hasSelection and the select-all label in step. The
 * confirm command may show a dialog before deleteSelected runs; deleteItem removes one item by
 * itself. Both delete paths run in the host's launchIO block and pick the neighbour to select
 * before removing anything. They then delete files on disk, remove the items from filteredItems,
 * allItems, ImportService.currentFiles and the database, and then settle the mode, the selection
 * and the title.
 */
package com.pelvofen.pixcake.ui.edit.vm.image

import kotlinx.coroutines.Dispatchers
import com.blankj.utilcode.util.FileUtils
import androidx.databinding.ObservableField
import app.log.logNoOp
import app.prefs.EditCache
import app.common.AppConfig
import camera.connection.state.isConnected
import com.pelvofen.camera.CameraManager
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.framework.ext.getBooleanValue
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchIO
import com.pelvofen.framework.ext.postOrSetValue
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ext.getLocalPath
import com.pelvofen.pixcake.ext.getParentDir
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pixcake.service.TrackService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import model.state.DeleteConnectViewModel
import binding.BindingCommand

class EditDelImageModel(private val editImageViewModel: EditImageViewModel) {

    /**
     * Items are added in the order they are picked; the delete command, toggleSelection,
     * select-all, clearSelection and deleteSelected update it, and the labels follow its size.
     */
    var selectedItems = mutableListOf<ItemEditImageViewModel>()
    val hasSelection = ObservableField<Boolean>()
    val deleteConfirmHelper: DeleteConnectViewModel = DeleteConnectViewModel()
    /**
     * The label is rebuilt by appending the count in parentheses whenever selectedItems changes,
     * e.g. three picked items give the confirm text followed by "(3)".
     */
    val deleteButtonText = ObservableField(
        getResourceString(R.string.alert_confirm_delete) + "(0)"
    )
    /**
     * This label also serves as the select-all state: onSelectAllClick compares it with the
     * select_all string to decide whether to select everything or clear.
     */
    val selectAllText = ObservableField(getResourceString(R.string.select_all))
    /**
     * Dispatchers.IO with a SupervisorJob, so one failing child does not cancel the others;
     * onSelectAllClick overrides the dispatcher with Main.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Holds the item that was current when mode 1 was entered; reselectItem receives it on the
     * "selection unchanged" paths, and only clearSelection sets it back to null.
     */
    private var pendingItem: ItemEditImageViewModel? = null

    /**
     * Matches by ==, so a null argument returns false; the forward scan in deleteSelected relies
     * on this to stop past the end of filteredItems.
     */
    private fun isItemSelected(model: ItemEditImageViewModel?): Boolean {
        return (selectedItems.find { it == model }) != null
    }


    /**
     * 切换删除模式
     */
    val deleteCommand = BindingCommand<Any?>({
        onDeleteClick(this)
    })

    /**
     * Mode 1 is the multi-select delete mode: pressing while in it clears and leaves, otherwise it
     * enters with the current image preselected.
     */
    private fun onDeleteClick(viewModel: EditDelImageModel) {
        if (viewModel.editImageViewModel.mode.get() == 1) {
            viewModel.clearSelection()
            viewModel.editImageViewModel.mode.set(0)
            viewModel.editImageViewModel.modeChangedEvent.postOrSetValue(AppConfig.eventValue())
        } else {
            TrackService.trackElementClick(
                featureName = "delete",
                actionValueString = "delete_icon",
                featureModule = "gallery"
            )
            // The current item is selectItem when filteredItems still contains it, else
            // filterSelectItem; both delete methods apply the same rule.
            val currentItem =
                if (viewModel.editImageViewModel.filteredItems.contains(viewModel.editImageViewModel.selectItem.get())) {
                    viewModel.editImageViewModel.selectItem.get()
                } else {
                    viewModel.editImageViewModel.filterSelectItem.get()
                }
            currentItem?.let {
                viewModel.pendingItem = it
                viewModel.selectedItems.add(it)
                // The count is written as 1, the single item just added.
                viewModel.deleteButtonText.set(
                    getResourceString(R.string.alert_confirm_delete) + "(" + 1 + ")"
                )
                viewModel.hasSelection.set(true)
                // When filteredItems holds only this one item, everything is already selected and
                // the label flips to deselect all.
                if (viewModel.selectedItems.size == viewModel.editImageViewModel.filteredItems.size) {
                    viewModel.selectAllText.set(getResourceString(R.string.deselect_all))
                } else {
                    viewModel.selectAllText.set(getResourceString(R.string.select_all))
                }
            }
            viewModel.editImageViewModel.mode.set(1)
            viewModel.editImageViewModel.modeChangedEvent.postOrSetValue(AppConfig.eventValue())
        }
        viewModel.editImageViewModel.postRefreshTime()
    }

    /**
     * 全选或取消全选
     */
    val selectAllCommand = BindingCommand<Any?>({
        onSelectAllClick(this)
    })

    private fun onSelectAllClick(viewModel: EditDelImageModel) {
        // Runs on Main although the scope defaults to IO, since it changes item state and
        // observable fields.
        viewModel.scope.launch(Dispatchers.Main) {
            // 检查是否已经全选
            if (viewModel.selectAllText.get() == getResourceString(R.string.select_all)) {
                // Clearing first keeps the list free of duplicates, e.g. with 2 of 5 already
                // selected it ends with exactly 5 entries.
                viewModel.selectedItems.clear()
                for (model in viewModel.editImageViewModel.filteredItems) {
                    model.toggleSelected(true)
                    viewModel.selectedItems.add(model)
                }
                viewModel.selectAllText.set(getResourceString(R.string.deselect_all))
            } else {
                // Only items currently in selectedItems are toggled off before the list is
                // emptied.
                for (model in viewModel.selectedItems) {
                    model.toggleSelected(false)
                }
                viewModel.selectedItems.clear()
                viewModel.selectAllText.set(getResourceString(R.string.select_all))
            }
            viewModel.deleteButtonText.set(
                getResourceString(R.string.alert_confirm_delete) + "(" + viewModel.selectedItems.size + ")"
            )
            viewModel.hasSelection.set(viewModel.selectedItems.isNotEmpty())
            viewModel.editImageViewModel.postRefreshTime()
        }
    }

    /**
     * 删除文件
     */
    val confirmDeleteCommand = BindingCommand<Any?>({
        onConfirmDeleteClick(this)
    })

    private fun onConfirmDeleteClick(viewModel: EditDelImageModel) {
        if (EditCache.shouldShowDelImageDialog()) {
            // The dialog gets the number of selected items and whether the camera is connected;
            // deleteSelected runs from its callback, and ticking the box first records the time
            // through EditCache.
            viewModel.deleteConfirmHelper.show(
                viewModel.selectedItems.size, CameraManager.connectState.value.isConnected()
            ) { isChecked: Boolean ->
                if (isChecked) {
                    EditCache.saveDelImageShowTime()
                }
                viewModel.deleteSelected()
            }
        } else {
            viewModel.deleteSelected()
        }
    }

    /**
     * 删除
     */
    fun deleteSelected() {
        editImageViewModel.launchIO {
            // The neighbour is chosen before anything is removed, because indices in filteredItems
            // shift once the selected items go.
            val lastSelect =
                if (editImageViewModel.filteredItems.contains(editImageViewModel.selectItem.get())) {
                    editImageViewModel.selectItem.get()
                } else {
                    editImageViewModel.filterSelectItem.get()
                }
            // The current item only has to move when it is itself among the items being deleted.
            val deleteSelect = isItemSelected(lastSelect)
            val lastSelectIndex = if (deleteSelect) {
                editImageViewModel.indexOfItem(lastSelect)
            } else {
                null
            }
            // 找到当前选中的下一项
            var nextItem: ItemEditImageViewModel? = null
            if (deleteSelect && lastSelectIndex != null) {
                // Forward scan skipping selected items; e.g. filtered [A,B,C,D,E], current B at 1,
                // selected {B,C}: i=2 is C, selected, i=3 is D, so D is next.
                var i = lastSelectIndex + 1
                logNoOp("尝试选中 $i")
                nextItem = editImageViewModel.filteredItems.getOrNull(i)
                while (isItemSelected(nextItem)) {
                    i++
                    nextItem = editImageViewModel.filteredItems.getOrNull(i)
                }
                // Backward scan: nextItem is null here, so the loop starts at lastSelectIndex-1
                // and skips selected items; e.g. [A,B,C] with B current and {B,C} selected ends at
                // A (i=0); if every item is selected it ends at i=-1 with null.
                if (null == nextItem) {
                    i = lastSelectIndex
                    while ((isItemSelected(nextItem) || nextItem == null) && i >= 0) {
                        i--
                        nextItem = editImageViewModel.filteredItems.getOrNull(i)
                    }
                    logNoOp("选中元素之后所有元素都删除了，向前搜索到$i")
                } else {
                    logNoOp("检索到下一个元素 $i")
                }
            }

            // 删除选中的项
            val files = mutableListOf<FileEntity>()
            // Each selected item loses both its parent directory and its local file, and its
            // entity is collected for the batch removals below.
            selectedItems.forEach { model ->
                files.add(model.fileEntity)
                FileUtils.delete(model.fileEntity.getParentDir())
                FileUtils.delete(model.fileEntity.getLocalPath())
            }
            editImageViewModel.filteredItems.removeAll(selectedItems)  // 移除所有元素
            editImageViewModel.allItems.removeAll(selectedItems)
            // 同步删除导入服务中的元素
            ImportService.currentFiles = ImportService.currentFiles?.let { it - files.toSet() }
            DBHelper.getFileDao().deleteFiles(files)

            // 清空已选择项
            selectedItems.clear()
            editImageViewModel.postRefreshTime()
            deleteButtonText.set(getResourceString(R.string.alert_confirm_delete) + "(" + 0 + ")")
            hasSelection.set(false)
            selectAllText.set(getResourceString(R.string.select_all))

            // 如果之前的选中项被删除，直接选中下一项
            val selectIndex = editImageViewModel.indexOfItem(nextItem)
            if (deleteSelect && selectIndex != null) {
                logNoOp("删除后 选中 $selectIndex")
                editImageViewModel.selectItemAt(selectIndex)
                editImageViewModel.setMode(0)
            } else if (editImageViewModel.filteredItems.isEmpty()) {
                // 删除之后过滤元素为空了
                if (!editImageViewModel.allItems.isEmpty() && editImageViewModel.filterModel.filterEntity?.hasAnyFilter() == true) {
                    logNoOp("删除后为空 去掉筛选条件")
                    editImageViewModel.filterModel.resetFilter()
                    editImageViewModel.setMode(0)
                    editImageViewModel.selectItemAt(0)
                } else {
                    logNoOp("删除后为空 显示空状态")
                    editImageViewModel.notifyRefresh()
                    editImageViewModel.setMode(0)
                }
            } else {
                logNoOp("删除后 当前选中不变")
                editImageViewModel.setMode(0)
                editImageViewModel.reselectItem(pendingItem)
            }
            editImageViewModel.title.set(editImageViewModel.project?.name + "(" + editImageViewModel.allItems.size + ")")
            // No images left in the project, so the page is closed.
            if (editImageViewModel.allItems.isEmpty()) {  //如果为空则关闭本页面
                editImageViewModel.closeCurrentFragment()
            }
        }
    }


    /**
     * 删除选中某一个项
     */
    fun deleteItem(vm: ItemEditImageViewModel) {
        editImageViewModel.launchIO {
            val lastSelect =
                if (editImageViewModel.filteredItems.contains(editImageViewModel.selectItem.get())) {
                    editImageViewModel.selectItem.get()
                } else {
                    editImageViewModel.filterSelectItem.get()
                }
            // With one item, the selection only moves when that item is the current one.
            val deleteSelect = (vm == lastSelect)

            var nextItem: ItemEditImageViewModel? = null
            if (deleteSelect) {
                val lastSelectIndex = editImageViewModel.indexOfItem(lastSelect)
                if (lastSelectIndex != null) {
                    // Only vm is removed, so one step each way is enough, with no skipping of
                    // selected items: e.g. [A,B,C] deleting C at index 2 finds nothing at index 3
                    // and takes B at index 1.
                    var i = lastSelectIndex + 1
                    logNoOp("尝试选中 $i")
                    nextItem = editImageViewModel.filteredItems.getOrNull(i)
                    if (null == nextItem) {
                        logNoOp("选中元素之后所有元素都删除了，向前搜索")
                        i = lastSelectIndex - 1
                        nextItem = editImageViewModel.filteredItems.getOrNull(i)
                    } else {
                        logNoOp("检索到下一个元素 $i")
                    }
                }
            }

            // Unlike deleteSelected, this path leaves selectedItems and the labels untouched and
            // does not call setMode except in the empty-state branch.
            FileUtils.delete(vm.fileEntity.getParentDir())
            FileUtils.delete(vm.fileEntity.getLocalPath())
            DBHelper.getFileDao().deleteFile(vm.fileEntity)
            ImportService.currentFiles = ImportService.currentFiles?.let { it - vm.fileEntity }
            editImageViewModel.filteredItems.remove(vm)
            editImageViewModel.allItems.remove(vm)
            editImageViewModel.postRefreshTime()

            val selectIndex = editImageViewModel.indexOfItem(nextItem)
            // 如果之前的选中项被删除，直接选中下一项
            if (deleteSelect && selectIndex != null) {
                logNoOp("删除后选中  index $selectIndex")
                editImageViewModel.selectItemAt(selectIndex)
            } else if (editImageViewModel.filteredItems.isEmpty()) {
                // 删除之后过滤元素为空了
                if (!editImageViewModel.allItems.isEmpty() && editImageViewModel.filterModel.filterEntity?.hasAnyFilter() == true) {
                    logNoOp("删除后为空 去掉筛选条件")
                    editImageViewModel.filterModel.resetFilter()
                    editImageViewModel.selectItemAt(0)
                } else {
                    logNoOp("删除后为空 显示空状态")
                    editImageViewModel.notifyRefresh()
                    editImageViewModel.setMode(0)
                }
            } else {
                logNoOp("删除后 当前选中不变")
                editImageViewModel.reselectItem(pendingItem)
            }
            editImageViewModel.title.set(editImageViewModel.project?.name + "(" + editImageViewModel.allItems.size + ")")
            if (editImageViewModel.allItems.isEmpty()) {// 如果为空则关闭本页面
                editImageViewModel.closeCurrentFragment()
            }
        }
    }

    /**
     * 切换某一项的选中状态
     */
    fun toggleSelection(vm: ItemEditImageViewModel) {
        // toggleSelected flips the item, and its resulting selected value decides whether it is
        // added to or removed from the list.
        vm.toggleSelected()
        if (vm.selected.getBooleanValue()) {
            selectedItems.add(vm)
        } else {
            selectedItems.remove(vm)
        }

        // 检查是否已经全选
        if (selectedItems.size == editImageViewModel.filteredItems.size) {
            selectAllText.set(getResourceString(R.string.deselect_all))
        } else {
            selectAllText.set(getResourceString(R.string.select_all))
        }

        deleteButtonText.set(
            getResourceString(R.string.alert_confirm_delete) + "(" + selectedItems.size + ")"
        )
        hasSelection.set(selectedItems.isNotEmpty())
    }

    /**
     * Each selected item except the current selectItem is toggled off; then pendingItem is
     * reselected and forgotten, and the list and labels reset to zero.
     */
    fun clearSelection() {
        selectedItems.forEach {
            if (editImageViewModel.selectItem.get() != it) {
                it.toggleSelected(false)
            }
        }
        editImageViewModel.reselectItem(pendingItem)
        pendingItem = null
        selectedItems.clear()
        deleteButtonText.set(getResourceString(R.string.alert_confirm_delete) + "(" + 0 + ")")
        hasSelection.set(false)
        selectAllText.set(getResourceString(R.string.select_all))
    }
}
