package com.pelvofen.pixcake.ui.home

import com.therouter.TheRouter
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.network.CreateProjectResp
import com.pelvofen.framework.ext.launchIO
import com.pelvofen.framework.ext.launchInViewModel
import com.pelvofen.pixcake.common.ImagePickUtil
import com.pelvofen.pixcake.service.ImportService
import app.media.JsonUtil
import app.log.logFine
import app.log.logRaw
import app.ralvenix.ProjectEditorNavigator
import app.prefs.EditCache

/** 首页 */
class HomeFragment {

    private suspend fun createProjectEntity(
        inputName: String?,
        projectName: String,
        respond: CreateProjectResp,
        fragment: HomeFragment,
        onFinish: (Long) -> Unit
    ) {
        // The data!! calls cannot fail here: onCreateResult returns early when data is null. A
        // null inputName falls back to projectName.
        val entity = ImportService.createProject(inputName ?: projectName, respond.data!!.project_id, respond.data!!.isOffLine)
        // If no entity comes back, onFinish never runs, so the picked items are not imported.
        entity?.let {
            // Set the current project before onFinish, because the import callback in
            // importPickedItems reads model.getCurrentProject().
            fragment.homeViewModel.setCurrentProject(entity)
            logRaw("创建项目成功")
            onFinish(entity.projectId)
        }
    }

    private fun onCreateResult(fragment: HomeFragment, inputName: String?, projectName: String, onFinish: (Long) -> Unit, resp: CreateProjectResp) {
        // On a null data result nothing is created and onFinish is never called.
        if (resp.data == null) {
            logFine("创建项目失败")
            return
        }
        fragment.launchIO({
            createProjectEntity(inputName, projectName, resp, fragment, onFinish)
        })
    }

    private suspend fun createProjectInternal(inputName: String?, projectName: String, onFinish: (Long) -> Unit) {
        homeViewModel.createProject(inputName ?: projectName) { resp ->
            onCreateResult(this, inputName, projectName, onFinish, resp)
        }
    }

    private suspend fun editProjectById(projectId: Long, fileId: Long?) {
        val proj = DBHelper.getProjectDao().getProjectById(projectId)
        logRaw("跳编辑页  7.协议跳转")
        activity?.let { ProjectEditorNavigator.openProjectEditor(activity = it, entity = proj, fileId) }
    }

    private suspend fun openEditorByRouter(url: String, projectId: Long, fileId: Long?) {
        val proj = DBHelper.getProjectDao().getProjectById(projectId)
        logRaw("跳编辑页  13.协议跳转")
        // A null fileId is sent as -1, because withLong needs a non-null value.
        TheRouter.build(url).o0("project_entity", JsonUtil.entityToJson(proj)).withLong("FILE_ID", fileId ?: -1).navigation(this)
    }

    private suspend fun emitRouterCreate(fragment: HomeFragment, id: Long) {
        logRaw("跳编辑页  2.路由创建项目")
        getMainViewModelOf(fragment).getFilterFormat().emit(Pair(id, null))
    }

    // Imports into the pending project if there is one, otherwise creates a project first.
    private suspend fun importPickedItems(
        fragment: HomeFragment,
        itemList: List<ImagePickUtil.PickItem>,
        model: HomeViewModel
    ) {
        val p = getPendingProjectParams(fragment)
        val entity = p?.projectEntity
        // When a project is pending, the items go into it and no new project is created.
        if (entity != null) {
            ImportService.importItems(itemList, entity, getListener(fragment))
            return
        }
        EditCache.instance.setHomeImportItems(JsonUtil.listToJson(itemList))
        logRaw("【创建项目】 导入图片创建")
        createProjectWith(fragment) {
            model.launchInViewModel({
                ImportService.importItems(itemList, model.getCurrentProject(), getListener(fragment))
            })
        }
    }

    private class ImagePickCallback(private val fragment: HomeFragment) : ImagePickUtil.ImagePickListener {
        override fun onImagesPicked(itemList: List<ImagePickUtil.PickItem>) {
            logRaw("相册图片选中回调")
            val model = fragment.homeViewModel
            model.launchInViewModel({
                fragment.importPickedItems(fragment, itemList, model)
            })
        }

        override fun onCancelled() {
            // Clearing the pending params on cancel makes a later pick take the create-project
            // path.
            setPendingProjectParams(fragment, null)
        }
    }
}
