package com.pelvofen.pixcake.ui.home

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.log.logNoOp
import delegate.ReadOnlyPropertyDelegate
import com.blankj.utilcode.util.StringUtils
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.FileOrderType
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.network.AILookInfoRes
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.service.ProjectApiService
import com.pelvofen.pixcake.R
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty

class HomeViewModel : ViewModel() {
    private val lazyProjectApi by ProjectApiDelegate()

    /**
     * 新建项目
     */
    suspend fun newProject(context: Context) {
        // Storage permission is checked before any dialog is shown. When it is refused, the method
        // stops after the explanation dialog.
        val permissionGranted = AppPermission.checkAndRequestPermissions(
            context, AppPermission.getRequireStoragePermission()
        )
        if (!permissionGranted) {
            dialogWith(context).show(DialogWithType.NotStoragePermission)
            return
        }
        // The dialog result is used only when confirmed with data. Cancelling ends the method.
        val newProject = TitleAndContentDialog(context).showAsync().takeIf {
            it.isOK() && it.data != null
        } ?: return
        // Project names must be unique, so a duplicate name stops creation.
        val projectEntity = DBHelper.projectDao.getProjectByName(newProject.title)
        if (projectEntity != null) {
            TopPopupWindow.with(context).showSuccess("这个项目名称已经存在了")
            return
        }
        TopPopupWindow.with(context).showLoading()
        TopPopupWindow.with(context).dismiss()
    }

    suspend fun gotoProject(project: ProjectEntity) {
        ARouter.getInstance()
            .build(ROUTE_PROJECT)
            .withObject("projectEntity", project)
            .navigation()
    }

    suspend fun gotoAiLook(context: Context, data: AILookInfoRes) {
        TopPopupWindow.with(context).showLoading().yieldAndRegisterResume()
        // The path is built as project.path/fileName from the first file and its owning project.
        val fileEntity = fileList.value?.first() ?: return
        val project = allProjects.value.find { it.projectId == fileEntity.projectId } ?: return
        val path = "${project.path}/${fileEntity.fileName}"
        ARouter.getInstance()
            .build(ROUTE_AI_LOOK)
            .withString(ROUTE_KEY_AI_LOOK_ID, data.colorChartId)
            .withString(ROUTE_KEY_AI_LOOK_TITLE, data.name)
            .withString(ROUTE_KEY_AI_LOOK_PATH, path)
            .navigation()
        TopPopupWindow.with(context).dismiss()
    }

    fun getAllFileInProject(projectId: Long, onResult: (List<FileEntity>) -> Unit) {
        viewModelScope.launch {
            onResult(DBHelper.fileDao.getFilesByProject(projectId))
        }
    }

    fun getProject(projectId: Long, onResult: (ProjectEntity) -> Unit) {
        viewModelScope.launch {
            // The callback is skipped when no project has that id.
            DBHelper.projectDao.getProjectById(projectId)?.let { onResult(it) }
        }
    }

    /**
     * 关闭搜索
     */
    suspend fun closeHomeSearch(context: Context) {
        filterKeyword.emit("")
    }

    /**
     * 关闭搜索框
     */
    suspend fun closeHomeSearchBox() {
        inputKeyword.emit("")
    }

    /**
     * 搜索关键字
     */
    suspend fun changeSearchKeyword(value: String) {
        logNoOp("changeSearchKeyword $value")
        inputKeyword.emit(value)
    }

    /**
     * 清除搜索关键字
     */
    suspend fun clearSearchKeyword() {
        logNoOp("clearSearchKeyword")
        inputKeyword.emit("")
    }

    /**
     * 获取文件列表
     */
    suspend fun getFileList(): List<FileEntity>? {
        // Returns null for both a null and an empty list, so callers check one case.
        return filesState.value.takeIf {
            !it.isNullOrEmpty()
        }
    }

    /**
     * 开始搜索
     */
    suspend fun startHomeSearch(context: Context) {
        // Copies the typed keyword into the active filter. closeHomeSearch resets the filter,
        // while the box methods clear only the input.
        filterKeyword.emit(inputKeyword.value)
    }

    /**
     * 清除所有排序列表
     */
    suspend fun clearOrderPopupWindowItem() {
        logNoOp("clearOrderPopupWindowItem")
        orderMenu.emit(emptyList())
    }

    /**
     * 显示或者隐藏所有图片
     */
    fun showPartOrShowAll(position: Int) {
        viewModelScope.launch {
            logNoOp("showPartOrShowAll: $position")
            // Work on a copy so the current state is only replaced by the emit below.
            val list = imageHeadersState.value?.toMutableList() ?: return@launch
            // The list is flat: each header row is followed directly by its visible items, so the
            // header's own rows sit from position + 1 onward.
            val header = list.getOrNull(position) as HomeImageHeader? ?: return@launch
            if (!header.canExpand()) {
                return@launch
            }
            // Remove the rows before toggling, while visibleItems still matches what is in the
            // list. After the toggle they are a different set.
            list.removeAll(header.visibleItems)
            if (header.isExpanded) {
                header.collapse()
            } else {
                header.showAll()
            }
            // Reinsert the new visible set right after the header, so the flat layout holds again.
            list.addAll(position + 1, header.visibleItems)
            logNoOp("showPartOrShowAll: allImages")
            imageHeadersState.emit(list)
        }
    }

    /**
     * 删除首页的图片
     */
    fun deletePhoto(fileEntity: FileEntity) {
        viewModelScope.launch {
            logNoOp("deletePhoto: ${fileEntity.fileId}")
            val allFile = fileList.value?.toMutableList() ?: return@launch
            //首先删除数据库中的图片
            DBHelper.fileDao.deleteFile(fileEntity)
            allFile.removeIf { it.fileId == fileEntity.fileId }
            fileList.emit(allFile)
            //删除这个header中对应的数据
            val targetList = imageHeadersState.value?.toMutableList() ?: return@launch
            val headerIndex = targetList.indexOfFirst {
                (it is HomeImageHeader) && it.allItems.any { file ->
                    file.fileId == fileEntity.fileId
                }
            }
            if (headerIndex == -1) {
                loggerInternal.log("deletePhoto: 未找到图片所在分组")
                return@launch
            }
            val headerItem = (targetList[headerIndex] as HomeImageHeader)
            // Take the header's visible rows out before changing allItems, for the same reason as
            // in showPartOrShowAll.
            targetList.removeAll(headerItem.visibleItems)
            val removeResult = headerItem.allItems.removeIf { item ->
                item.fileId == fileEntity.fileId
            }
            // The copy is not emitted here, so the shown list stays as it was.
            if (!removeResult) {
                loggerInternal.log("deletePhoto: 分组中未找到图片")
                return@launch
            }
            //如果没有文件了，header删除
            if (headerItem.allItems.isEmpty()) {
                // headerIndex still points at the header, because only rows after it were removed.
                targetList.removeAt(headerIndex)
            } else {//否则更新一下数据
                // Reapply the current expand state so the visible items are rebuilt from the
                // shrunk allItems.
                if (headerItem.isExpanded) {
                    headerItem.showAll()
                } else {
                    headerItem.collapse()
                }
                headerItem.itemCountObservable.notifyChange()
                targetList.addAll(headerIndex + 1, headerItem.visibleItems)
            }
            imageHeadersState.emit(targetList)
            allProjects //刷新项目图片信息
        }
    }

    /**
     * 全屏/正方型显示图片
     */
    suspend fun changeGridSquareAndFullscreen(context: Context) {
        val popupEntity = with(context) {
            ArrayList<CommonPopupWindow.CommonPopupIconEntity>().apply {
                add(CommonPopupWindow.CommonPopupIconEntity(getString(R.string.home_order_zoom_in)))
                add(CommonPopupWindow.CommonPopupIconEntity(getString(R.string.home_order_zoom_out)))
                add(CommonPopupWindow.CommonPopupIconEntity(getString(R.string.home_order_grid_origin)))
                add(CommonPopupWindow.CommonPopupIconEntity(getString(R.string.home_order_grid_square)))
                add(
                    CommonPopupWindow.CommonPopupIconEntity(
                        getString(R.string.home_order_time_desc), markIcon = true
                    )
                )
                add(CommonPopupWindow.CommonPopupIconEntity(getString(R.string.home_order_time_asc)))
            }
        }
        orderMenu.emit(popupEntity)
    }

    fun clickOrderPopupWindowItem(position: Int) {
        viewModelScope.launch {
            logNoOp("clickOrderPopupWindowItem: $position")
            val orderType = orderMenu.value.toMutableList()
            val iconEntity = orderType.getOrNull(position) ?: return@launch
            logNoOp("clickOrderPopupWindowItem: $iconEntity")
            // Items are matched by their localized title. These must come from the same string
            // resources used in changeGridSquareAndFullscreen.
            when (iconEntity.title) {
                StringUtils.getString(R.string.home_order_time_desc) -> {
                    changeOrderTypeInternal(
                        null, orderType = orderType, newType = FileOrderType.Descending
                    )
                }

                StringUtils.getString(R.string.home_order_time_asc) -> {
                    changeOrderTypeInternal(null, orderType = orderType, newType = FileOrderType.Ascending)
                }

                StringUtils.getString(R.string.home_order_zoom_out) -> {
                    zoomOutOrZoomInInternal(orderType = orderType, -1)
                }

                StringUtils.getString(R.string.home_order_zoom_in) -> {
                    zoomOutOrZoomInInternal(orderType = orderType, 1)
                }

                StringUtils.getString(R.string.home_order_grid_origin) -> {
                    gridSquareOrOriginInternal(
                        orderType = orderType, scaleType = ImageView.ScaleType.CENTER_INSIDE
                    )
                }

                StringUtils.getString(R.string.home_order_grid_square) -> {
                    gridSquareOrOriginInternal(
                        orderType = orderType, scaleType = ImageView.ScaleType.CENTER_CROP
                    )
                }
            }
            // The copied menu is emitted even when no title matched.
            orderMenu.emit(orderType)
        }
    }

    class SortComparator : Comparator<AILookInfoRes> {
        override fun compare(o1: AILookInfoRes, o2: AILookInfoRes): Int {
            // The arguments are swapped, so the order is descending by sort: sorts 3, 1, 2 come
            // out as 3, 2, 1.
            return compareValues(o2.sort, o1.sort)
        }
    }

    class ProjectApiDelegate : ReadOnlyPropertyDelegate {
        /**
         * The service is created on first access, once per delegate. The default lazy is
         * synchronized.
         */
        private val lazyProjectApi = lazy {
            PXApi.create(ProjectApiService::class.java)
        }

        override fun getValue(thisRef: Any, property: KProperty<*>): Any {
            return lazyProjectApi.value
        }
    }
}
