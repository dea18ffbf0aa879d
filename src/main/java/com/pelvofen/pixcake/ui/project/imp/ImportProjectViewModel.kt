/*
 * Builds the selectable project list for an import screen and runs a camera import when one
 * project is picked. fetchProjects queries each project's files on the IO dispatcher and wraps the
 * project, thumbnail paths and file count in a ProjectItem with a click callback. That callback
 * pulls each camera handle's original image, imports it into the chosen project, and updates a
 * shared progress model. It then publishes the project through projects and reports the results.
 */
package com.pelvofen.pixcake.ui.project.imp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import camera.connection.state.CameraHandleEntity
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.camera.CameraManager
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.framework.ext.launchIO
import com.pelvofen.framework.ext.postOrSetValue
import com.pelvofen.pixcake.common.CommonTaskProgressViewModel
import com.pelvofen.pixcake.ext.getThumbPaths
import com.pelvofen.pixcake.service.ImportResult
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pixcake.service.ImportType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.logNoOp
import project.list.ProjectItem

class ImportProjectViewModel : BindingViewModel() {
    /**
     * Keeps the first successfully imported file across all imports. Later successes never replace
     * it, and only this class can write it.
     */
    var importedFile: FileEntity? = null
        private set
    /**
     * Shared by every item callback. Each import calls start with the handle count, then one
     * succeeded or failed call per handle, then finishTask.
     */
    val progressViewModel = CommonTaskProgressViewModel()
    /**
     * Items are cleared and rebuilt on every call, so the returned list holds only the items from
     * the latest call.
     */
    private val handles = mutableListOf<ProjectItem>()
    /**
     * Receives the chosen project once its import ends, including when there are no handles.
     */
    private val mutableProjects = MutableLiveData<ProjectEntity>()
    val projects: LiveData<ProjectEntity> = mutableProjects
    /**
     * The click callbacks capture handle and onLowMemory from this call, so every item built here
     * imports the same handle list.
     */
    suspend fun fetchProjects(
        projects: List<ProjectEntity>,
        handle: ArrayList<CameraHandleEntity>?,
        onLowMemory: () -> Unit,
    ): List<ProjectItem> {
        return withContext(Dispatchers.IO) {
            handles.clear()
            projects.forEach { project ->
                val fileEntities = DBHelper.getFileDao().getFilesByProjectId(project.projectId)
                handles.add(
                    ProjectItem(
                        project,
                        fileEntities.getThumbPaths(),
                        fileEntities.size,
                    ) { item ->
                        // Imports every camera handle into the selected project
                        launchIO {
                            // A null handle list starts a task of 0 items; three handles start a
                            // task of 3.
                            progressViewModel.start(handle?.size ?: 0)
                            logNoOp("总任务数${handle?.size}")
                            val type = ImportType.TETHER_SD_CARD
                            val importResultDeferredList = mutableListOf<ImportResult?>()
                            // Without handles the project is still published and an empty result
                            // list is reported, so observers still see the selection finish.
                            if (handle == null) {
                                mutableProjects.postOrSetValue(item.project)
                                ImportService.reportResults(
                                    importResultDeferredList,
                                    type,
                                    item.project
                                )
                                progressViewModel.finishTask()
                                return@launchIO
                            }
                            for (entity in handle) {
                                logNoOp("加载原图 $entity ${Thread.currentThread().name}")
                                // Handles are processed one after another in list order. A failure
                                // does not stop the loop.
                                val cameraImage = CameraManager.getOriginImage(entity)
                                val importResult = ImportService.importFromCamera(
                                    cameraImage,
                                    item.project,
                                    importType = type,
                                    isAutoShare = false,
                                    conflictCallback = onLowMemory,
                                )
                                importResultDeferredList.add(importResult)
                                // A null result and a result without a fileEntity both count as
                                // one failed item.
                                if (importResult?.fileEntity == null) {
                                    progressViewModel.onItemFailed()
                                } else {
                                    if (importedFile == null) {
                                        importedFile = importResult.fileEntity
                                    }
                                    progressViewModel.onItemSucceeded()
                                }
                            }
                            // Runs only after every handle has been tried. The project is
                            // published, then all results are reported together, then the task is
                            // closed.
                            mutableProjects.postOrSetValue(item.project)
                            ImportService.reportResults(
                                importResultDeferredList,
                                type,
                                item.project,
                            )
                            progressViewModel.finishTask()
                        }
                    }
                )
            }
            handles
        }
    }
}
