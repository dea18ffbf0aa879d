/*
 * Builds the export screen's photo list for the current import project and keeps it sorted,
 * selectable and published through StateFlows. Setup runs once in a background coroutine in a
 * fixed order: load the project and its files, restore the saved sort settings, mark the
 * preselected file, sort and publish, then find the preselected index, build the sort menu and
 * fetch billing rules. Sort menu clicks change the shared sortingParam, save it per project,
 * re-sort the published list and send a tracking event. Selection toggles, grid zoom and billing
 * text also reach the UI only through flows.
 */
package com.pelvofen.pixcake.ui.export

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.media.LogUtil
import app.prefs.AppPrefs
import prefs.ConfigCache
import app.prefs.EditCache
import app.prefs.ImageStyleCache
import kotlin.properties.ReadOnlyProperty as ReadOnlyPropertyDelegate
import com.blankj.utilcode.util.StringUtils
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.FileFilterType
import com.pelvofen.core.model.FileOrderType
import com.pelvofen.core.model.FileSortType
import com.pelvofen.core.model.FileSortingParam
import com.pelvofen.core.model.FilterFormatType
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.jni.ImageFormat
import com.pelvofen.core.model.network.AppDialogUuid
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.ext.ApiResponseExt.successData
import com.pelvofen.core.network.service.ConfigApiService
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.edit.vm.sortFileEntities
import com.pelvofen.pixcake.ui.home.HomeViewModel
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupEntity
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupEntityDivider
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ExportViewModel(savedStateHandle: SavedStateHandle) : HomeViewModel() {

    companion object {
        const val KEY_PROJECT_ID = "keyProjectId"
        /**
         * The saved-state value is a file id; when it is absent, selectedFileId becomes -1,
         * meaning no file is preselected.
         */
        const val KEY_SELECTED_PHOTO = "keySelectedPhoto"
    }

    private val logger by lazy { LogUtil.taggedBuilder("ExportViewModel") }

    /**
     * Set once during init from AppPrefs.isFreeEnabled() and read-only from outside.
     */
    var isSelectionMode = false
        private set

    private val configApiService by lazy { PXApi.create(ConfigApiService::class.java) }

    // 项目文件列表
    private val mutableFiles = MutableStateFlow<List<FileEntity>?>(null)
    val files = mutableFiles.asStateFlow()

    /**
     * The outer list holds two groups, built by initOrderMenuList: the sort-property entries
     * ending with a divider, then the ascending and descending entries.
     */
    val orderMenuItems = MutableStateFlow<List<List<CommonPopupEntity>>>(arrayListOf())

    var currentProjectFlow = MutableStateFlow<ProjectEntity?>(null)

    private val selectedFileId = savedStateHandle.get<Long>(KEY_SELECTED_PHOTO) ?: -1L
    /**
     * Stays -1 unless initSelectedFilePosition finds selectedFileId in the published list.
     */
    var selectedPosition = -1

    /**
     * 文件排序方式,默认按拍摄时间倒序
     */
    var sortingParam = FileSortingParam(FileSortType.CAPTURE_TIME, FileOrderType.Descending)
        /**
         * The private setter only blocks reassignment; init and clickOrderPopupWindowItem change
         * its property and order fields in place.
         */
        private set

    val billingDialogContent = MutableStateFlow<BillingRulesState>(BillingRulesState.Init)

    init {
        viewModelScope.launch(Dispatchers.Default) {
            isSelectionMode = AppPrefs.isFreeEnabled()
            // With no current project the whole setup coroutine returns, so files stays null and
            // the menu and billing rules are never loaded.
            val curProject = ImportService.currentProject?.apply {
                // 查询项目总图片数
                count = queryFileCount(projectId)
            } ?: return@launch
            currentProjectFlow.emit(curProject)
            // 获取上次排序方式
            sortingParam.order = EditCache.getProjectOrderType(curProject.projectId)
            sortingParam.property = EditCache.getProjectSortType(curProject.projectId)
            // Copies only the list; the FileEntity objects are shared with ImportService, so the
            // selection flags set below also change its entities.
            val curFiles = ImportService.currentFiles?.toList()?.toMutableList() ?: arrayListOf()
            // Exactly one file ends up selected when the id matches, for example id 42 selects
            // only fileId 42; with -1 every flag is cleared.
            curFiles.forEach { it.isSelected.set(selectedFileId == it.fileId) }
            // The unsorted list is published first, and groupFiles replaces it with the sorted
            // one.
            mutableFiles.emit(curFiles)
            groupFiles(curFiles, sortingParam.property)
            // 计算已选择的图片下标
            initSelectedFilePosition()
            initOrderMenuList()
            getBillingRules()
        }
    }

    /**
     * The filter is stored per project; with no project loaded nothing is saved.
     */
    override fun setFilterFormat(type: FilterFormatType?) {
        currentProjectFlow.value?.projectId?.let { projectId ->
            EditCache.setImageFileFilterType(projectId, type)
        }
    }

    override fun setFileFilterType(fileFilterType: FileFilterType) {
        currentProjectFlow.value?.projectId?.let { }
    }


    /**
     * Maps the sort choice to tracking names, with every unlisted type, CAPTURE_TIME included,
     * reported as shooting_time; a null project id is sent as an empty string.
     */
    fun reportSortEvent(
        projId: Long?,
        position: String,
        type: FileSortType,
        order: FileOrderType
    ) {
        val typeTrack = when (type) {
            FileSortType.FORMAT -> "file_type"
            FileSortType.FILE_NAME -> "filename"
            FileSortType.MODIFY_TIME -> "edit_time"
            FileSortType.FILE_SIZE -> "file_size"
            else -> "shooting_time"
        }
        val sortBy = when (order) {
            FileOrderType.Ascending -> "sequential_order"
            FileOrderType.Descending -> "reverse_order"
        }
        // For FILE_NAME ascending this yields {type:[filename];sort_by:[sequential_order]}.
        val actionJson = "{type:[${typeTrack}];sort_by:[${sortBy}]}"
        TrackService.track(
            "sort",
            params = mapOf(
                "project_id" to (projId ?: ""),
                "action_position" to position,
                "action_json" to actionJson
            )
        )
    }

    /**
     * Runs the inherited sortFiles, sorts the result in place by sortingParam, publishes it and
     * returns the file count.
     */
    override suspend fun groupFiles(
        sourceFiles: List<FileEntity>?,
        sortType: FileSortType
    ): Int {
        val files = sortFiles(sourceFiles, sortType).toMutableList()
        files.sortFileEntities(sortingParam)
        updateFiles(files)
        return files.size
    }

    /**
     * A missing list or an out-of-range position is ignored; otherwise the file's flag changes in
     * place and the list is republished.
     */
    fun checkFileEntity(position: Int, checked: Boolean) = viewModelScope.launch(Dispatchers.Default) {
        val files = mutableFiles.value ?: return@launch
        val file = files.getOrNull(position) ?: return@launch
        file.isSelected.set(checked)
        updateFiles(files)
    }

    fun clickOrderPopupWindowItem(position: Int, item: CommonPopupEntity?) = viewModelScope.launch(Dispatchers.Default) {
        logger.log("clickOrderPopupWindowItem: $position")
        val isChecked = item?.isChecked ?: false
        logger.log("clickOrderPopupWindowItem: ${item?.title} - ${isChecked}")
        // Copies only the outer list; the entities inside are the same objects, so the title match
        // below flips isChecked on the live menu items.
        val menuItems = orderMenuItems.value.toMutableList()
        menuItems.forEach { list ->
            list.firstOrNull { it.title == item?.title }?.let {
                it.isChecked = isChecked
            }
        }
        orderMenuItems.emit(menuItems)
        // Unchecking an entry updates only the menu; the list is not re-sorted and nothing is
        // saved.
        if (!isChecked) {
            return@launch
        }
        // originData decides which half of sortingParam changes, for example FILE_SIZE sets the
        // property and Descending sets the order, and each is saved for the project.
        if (item?.originData is FileSortType) {
            val type = item.originData as FileSortType
            sortingParam.property = type
            currentProjectFlow.value?.projectId?.let { EditCache.setProjectSortType(it, type) }
        } else if (item?.originData is FileOrderType) {
            val type = item.originData as FileOrderType
            sortingParam.order = type
            currentProjectFlow.value?.projectId?.let { EditCache.setProjectOrderType(it, type) }
        }
        mutableFiles.value?.let {
            val freshFiles = it.toMutableList()
            freshFiles.sortFileEntities(sortingParam)
            updateFiles(freshFiles)
            reportSortEvent(
                currentProjectFlow.value?.projectId,
                "image_list",
                sortingParam.property,
                sortingParam.order
            )
        }
    }

    /**
     * The dialog id comes from the cached flag; the first entry's content is emitted as Success
     * even when it is null.
     */
    suspend fun getBillingRules() {
        val uuid = AppDialogUuid.getAppDialogUuid(ConfigCache.dialogUuidFlag)
        val info = configApiService.getDialogInfo(listOf(uuid.value)).successData()
        logger.log("getBillingRules: ${info?.code} - ${info?.message}")
        val billingRulesInfo = info?.data?.firstOrNull()?.content
        billingDialogContent.emit(BillingRulesState.Success(billingRulesInfo))
    }

    suspend fun queryFileCount(projectId: Long): Int? {
        return DBHelper.fileDao.getFileCount(projectId)
    }

    override fun getFilterFormat(): FilterFormatType? {
        // Without a loaded project the filter is read under project id 0.
        return EditCache.getImageFileFilterType(currentProjectFlow.value?.projectId ?: 0)
    }

    fun hasTiffSelected(): Boolean {
        val files = mutableFiles.value ?: return false
        // True when at least one selected file has the TIFF format value.
        return files.any { it.isSelected.get() && it.info.format == ImageFormat.kImageFormat_TIFF.value }
    }

    /**
     * 初始化用户选择的图片位置
     */
    fun initSelectedFilePosition() {
        // Leaves selectedPosition at -1 when no id was passed, the list is null or the id is not
        // found.
        if (selectedFileId == -1L) return
        val index = mutableFiles.value?.indexOfFirst { it.fileId == selectedFileId } ?: return
        if (index < 0) return
        logger.log("initSelectedFilePosition: $index")
        selectedPosition = index
    }

    fun updateFiles(files: List<FileEntity>?) {
        // Publishes a copy, so later changes to the caller's list do not alter the published
        // value.
        mutableFiles.value = files?.toList()
    }

    fun zoomOutOrZoomIn(delta: Int) = viewModelScope.launch(Dispatchers.Default) {
        // Clamps the span count to 3..6; for example, 5 + 2 gives 6 and 5 − 4 gives 3. The value
        // is saved before it is emitted.
        val newSpanCount = min(max(spanCountState.value + delta, 3), 6)
        ImageStyleCache.setSpanCount(newSpanCount)
        spanCountState.emit(newSpanCount)
    }

    /**
     * Each entry is checked when it matches the current sortingParam, so this must run after the
     * saved sort settings are restored.
     */
    override fun initOrderMenuList() = viewModelScope.launch(Dispatchers.Default) {
        logger.log("initOrderMenuList")
        val sortMenu = arrayListOf(
            CommonPopupEntity(
                title = StringUtils.getString(R.string.export_order_shot_time),
                isChecked = sortingParam.property == FileSortType.CAPTURE_TIME,
                originData = FileSortType.CAPTURE_TIME
            ), CommonPopupEntity(
                title = StringUtils.getString(R.string.export_order_edit_time),
                isChecked = sortingParam.property == FileSortType.MODIFY_TIME,
                originData = FileSortType.MODIFY_TIME
            ), CommonPopupEntity(
                title = StringUtils.getString(R.string.export_order_file_type),
                isChecked = sortingParam.property == FileSortType.FORMAT,
                originData = FileSortType.FORMAT
            ), CommonPopupEntity(
                title = StringUtils.getString(R.string.export_order_file_size),
                isChecked = sortingParam.property == FileSortType.FILE_SIZE,
                originData = FileSortType.FILE_SIZE
            ), CommonPopupEntity(
                title = StringUtils.getString(R.string.export_order_file_name),
                isChecked = sortingParam.property == FileSortType.FILE_NAME,
                originData = FileSortType.FILE_NAME
            ), CommonPopupEntityDivider
        )
        val orderMenu = arrayListOf(
            CommonPopupEntity(
                title = StringUtils.getString(R.string.export_order_asc),
                isChecked = sortingParam.order == FileOrderType.Ascending,
                originData = FileOrderType.Ascending
            ),
            CommonPopupEntity(
                title = StringUtils.getString(R.string.export_order_desc),
                isChecked = sortingParam.order == FileOrderType.Descending,
                originData = FileOrderType.Descending
            ),
        )
        orderMenuItems.emit(arrayListOf(sortMenu, orderMenu))
    }

}
