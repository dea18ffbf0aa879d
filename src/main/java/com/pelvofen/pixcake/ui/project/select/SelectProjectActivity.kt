/*
 * Shows the projects in a two-column grid and reacts to two LiveData streams from the view model.
 * Picking a project opens the editor at that project's last file. A create request shows a name
 * dialog; on confirmation the view model creates the project, ImportService records it locally,
 * and the editor opens on the stored entity. Both paths finish the activity after navigating.
 */
package com.pelvofen.pixcake.ui.project.select

import android.os.Bundle
import androidx.activity.viewModels
import app.analytics.event.TrackEvent
import app.confirm.ConfirmEntity
import app.ralvenix.ProjectEditorNavigator
import app.log.logFine
import app.log.logNoOp
import app.log.logRaw
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.skydoves.bindables.BindingActivity
import com.pelvofen.common.dialog.confirm.CommonConfirmDialog
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchIO
import com.pelvofen.framework.ext.launchMain
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ActivitySelectProjectBinding
import com.pelvofen.pixcake.service.ImportService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import project.list.ProjectItem

/**
 * 联网时选择项目页面
 */
class SelectProjectActivity : BindingActivity<ActivitySelectProjectBinding>(R.layout.activity_select_project) {

    private val viewModel: SelectProjectViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        initView()
        initObserver()
    }

    private fun initObserver() {
        // An emission on lastOpenTime is treated as a request to create a project.
        viewModel.selectedProject.observe(this) { onProjectSelected(it) }
        viewModel.lastOpenTime.observe(this) { onCreateProjectRequested(it) }
    }

    private fun initView() {
        binding.closeButton.setOnClickListener { finish() }
        launchMain({
            // The list shows two items per row, with each ProjectItem bound to item_project; the
            // result of fetchProjects becomes the list's models once it returns.
            binding.rvProject.grid(2).setup {
                addType<ProjectItem>(R.layout.item_project)
            }.models = viewModel.fetchProjects()
        })
    }

    private fun onProjectSelected(project: ProjectEntity) {
        launchIO({
            // getLastFile may return null, and then the editor opens without a file id.
            val fileEntity = DBHelper.fileDao.getLastFile(project.projectId)
            logNoOp("最后修图 ${fileEntity?.name}  ${fileEntity?.fileId}")
            logRaw("跳编辑页  13.选择项目页选项目")
            ProjectEditorNavigator.openProjectEditor(this@SelectProjectActivity, project, fileEntity?.fileId)
            finish()
        })
    }

    private fun onCreateProjectRequested(lastOpenTime: Long?) {
        launchIO({
            // orEmpty turns a null generated name into an empty string, which prefills the
            // dialog's input.
            val projectName = ImportService.createProjectName().orEmpty()
            // The dialog is built and shown on the main dispatcher, because the name was produced
            // inside launchIO.
            withContext(Dispatchers.Main) {
                val confirmEntity = ConfirmEntity(
                    title = R.string.home_create_project.getResourceString(),
                    inputTxt = projectName,
                    cancel = R.string.alert_cancel.getResourceString(),
                    ensure = R.string.alert_confirm.getResourceString(),
                    trackEvent = TrackEvent("project_create"),
                )
                CommonConfirmDialog.create(confirmEntity) {
                    logRaw("【创建项目】联机选择项目页创建项目")
                    createProjectConfirmed(projectName, it)
                }.showSafely(this@SelectProjectActivity)
            }
        })
    }

    private inline fun createProjectConfirmed(projectName: String, confirmEntity: ConfirmEntity) {
        // The name the user typed wins, and the generated name is used only when inputTxt is null.
        // A response with null data is logged and ends here, with no navigation.
        viewModel.createProject(confirmEntity.inputTxt ?: projectName) {
            val projectId = it.data?.project_id
            if (it.data == null) {
                logFine("项目创建失败")
                return@createProject
            }
            launchIO({
                // The project is recorded locally with the id and offline flag from the response,
                // then read back by id so the editor receives the stored entity.
                ImportService.createProject(confirmEntity.inputTxt ?: projectName, it.data!!.project_id, it.data!!.isOffLine)
                val entity = DBHelper.projectDao.getProjectById(projectId)
                logRaw("跳编辑页  12选择项目页创建项目")
                ProjectEditorNavigator.openProjectEditor(this@SelectProjectActivity, entity)
                finish()
            })
        }
    }
}
