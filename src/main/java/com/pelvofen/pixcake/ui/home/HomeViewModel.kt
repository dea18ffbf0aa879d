/*
 * Runs the home screen's state. It loads projects and files from the local database into state
 * flows, groups the file list into dated sections with expandable headers, and builds the popup
 * menus for ordering, zoom, grid style and project actions. Display settings are stored in
 * ImageStyleCache and mirrored in state flows. A menu click writes the cache, emits the changed
 * flow, then replaces the matching menu entry, which it finds by its localized title. groupFiles
 * rebuilds imageHeadersState from a file list, while refreshImageHeaders re-slices the headers
 * already there after a zoom or expand change.
 */
package com.pelvofen.pixcake.ui.home

import android.widget.ImageView
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.common.AppConfig
import app.log.logNoOp
import app.log.logRaw
import app.media.LogUtil
import app.media.NetworkMonitor
import app.media.isNetworkUsable
import app.prefs.AiLookCache
import app.prefs.AiLookInfoCache
import app.prefs.AiLookListCache
import app.prefs.AppPrefs
import app.prefs.ImageStyleCache
import app.prefs.EditCache
import com.blankj.utilcode.util.StringUtils
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.FileFilterType
import com.pelvofen.core.model.FileOrderType
import com.pelvofen.core.model.FileSortType
import com.pelvofen.core.model.FilterFormatType
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.network.AILookInfoRes
import com.pelvofen.core.model.network.AILookListRes
import com.pelvofen.core.model.network.AILookMetaRes
import com.pelvofen.core.model.network.CreateProjectResp
import com.pelvofen.core.model.network.createOfflineProjectData
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.ext.ApiResponseExt.successData
import com.pelvofen.core.network.service.ProjectApiService
import com.pelvofen.data.repository.PresetRepository
import com.pelvofen.data.repository.PresetRepositoryImpl
import com.pelvofen.pixcake.App
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.edit.vm.image.ImageFilterEntity
import com.pelvofen.pixcake.ui.edit.vm.image.fileComparator
import com.pelvofen.pixcake.ui.edit.vm.image.filterFiles
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Several members are open, so a subclass can replace menu building, filter storage, file loading
 * and grouping.
 */
open class HomeViewModel : BindingViewModel() {
    private val logger by lazy {
        LogUtil.taggedBuilder("HomeViewModel")
    }

    /**
     * Stays null until getAllProjects first assigns it, so observers can tell a list that has not
     * loaded yet from an empty one.
     */
    private val projectsState = MutableStateFlow<List<ProjectEntity>?>(null)
    val projectsFlow: StateFlow<List<ProjectEntity>?> = projectsState.asStateFlow()

    /**
     * Holds the unfiltered, unsorted list from the last load; filtering and ordering happen only
     * when groupFiles builds imageHeadersState from it.
     */
    val filesState = MutableStateFlow<List<FileEntity>?>(null)
    val filesFlow: StateFlow<List<FileEntity>?> = filesState.asStateFlow()

    /**
     * A flat, mixed list: each HomeImageHeader is followed by the files its visibleItems currently
     * exposes. refreshImageHeaders relies on this layout to find and replace a header's items.
     */
    val imageHeadersState = MutableStateFlow<List<Any>?>(null)

    val orderMenuState = MutableStateFlow<List<CommonPopupWindow.CommonPopupEntity>>(arrayListOf())
    /**
     * Holds -1 until initImageListSpanCount emits the stored or default count. The zoom menu flags
     * and each header's visibleCount are derived from this value.
     */
    var spanCountState: MutableStateFlow<Int> = MutableStateFlow(-1)
    var scaleTypeState: MutableStateFlow<ImageView.ScaleType> = MutableStateFlow(ImageStyleCache.getGridStyle())
    val zoomMenuState = MutableStateFlow<List<CommonPopupWindow.CommonPopupEntity>>(arrayListOf())
    val filterTypeState = MutableStateFlow(ImageStyleCache.getFilterType())
    val projectMenuState = MutableStateFlow<List<CommonPopupWindow.CommonPopupEntity>>(arrayListOf())

    private val projectApiService: ProjectApiService by lazy { PXApi.create(ProjectApiService::class.java) }

    /**
     * Makes the read-modify-write of filesState in deletePhoto run one delete at a time, so two
     * deletes cannot both start from the same list and lose one removal.
     */
    private val deletePhotoMutex = Mutex()

    private val presetRepository: PresetRepositoryImpl by lazy {
        PresetRepositoryImpl()
    }

    /**
     * Used by sortFiles as the filter for filterFiles; a new selection takes effect only at the
     * next groupFiles call.
     */
    var selectedEntity: ImageFilterEntity? = null
    var currentProject: ProjectEntity? = null

    init {
        initImageListSpanCount()
    }

    fun selectEntity(entity: ImageFilterEntity) {
        selectedEntity = entity
    }

    /**
     * A stored count below 1 means none was saved, so it falls back to 3 on tablet layouts and 6
     * otherwise. Both values lie within the 3..6 range that zoomOutOrZoomIn clamps to.
     */
    fun initImageListSpanCount(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            var count = ImageStyleCache.getSpanCount()
            if (count < 1) {
                count = if (AppConfig.isTabletLayout()) 3 else 6
            }
            spanCountState.emit(count)
        }
    }

    /**
     * The zoom flags follow the same 3..6 clamp: at span 3 zoom out is disabled, and at span 6
     * zoom in is disabled. The order entry is labelled from the cached order: time_asc when the
     * order is Descending, time_desc otherwise. clickOrderPopupWindowItem switches on these
     * titles, so every entry must keep a title it recognises.
     */
    open fun initOrderMenuList(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val list = listOf(
                CommonPopupWindow.CommonPopupTitleEntity(StringUtils.getString(R.string.home_order_order)),
                CommonPopupWindow.CommonPopupIconEntity(getOrderText(), getOrderIconRes()),
                CommonPopupWindow.CommonPopupEntityDivider,
                CommonPopupWindow.CommonPopupTitleEntity(StringUtils.getString(R.string.home_order_display)),
                CommonPopupWindow.CommonPopupIconEntity(title = StringUtils.getString(R.string.home_order_zoom_out), iconResId = R.drawable.icon_home_sort_zoomout, enabled = spanCountState.value > 3),
                CommonPopupWindow.CommonPopupIconEntity(title = StringUtils.getString(R.string.home_order_zoom_in), iconResId = R.drawable.icon_home_sort_zoomin, enabled = spanCountState.value < 6),
                CommonPopupWindow.CommonPopupIconEntity(getGridText(), getSortIconRes())
            )
            orderMenuState.emit(list)
        }
    }

    /**
     * Emits a fixed menu: import, rename, a divider, then delete, tinted with the popup's delete
     * colour state list.
     */
    fun initProjectLargeImageMenuList(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val list = listOf(
                CommonPopupWindow.CommonPopupIconEntity(StringUtils.getString(R.string.home_project_large_image_import_image), R.drawable.ic_menu_import),
                CommonPopupWindow.CommonPopupIconEntity(StringUtils.getString(R.string.home_project_large_image_rename_project), R.drawable.ic_menu_rename),
                CommonPopupWindow.CommonPopupEntityDivider,
                CommonPopupWindow.CommonPopupIconEntity(StringUtils.getString(R.string.home_project_large_image_delete_project), R.drawable.ic_delete_photo, titleColorResId = ContextCompat.getColorStateList(App.instance, com.pelvofen.pxwidget.R.color.text_color_common_popup_delete))
            )
            projectMenuState.emit(list)
        }
    }

    private fun getGridText(): String {
        return StringUtils.getString(if (scaleTypeState.value == ImageView.ScaleType.CENTER_INSIDE) R.string.home_order_grid_square else R.string.home_order_grid_origin)
    }

    private fun getOrderText(): String {
        return StringUtils.getString(if (ImageStyleCache.getOrderType() == FileOrderType.Descending) R.string.home_order_time_asc else R.string.home_order_time_desc)
    }

    private fun getOrderIconRes(): Int {
        return if (ImageStyleCache.getOrderType() == FileOrderType.Descending) R.drawable.icon_home_sort_positive else R.drawable.icon_home_sort_inpositive
    }

    private fun getSortIconRes(): Int {
        return if (scaleTypeState.value == ImageView.ScaleType.CENTER_INSIDE) R.drawable.icon_home_sort_square else R.drawable.icon_home_sort_origin
    }

    open fun getFilterFormat(): FilterFormatType? {
        return ImageStyleCache.getFileFilterType()
    }

    open fun setFilterFormat(type: FilterFormatType?) {
        ImageStyleCache.setFileFilterType(type)
    }

    open fun setFileFilterType(fileFilterType: FileFilterType) {
        ImageStyleCache.setFilterType(fileFilterType)
    }

    /**
     * The entry carries either order title, so both are searched. If neither is found, it returns
     * before touching the cache. The order must be cached before groupFiles and getOrderText run,
     * because both read it back. Example: with the order Ascending the entry reads time_desc; a
     * click caches Descending, regroups newest first, and relabels the entry time_asc with the
     * positive icon.
     */
    private suspend fun changeOrderType(projectId: Long?, list: MutableList<CommonPopupWindow.CommonPopupEntity>, orderType: FileOrderType) {
        val index = list.indexOfLast { it.title == StringUtils.getString(R.string.home_order_time_desc) }.takeIf { it != -1 }
            ?: list.indexOfLast { it.title == StringUtils.getString(R.string.home_order_time_asc) }.takeIf { it != -1 }
            ?: return
        ImageStyleCache.setOrderType(orderType)
        groupFiles(filesState.value, FileSortType.IMPORT_TIME)
        list[index] = (list[index] as CommonPopupWindow.CommonPopupIconEntity).copy(title = getOrderText(), iconResId = getOrderIconRes())
        reportSortEvent(projectId, "home", FileSortType.IMPORT_TIME, orderType)
    }

    private fun reportSortEvent(projectId: Long?, position: String, sortType: FileSortType, orderType: FileOrderType) {
        // Every other sort type, including the IMPORT_TIME this class uses, is reported as
        // shooting_time.
        val type = when (sortType) {
            FileSortType.MODIFY_TIME -> "edit_time"
            FileSortType.FORMAT -> "file_type"
            FileSortType.FILE_SIZE -> "file_size"
            FileSortType.FILE_NAME -> "filename"
            else -> "shooting_time"
        }
        val sortBy = when (orderType) {
            FileOrderType.Ascending -> "sequential_order"
            FileOrderType.Descending -> "reverse_order"
        }
        val actionJson = "{type:[$type];sort_by:[$sortBy]}"
        TrackService.track(
            action = "sort",
            params = mapOf(
                "project_id" to (projectId ?: ""),
                "action_position" to position,
                "action_json" to actionJson
            )
        )
    }

    /**
     * Writes the same preference that isFeatureEnabled reads.
     */
    fun setPreviewEnabled(enabled: Boolean) {
        AppPrefs.setNotShowDeletePhotoAlert(enabled)
    }

    /**
     * Runs on viewModelScope's default dispatcher. onResult is called only when the DAO returns a
     * project; a missing id produces no callback.
     */
    @MainThread
    fun getProject(projectId: Long, onResult: (ProjectEntity) -> Unit) {
        viewModelScope.launch {
            DBHelper.projectDao.getProjectById(projectId)?.let { entity ->
                onResult(entity)
            }
        }
    }

    /**
     * Works on a copy of the menu that the handlers patch in place, then emits that copy. A
     * position out of range gives a null title, no branch matches, and the unchanged list is
     * re-emitted. The grid entry flips the scale type: the origin title selects CENTER_INSIDE and
     * the square title selects FIT_XY.
     */
    fun clickOrderPopupWindowItem(position: Int): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val list = orderMenuState.value.toMutableList()
            when (list.getOrNull(position)?.title) {
                StringUtils.getString(R.string.home_order_grid_origin),
                StringUtils.getString(R.string.home_order_grid_square) -> {
                    gridSquareOrOrigin(list, if (list[position].title == StringUtils.getString(R.string.home_order_grid_origin)) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.FIT_XY)
                }

                StringUtils.getString(R.string.home_order_time_desc) ->
                    changeOrderType(null, list, FileOrderType.Descending)

                StringUtils.getString(R.string.home_order_time_asc) ->
                    changeOrderType(null, list, FileOrderType.Ascending)

                StringUtils.getString(R.string.home_order_zoom_in) ->
                    zoomOutOrZoomIn(list, 1)

                StringUtils.getString(R.string.home_order_zoom_out) ->
                    zoomOutOrZoomIn(list, -1)
            }
            orderMenuState.emit(list)
        }
    }

    /**
     * The position indexes the flat imageHeadersState list; if the position is out of range or
     * holds a file rather than a header, nothing happens. The header is toggled in place, and
     * refreshImageHeaders then re-slices its visible files.
     */
    fun showPartOrShowAll(position: Int): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val header = imageHeadersState.value?.getOrNull(position) as? HomeImageHeader ?: return@launch
            header.expanded = !header.expanded
            refreshImageHeaders()
        }
    }

    @MainThread
    suspend fun createProject(projectName: String, onResult: (CreateProjectResp) -> Unit) {
        // With no usable network a local project is built; otherwise the server creates it.
        // onResult runs inside the IO context, and only when a response was obtained; a null
        // response sends no callback and no tracking event.
        withContext(Dispatchers.IO) {
            val isOnline = isNetworkUsable(NetworkMonitor.state.value)
            val projectResp = if (!isOnline) {
                createOfflineProjectData()
            } else {
                projectApiService.createProject(projectName).successData()
            }
            if (projectResp != null) {
                TrackService.track(
                    action = "create",
                    module = "project",
                    group = "upload_image",
                    params = mapOf(
                        "online_type" to if (isOnline) "online" else "offline")
                )
                "创建项目成功".logRaw()
                onResult(projectResp)
            }
        }
    }

    @MainThread
    fun getAllProjects() {
        "getAllProjects start".logNoOp()

        viewModelScope.launch(Dispatchers.IO){
            // Fills count and up to three cover thumbnail paths on each project entity from its
            // joined files. The entities themselves are changed, not copies.
            val list = DBHelper.projectDao.getRecentProjectsWithFiles().mapTo(ArrayList()){
                it.projectEntity.count = it.files.size
                it.projectEntity.covers = it.files.take(3).map { file -> file.thumbPath }.toMutableList()
                it.projectEntity
            }
            this@HomeViewModel.projectsState.value = list
        }
    }

    /**
     * Sets filesState before grouping, so a later regroup or delete starts from this project's
     * list. onResult runs after imageHeadersState has been emitted.
     */
    @MainThread
    open fun getAllFileInProject(projectId: Long, onResult: (List<FileEntity>) -> Unit) {
        viewModelScope.launch {
            val list = DBHelper.fileDao.getFilesByProjectId(projectId)
            "getAllFiles changed: ${list.size}".logNoOp()
            filesState.value = list
            groupFiles(list, FileSortType.IMPORT_TIME)
            onResult(list)
        }
    }

    /**
     * Loads files across all projects on the IO dispatcher; onResult is invoked on that dispatcher
     * too.
     */
    @MainThread
    fun getAllFiles(onResult: (List<FileEntity>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = DBHelper.fileDao.getAllFiles()
            "getAllFiles changed: ${list.size}".logNoOp()
            filesState.value = list
            groupFiles(list, FileSortType.IMPORT_TIME)
            onResult(list)
        }
    }

    /**
     * Starts independent jobs with no ordering between them. Only the AI look fetch waits for the
     * connected timestamp to be stored.
     */
    fun initAfterLogin() {
        getAllProjects()
        initOrderMenuList()
        initProjectLargeImageMenuList()
        viewModelScope.launch {
            AppPrefs.userConnectedTimestamp = AppConfig.connectedTimestamp()
            getAILookList(null)
        }
    }

    /**
     * zoom in passes +1 and zoom out passes -1. If either entry is missing, it returns without
     * changing the span count.
     */
    private suspend fun zoomOutOrZoomIn(list: MutableList<CommonPopupWindow.CommonPopupEntity>, zoomOutOrZoomIn: Int) {
        val zoomOutIndex = list.indexOfLast {
            it.title == StringUtils.getString(R.string.home_order_zoom_out)
        }.takeIf { it != -1 } ?: return

        val zoomInIndex = list.indexOfLast {
            it.title == StringUtils.getString(R.string.home_order_zoom_in)
        }.takeIf { it != -1 } ?: return

        // The result is clamped to 3..6. Example: 6 + 1 stays 6 and zoom in becomes disabled; 4 -
        // 1 gives 3 and zoom out becomes disabled.
        val newSpanCount = (spanCountState.value + zoomOutOrZoomIn).coerceAtLeast(3).coerceAtMost(6)
        ImageStyleCache.setSpanCount(newSpanCount)
        spanCountState.emit(newSpanCount)

        list[zoomOutIndex] = (list[zoomOutIndex] as CommonPopupWindow.CommonPopupIconEntity).copy(enabled = newSpanCount > 3)
        list[zoomInIndex] = (list[zoomInIndex] as CommonPopupWindow.CommonPopupIconEntity).copy(enabled = newSpanCount < 6)

        // Headers take their visibleCount from the new span count, so the visible slices are
        // rebuilt rather than regrouped.
        refreshImageHeaders()
    }

    /**
     * Stores and emits the scale type, then relabels the entry. The title and icon are read from
     * scaleTypeState, which is already updated at that point.
     */
    private suspend fun gridSquareOrOrigin(list: MutableList<CommonPopupWindow.CommonPopupEntity>, scaleType: ImageView.ScaleType) {
        val iconIndex = list.indexOfLast {
            it.title == StringUtils.getString(R.string.home_order_grid_origin)
        }.takeIf { it != -1 } ?: list.indexOfLast {
            it.title == StringUtils.getString(R.string.home_order_grid_square)
        }.takeIf { it != -1 } ?: return

        ImageStyleCache.setGridStyle(scaleType)
        scaleTypeState.emit(scaleType)

        list[iconIndex] = (list[iconIndex] as CommonPopupWindow.CommonPopupIconEntity).copy(
            title = getGridText(),
            iconResId = getSortIconRes()
        )
    }

    /**
     * Takes only the first emission of the repository flow, with callbacks that do nothing. The
     * info list is sorted by sort, descending, before it is cached. The returned Triple is the one
     * emitted, so its info list keeps the repository's order. A null emission leaves the caches
     * untouched.
     */
    suspend fun getAILookList(projectId: Long?): Triple<List<AILookListRes>, List<AILookInfoRes>, AILookMetaRes?>? {
        return presetRepository.observeAiLookData(
            {},
            { _ -> }
        ).firstOrNull()?.also { (list, aiInfoList, meta) ->
            val updatedAiInfoList = aiInfoList.sortedByDescending { it.sort }
            AiLookInfoCache.saveInfos(updatedAiInfoList)
            AiLookCache.instance.setMeta(meta)
            AiLookListCache.saveList(list)
        }

    }

    /**
     * Filters and sorts through sortFiles, buckets the files by import day, orders the buckets and
     * the files in each by import time in the cached direction, and emits the flat list. Each
     * header keeps the expanded state of the previous header with the same date key. Returns the
     * number of files left after filtering.
     */
    open suspend fun groupFiles(list: List<FileEntity>?, sortType: FileSortType): Int {
        val sortedList = sortFiles(list, sortType)

        // 使用LinkedHashMap保持插入顺序
        val groupedMap = LinkedHashMap<String, MutableList<FileEntity>>()
        // The format is in the default locale and time zone, so each key is the local calendar day
        // of importTime. parseTimestamp reads keys back with this same format.
        val dateFormat = SimpleDateFormat("yyyy年M月dd日", Locale.getDefault())

        sortedList.forEach { entity ->
            val dateKey = dateFormat.format(Date(entity.importTime))
            groupedMap.getOrPut(dateKey) { mutableListOf() }.add(entity)
        }

        // 将日期字符串解析为时间戳，解析失败时为0
        fun parseTimestamp(dateStr: String): Long {
            return try {
                dateFormat.parse(dateStr)?.time ?: 0L
            } catch (e: Exception) {
                0L
            }
        }

        // 对日期组进行排序
        val sortedGroups = when (ImageStyleCache.getOrderType()) {
            // A key that fails to parse counts as 0, so its group sorts as the oldest.
            FileOrderType.Descending -> groupedMap.keys.sortedByDescending { parseTimestamp(it) }
            else -> groupedMap.keys.sortedBy { parseTimestamp(it) }
        }

        // 将分组转换为项目列表
        val result = mutableListOf<Any>()

        sortedGroups.forEach { date ->
            val itemsInGroup = groupedMap[date] ?: emptyList()
            // This re-sort by importTime replaces whatever order the sortType comparator gave
            // inside a group.
            val sortedItems = when (ImageStyleCache.getOrderType()) {
                FileOrderType.Descending -> itemsInGroup.sortedByDescending { it.importTime }
                else -> itemsInGroup.sortedBy { it.importTime }
            }

            val groupHasExpanded = imageHeadersState.value?.find {
                it is HomeImageHeader && it.date == date
            } as? HomeImageHeader

            // visibleCount is the span count times 2, for example 8 at span 4.
            val header = HomeImageHeader(
                date = date,
                expanded = groupHasExpanded?.expanded ?: false,
                visibleCount = spanCountState.value * 2,
            )
            header.items = sortedItems

            result.add(header)
            result.addAll(header.visibleItems)
        }

        "更新数据集 ${sortedList.size}".logRaw()
        imageHeadersState.emit(result)
        return sortedList.size
    }

    /**
     * Null or empty input gives an empty list. If sortType has no comparator, the filtered list
     * comes back in its original order whatever the cached order type is.
     */
    fun sortFiles(list: List<FileEntity>?, sortType: FileSortType): List<FileEntity> {
        if (list.isNullOrEmpty()) return emptyList()

        val fileList = filterFiles(selectedEntity, list)
        val comparator = sortType.fileComparator() ?: return fileList

        return if (ImageStyleCache.getOrderType() == FileOrderType.Descending) {
            fileList.sortedWith(comparator.reversed())
        } else {
            fileList.sortedWith(comparator)
        }
    }

    /**
     * Does nothing while imageHeadersState is null. Each header's old visible items are removed
     * before showAll or collapse change what visibleItems returns, then the new slice is inserted
     * right after the header.
     */
    private suspend fun refreshImageHeaders() {
        (imageHeadersState.value)?.let { oldList ->
            val newList = oldList.toMutableList()
            val headers = newList.filterIsInstance<HomeImageHeader>()

            headers.forEach { header ->
                newList.removeAll(header.visibleItems)
                header.visibleCount = spanCountState.value * 2

                when (header.expanded) {
                    true -> header.showAll()
                    else -> header.collapse()
                }

                val headerIndex = newList.indexOf(header)
                if (headerIndex != -1) {
                    newList.addAll(headerIndex + 1, header.visibleItems)
                }
            }

            imageHeadersState.emit(newList.toMutableList())
        }
    }

    /**
     * The database row is deleted before the lock is taken; only the in-memory update runs under
     * the lock. remove drops the first equal entity. If the entity is not in the list, the list is
     * regrouped unchanged.
     */
    fun deletePhoto(fileEntity: FileEntity): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            DBHelper.fileDao.deleteFile(fileEntity)

            deletePhotoMutex.withLock {
                val updatedList = filesState.value.orEmpty().toMutableList().apply {
                    remove(fileEntity)
                }

                filesState.emit(updatedList)

                groupFiles(updatedList, FileSortType.IMPORT_TIME)
            }

        }
    }

    /** True while the delete confirmation is muted ("not alert for 1 day"). */
    fun isFeatureEnabled(): Boolean {
        return AppPrefs.isNotShowDeletePhotoAlert()
    }

    /**
     * Reads and writes AppPrefs.homeSelectedTabIndex, not the ImageStyleCache span count that
     * zoomOutOrZoomIn stores.
     */
    var spanCountPreference: Int
        get() = AppPrefs.homeSelectedTabIndex
        set(value) {
            AppPrefs.homeSelectedTabIndex = value
        }
}
