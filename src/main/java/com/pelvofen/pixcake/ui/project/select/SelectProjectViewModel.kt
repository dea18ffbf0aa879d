/*
 * Backs a project-picker screen. createProject builds offline project data or calls the remote
 * project service, depending on the current network state, records a tracking event and passes the
 * result to the caller's callback. fetchProjects rebuilds a list from the local database on the IO
 * dispatcher. The list starts with a fixed first entry whose click publishes a timestamp to
 * lastOpenTime, followed by one entry per stored project whose click publishes that project to
 * selectedProject.
 */
package com.pelvofen.pixcake.ui.project.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.network.CreateProjectResp
import com.pelvofen.core.model.network.createOfflineProjectData
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.ext.ApiResponseExt
import com.pelvofen.core.network.service.ProjectApiService
import com.pelvofen.framework.ext.launchViewModel
import com.pelvofen.framework.ext.postOrSetValue
import com.pelvofen.pixcake.ext.getThumbPaths
import com.pelvofen.pixcake.service.TrackService
import kotlin.properties.ReadOnlyProperty as ReadOnlyPropertyDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.KProperty
import app.log.logInfo as log
import project.list.ProjectItem
import app.media.NetworkMonitor
import network.isOnline

class SelectProjectViewModel : BindingViewModel() {
    /**
     * Creates the service once per delegate instance, on the first read of the delegated property.
     */
    class ProjectApiServiceDelegate : ReadOnlyPropertyDelegate<Any, ProjectApiService> {

        // 创建实例的 lazy 初始化
        private val lazyProjectApiService by lazy(ProjectApiServiceFactory)

        // 获取 ProjectApiService 实例
        private val projectApiService: ProjectApiService
            get() = lazyProjectApiService

        override fun getValue(thisRef: Any, property: KProperty<*>): ProjectApiService {
            return projectApiService
        }

        /**
         * The companion object is itself the () -> ProjectApiService initializer handed to lazy.
         */
        companion object ProjectApiServiceFactory : () -> ProjectApiService {
            override fun invoke(): ProjectApiService {
                return PXApi.create(ProjectApiService::class.java)
            }
        }
    }

    private val projectApiService: ProjectApiService by ProjectApiServiceDelegate()

    fun createProject(
        projectName: String,
        onResult: (
            CreateProjectResp
        ) -> Unit
    ) {
        launchViewModel({
            val isOnline = isOnline(NetworkMonitor.state.value)
            // When offline, no network call is made.
            val result = if (!isOnline) createOfflineProjectData() else {
                val apiResponse = projectApiService.createProject(projectName)
                ApiResponseExt.successData<CreateProjectResp>(apiResponse)
            }
            // A null result skips both tracking and the callback, so the caller hears nothing.
            if (result != null) {
                TrackService.track(
                    "create",
                    module = "project",
                    group = "upload_image",
                    params = mapOf("online_type" to (if (isOnline) "online" else "offline"))
                )
                onResult(result)
            }
        })
    }

    private val projects = mutableListOf<ProjectItem>()

    /**
     * Returns the shared projects list itself, so each call clears and refills the list an earlier
     * caller may still hold.
     */
    suspend fun fetchProjects(): List<ProjectItem> = withContext(Dispatchers.IO) {
        projects.clear()
        // First entry uses an empty entity, a count of 0 and the flag true; clicking it posts the
        // current time.
        projects.add(ProjectItem(ProjectEntity(), mutableListOf(), 0, true, clickListener = {
            lastOpenTimeData.postOrSetValue(System.currentTimeMillis())
        }))
        val realmProjects =
            DBHelper.getProjectDao().listAllProjects()
        realmProjects.forEach {
            log("获取到项目 ${it.name}")
            // The project's files supply both the thumbnail paths and the count shown for it.
            val cover = DBHelper.getFileDao().getFilesByProjectId(it.projectId)
            val project = ProjectItem(it, cover.getThumbPaths(), cover.size, clickListener = { item: ProjectItem ->
                selectedProjectData.postOrSetValue(item.project)
            })
            projects.add(project)
        }
        projects
    }

    private val lastOpenTimeData = MutableLiveData<Long>()
    val lastOpenTime: LiveData<Long> = lastOpenTimeData

    private val selectedProjectData = MutableLiveData<ProjectEntity>()
    val selectedProject: LiveData<ProjectEntity> = selectedProjectData
}
