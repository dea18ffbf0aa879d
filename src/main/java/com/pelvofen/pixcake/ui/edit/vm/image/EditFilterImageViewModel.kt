/*
 * Holds the edit page's image filter and sort state, stores sort type, order and grid style, and
 * rebuilds the shown image list from the full list. Init reads the project's cached sort type and
 * order, then registers a callback on sortType that recomputes the filter icon and reverseEnabled,
 * and fires it once. selectFilter and selectOrder first run getFilterAndOrderData, then
 * replaceFilteredItems; each takes the mutex on its own, so filtering and the list swap never hold
 * it together. selectOrder and syncCacheFilter hand their work to launchIO, while the other entry
 * points are suspend functions.
 */
package com.pelvofen.pixcake.ui.edit.vm.image

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.databinding.Observable
import androidx.databinding.ObservableField

import analytics.AnalyticsHelper
import app.media.JsonUtil
import app.log.logNoOp
import app.log.logRaw
import app.prefs.EditCache
import app.prefs.ImageStyleCache

import com.blankj.utilcode.util.StringUtils
import com.pelvofen.core.model.FileOrderType
import com.pelvofen.core.model.FileSortType
import com.pelvofen.framework.base.BaseCoroutineViewModel
import com.pelvofen.framework.ext.getResourceDrawable
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupEntity
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupEntityDivider
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupIconEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 编辑页图片的过滤与排序
 */
class EditFilterImageViewModel(private val editImageViewModel: EditImageViewModel) :
    BaseCoroutineViewModel() {
    /**
     * 当前过滤条件
     */
    var filterEntity: ImageFilterEntity? = null
        /**
         * Only setImageFilterEntity writes this, and it also fires sortType.notifyChange so the
         * filter icon follows the new entity.
         */
        private set

    /**
     * 过滤icon 图标内容
     */
    val filterIcon: ObservableField<Drawable?> =
        ObservableField(getResourceDrawable(R.drawable.ic_edit_more_image))

    /**
     * 排序类型不是导入时间时为 true
     */
    val reverseEnabled = ObservableField<Boolean>(false)

    /**
     * 倒序
     */
    @Volatile
    var reversed: Boolean

    /**
     * 排序方式
     */
    var sortType: ObservableField<FileSortType>

    /**
     * 过滤排序互斥锁，一次只能做一件事
     */
    private val mutex = Mutex()

    /**
     * reversed and sortType must be assigned before the callback is registered, because the
     * notifyChange at the end of init runs that callback against them.
     */
    init {
        reversed =
            editImageViewModel.project?.let {
                // With no project the order falls back to ascending (false).
                EditCache.getProjectOrderType(it.projectId) == FileOrderType.Descending
            } ?: false

        sortType =
            ObservableField<FileSortType>(
                editImageViewModel.project?.let {
                    // With no project the sort type falls back to IMPORT_TIME.
                    EditCache.getProjectSortType(it.projectId)
                } ?: FileSortType.IMPORT_TIME
            )

        // 排序类型变化时更新过滤图标
        sortType.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                // A null filterEntity counts as no filter through the == true check; e.g. sortType
                // FILE_NAME with no filter gives the condition icon and reverseEnabled true, while
                // IMPORT_TIME with no filter gives the plain icon and false.
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    // This runs when sortType changes or notifyChange is called, which also happens
                    // after filterEntity is set.
                    if (filterEntity?.hasAnyFilter() == true || sortType.get() != FileSortType.IMPORT_TIME) {
                        filterIcon.set(getResourceDrawable(R.drawable.icon_edit_more_condition_image))
                    } else {
                        filterIcon.set(getResourceDrawable(R.drawable.ic_edit_more_image))
                    }
                    reverseEnabled.set(sortType.get() != FileSortType.IMPORT_TIME)
                }
            }
        )
        // Runs the callback once, so the icon and reverseEnabled match the cached state before any
        // user action.
        sortType.notifyChange()
    }

    /**
     * Replaces the shown list under the filter lock, so two rebuilds never interleave.
     */
    suspend fun replaceFilteredItems(items: List<ItemEditImageViewModel>) {
        // Mutex is not reentrant, so this must not be called from inside getFilterAndOrderData's
        // lock; holding it keeps clear and addAll from interleaving with another holder.
        mutex.withLock {
            editImageViewModel.filteredItems.clear()
            editImageViewModel.filteredItems.addAll(items)
        }
    }

    /**
     * Only stores the entity and refreshes the icon; the list is rebuilt only when a caller such
     * as resetFilter goes on to selectFilter.
     */
    fun setImageFilterEntity(imageFilterEntity: ImageFilterEntity) {
        filterEntity = imageFilterEntity
        sortType.notifyChange()
    }

    // 排序默认选项初始化
    suspend fun buildOrderMenuList(): List<List<CommonPopupEntity>> =
        withContext(Dispatchers.IO) {
            // The first group offers five sort types; IMPORT_TIME has no entry, so when it is the
            // current type none of these is checked.
            val contentList: MutableList<CommonPopupEntity> = mutableListOf()

            contentList.add(
                CommonPopupEntity(
                    title = StringUtils.getString(R.string.export_order_shot_time),
                    isChecked = sortType.get() == FileSortType.CAPTURE_TIME,
                    originData = FileSortType.CAPTURE_TIME,
                ),
            )
            contentList.add(
                CommonPopupEntity(
                    title = StringUtils.getString(R.string.export_order_edit_time),
                    isChecked = sortType.get() == FileSortType.MODIFY_TIME,
                    originData = FileSortType.MODIFY_TIME,
                ),
            )
            contentList.add(
                CommonPopupEntity(
                    title = StringUtils.getString(R.string.export_order_file_type),
                    isChecked = sortType.get() == FileSortType.FORMAT,
                    originData = FileSortType.FORMAT,
                ),
            )
            contentList.add(
                CommonPopupEntity(
                    title = StringUtils.getString(R.string.export_order_file_size),
                    isChecked = sortType.get() == FileSortType.FILE_SIZE,
                    originData = FileSortType.FILE_SIZE,
                ),
            )
            contentList.add(
                CommonPopupEntity(
                    title = StringUtils.getString(R.string.export_order_file_name),
                    isChecked = sortType.get() == FileSortType.FILE_NAME,
                    originData = FileSortType.FILE_NAME,
                ),
            )

            // The divider closes the sort type group in the first list.
            contentList.add(CommonPopupEntityDivider)

            val orderList: MutableList<CommonPopupEntity> = mutableListOf()
            // originData carries the reversed flag this choice stands for: false for ascending,
            // true for descending.
            orderList.add(
                CommonPopupEntity(
                    title = StringUtils.getString(R.string.export_order_asc),
                    isChecked = !reversed,
                    originData = false,
                ),
            )
            orderList.add(
                CommonPopupEntity(
                    title = StringUtils.getString(R.string.export_order_desc),
                    isChecked = reversed,
                    originData = true,
                ),
            )
            // The grid entry shows the current scale type; its originData 0 is the value
            // selectOrder treats as a grid toggle.
            orderList.add(
                CommonPopupIconEntity(
                    title =
                    if (editImageViewModel.scaleType.get() == ImageView.ScaleType.CENTER_INSIDE) {
                        getResourceString(R.string.home_order_grid_square)
                    } else {
                        getResourceString(R.string.home_order_grid_origin)
                    },
                    iconResId =
                    if (editImageViewModel.scaleType.get() == ImageView.ScaleType.CENTER_INSIDE) {
                        R.drawable.icon_home_sort_square
                    } else {
                        R.drawable.icon_home_sort_origin
                    },
                    originData = 0,
                ),
            )

            // Two groups: sort types with a divider, then order plus grid.
            return@withContext listOf(contentList, orderList)
        }

    /**
     * 通知主界面刷新全部图片，同时重设置
     */
    suspend fun selectFilter() {
        withContext(Dispatchers.IO) {
            // Filters and sorts editImageViewModel.allItems with the current filterEntity,
            // sortType and reversed.
            val filteredItems = getFilterAndOrderData()
            replaceFilteredItems(filteredItems)
            logNoOp("设置图片数量 通知前数量 ${editImageViewModel.filteredItems.size} ${editImageViewModel.filteredItems.hashCode()}")
            // Notified only after the list swap, so observers see the new filtered list.
            editImageViewModel.updateItemsLiveData()
            // If the user's selectItem was filtered out, the first filtered item becomes
            // filterSelectItem and is toggled on, after the old one is toggled off; an empty list
            // sets filterSelectItem to null.
            val select = editImageViewModel.filteredItems.contains(editImageViewModel.selectItem.get())
            if (!select) {
                logRaw("当前过滤条件无法选中用户选择图片  选中过滤图片第一张")
                editImageViewModel.filteredItems
                    .getOrNull(0)
                    .apply {
                        editImageViewModel.filterSelectItem.get()?.toggleSelected(false)
                        editImageViewModel.filterSelectItem.set(this)
                        this?.toggleSelected(true)
                    }
            } else {
                logRaw("当前过滤条件有用户选择图片")
                // The user's pick is still visible, so any fallback selection is toggled off and
                // cleared.
                editImageViewModel.filterSelectItem.get()?.toggleSelected(false)
                editImageViewModel.filterSelectItem.set(null)
            }
        }
    }

    /**
     * 选择排序类型
     *
     * @param st 排序类型，为 0 时切换网格显示方式
     * @param isbd 是否倒序
     * @param onFinish 回调函数
     */
    fun selectOrder(
        st: Any? = sortType.get(),
        isbd: Boolean = reversed,
        onFinish: (() -> Unit)? = null,
    ) {
        // st 0 toggles the grid, a FileSortType stores and re-sorts, and any other value changes
        // nothing before onFinish and postRefreshTime run.
        launchIO {
            when (st) {
                0 -> {
                    // CENTER_CROP becomes CENTER_INSIDE; any other value, null included, becomes
                    // CENTER_CROP. The cache is written before the observable is set.
                    if (editImageViewModel.scaleType.get() == ImageView.ScaleType.CENTER_CROP) {
                        ImageStyleCache.setGridStyle(ImageView.ScaleType.CENTER_INSIDE)
                        editImageViewModel.scaleType.set(ImageView.ScaleType.CENTER_INSIDE)
                    } else {
                        ImageStyleCache.setGridStyle(ImageView.ScaleType.CENTER_CROP)
                        editImageViewModel.scaleType.set(ImageView.ScaleType.CENTER_CROP)
                    }
                }

                is FileSortType -> {
                    // ObservableField.set notifies only when the value differs, so choosing the
                    // current type with a new order does not rerun the icon callback.
                    sortType.set(st)
                    reversed = isbd
                    logNoOp("设置排序类型 ${sortType.get()?.stringValue} 倒序 $reversed")

                    // Without a project, the new sort and order live only in memory.
                    editImageViewModel.project?.also {
                        EditCache.setProjectSortType(
                            it.projectId,
                            sortType.get()!!,
                        )
                        EditCache.setProjectOrderType(
                            it.projectId,
                            if (reversed) FileOrderType.Descending else FileOrderType.Ascending,
                        )
                    }

                    // Rebuilt from allItems with the new sort; observers learn of it through
                    // postRefreshTime below.
                    val filteredItems = getFilterAndOrderData()
                    replaceFilteredItems(filteredItems)

                    // isbd equals reversed at this point, so the event records the order just
                    // applied.
                    trackSortEvent(editImageViewModel.project?.projectId, st, isbd)
                }
            }
            // onFinish runs before postRefreshTime on every branch, including the grid toggle.
            onFinish?.invoke()
            editImageViewModel.postRefreshTime()
        }
    }

    /**
     * Reloads the stored sort, order and grid style for projectId without rebuilding the list.
     */
    fun syncCacheFilter(projectId: Long) {
        launchIO {
            sortType.set(EditCache.getProjectSortType(projectId))
            // Forces the callback even when the cached type equals the current one; the callback
            // reads no reversed, so setting it afterwards is fine.
            sortType.notifyChange()
            reversed = EditCache.getProjectOrderType(projectId) == FileOrderType.Descending
            // The grid style comes from ImageStyleCache with no project id, so it is not per
            // project.
            editImageViewModel.scaleType.set(ImageStyleCache.getGridStyle())
            logNoOp(
                "过滤条件 $filterEntity " +
                    " 排序类型 ${sortType.get()?.stringValue} 倒序 $reversed",
            )
        }
    }

    private fun trackSortEvent(
        projectId: Long?,
        type: FileSortType,
        reverse: Boolean,
    ) {
        // IMPORT_TIME and any other type not listed are tracked as "shooting_time".
        val typeActionJson =
            when (type) {
                FileSortType.CAPTURE_TIME -> "shooting_time"
                FileSortType.MODIFY_TIME -> "edit_time"
                FileSortType.FORMAT -> "file_type"
                FileSortType.FILE_SIZE -> "file_size"
                FileSortType.FILE_NAME -> "filename"
                else -> "shooting_time"
            }
        val sortStatusActionJson = if (reverse) "reverse_order" else "sequential_order"
        // For FILE_SIZE with reverse true this gives {type:[file_size];sort_by:[reverse_order]}.
        val actionJson = "{type:[$typeActionJson];sort_by:[$sortStatusActionJson]}"
        // A null projectId is sent as an empty string.
        AnalyticsHelper.trackEvent(
            service = TrackService,
            eventName = "sort",
            extras =
            mapOf(
                "project_id" to (projectId ?: ""),
                "action_position" to "image_gallery",
                "action_json" to actionJson,
            ),
        )
    }

    /**
     * 重置过滤条件
     */
    suspend fun resetFilter() {
        // The default entity is applied in memory first, then stored as JSON for the project, and
        // selectFilter then rebuilds the list with it.
        setImageFilterEntity(createDefaultFilter())
        editImageViewModel.project?.also {
            EditCache.setImageFilterType(
                it.projectId,
                JsonUtil.toJson(createDefaultFilter()),
            )
        }
        selectFilter()
    }

    /**
     * 获取过滤排序后的数据
     */
    suspend fun getFilterAndOrderData(
        shouldOrder: Boolean = true,
        data: List<ItemEditImageViewModel> = editImageViewModel.allItems,
    ): List<ItemEditImageViewModel> =
        mutex.withLock {
            // The mutex serializes filtering and sorting here; the clear and addAll done by
            // callers run under a separate hold of the lock.
            val filteredList = filterItems(filterEntity, data)
            // When shouldOrder is false, or sortType is null, or itemComparator gives null, the
            // filtered list keeps the input order.
            val comparator = if (shouldOrder) sortType.get()?.itemComparator() else null

            if (comparator == null) {
                filteredList
            } else if (reversed) {
                // sortedWith returns a new list, so the input data is left unchanged; reversed
                // flips the comparator rather than the result.
                filteredList.sortedWith(comparator.reversed())
            } else {
                filteredList.sortedWith(comparator)
            }
        }
}
