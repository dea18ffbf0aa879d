/*
 * Deletes or renames a project, first on the server through the project API service and then in
 * local storage. Each operation runs in viewModelScope on the IO dispatcher and reports once
 * through onComplete on the main thread: null on success, or the server's message or the exception
 * message on failure. Local data changes only after the server reports success, so a failed or
 * thrown request leaves the database and files untouched.
 */
package com.pelvofen.pixcake.ui.home.project

import com.blankj.utilcode.util.FileUtils
import androidx.lifecycle.viewModelScope
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.service.ProjectApiService
import com.pelvofen.effect.utils.FilePathService
import com.pelvofen.pixcake.service.ProjectService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.LogUtil

class HomeProjectViewModel : BindingViewModel() {

    private val logger by lazy { LogUtil.taggedBuilder("HomeProjectViewModel") }

    init {
        // Referencing PXApi as a bare expression initializes that object when the view model is
        // built, before mApiService creates its service from it.
        PXApi
    }

    private val mApiService: ProjectApiService by lazy { PXApi.create(ProjectApiService::class.java) }

    fun deleteProject(
        projectId: Long,
        onComplete: (String?) -> Unit,
    ) = viewModelScope.launch(Dispatchers.IO) {
        logger.debug("deleteProject: $projectId")
        try {
            // A null response is turned into an exception so it takes the catch path and the
            // caller receives "no delete response".
            val response = mApiService.deleteProject(projectId) ?: error("no delete response")
            logger.debug("deleteProject, response: $response")
            if (!response.isSuccess()) {
                withContext(Dispatchers.Main) {
                    onComplete.invoke(response.message)
                }
                return@launch
            }
        } catch (e: Exception) {
            logger.error("deleteProject, exception: ${e.message}")
            withContext(Dispatchers.Main) {
                onComplete.invoke(e.message)
            }
            return@launch
        }

        // 删除本地相关项目数据
        val projectDao = DBHelper.getProjectDao()
        // Local records are removed only after the server delete succeeded.
        projectDao.deleteProjectAndRelated(projectId)
        // 删除对应项目目录
        val projectDirectory = FilePathService.getProjectUri(projectId, createIfNeeded = false)?.path.orEmpty()
        val deleteDirectory = FileUtils.delete(projectDirectory)
        logger.debug("deleteProject, delete: $deleteDirectory")

        withContext(Dispatchers.Main) {
            onComplete.invoke(null)
        }
    }

    fun renameProject(
        projectId: Long,
        oldName: String,
        inputName: String?,
        onComplete: (String?) -> Unit,
    ) = viewModelScope.launch(Dispatchers.IO) {
        // The name is worked out once, so the value sent to the server is the same one saved
        // locally below.
        val distinctProjectName = ProjectService.getDistinctProjectName(
            inputName,
            oldName,
            projectId,
        )
        logger.debug("renameProject: $distinctProjectName")

        try {
            val response =
                mApiService.updateProjectName(projectId, distinctProjectName) ?: error("no rename response")
            logger.debug("renameProject, response: $response")
            if (!response.isSuccess()) {
                withContext(Dispatchers.Main) {
                    onComplete.invoke(response.message)
                }
                return@launch
            }
        } catch (e: Exception) {
            logger.error("renameProject, exception: ${e.message}")
            withContext(Dispatchers.Main) {
                onComplete.invoke(e.message)
            }
            return@launch
        }

        // 更新本地项目名称
        val projectDao = DBHelper.getProjectDao()
        // The local name changes only after the server accepted the same distinctProjectName.
        projectDao.updateProjectName(projectId = projectId, name = distinctProjectName)

        withContext(Dispatchers.Main) {
            onComplete.invoke(null)
        }
    }
}
