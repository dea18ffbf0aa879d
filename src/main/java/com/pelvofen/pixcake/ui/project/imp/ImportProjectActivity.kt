/*
 * Shows stored projects in a two-column grid, and opens the project editor when the view model
 * publishes a project. A coroutine reads all projects from the database and passes them to
 * fetchProjects, together with camera handles parsed from the intent's "handles" JSON extra. The
 * result becomes the grid's models. fetchProjects also gets a failure callback, which shows an
 * import-failure dialog on the main thread when ImportService.importing is not yet set.
 */
package com.pelvofen.pixcake.ui.project.imp

import android.os.Bundle
import androidx.activity.viewModels
import app.ralvenix.openProjectEditor
import app.log.logRaw
import app.media.JsonUtil
import app.threading.TaskExecutors
import camera.connection.state.CameraHandleEntity
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.skydoves.bindables.BindingActivity
import com.pelvofen.core.database.DBHelper
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchMain
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ActivityImportProjectBinding
import com.pelvofen.pixcake.service.ImportService
import db.AgreementSpanHelper
import project.list.ProjectItem

class ImportProjectActivity :
    BindingActivity<ActivityImportProjectBinding>(R.layout.activity_import_project) {

    val viewModel: ImportProjectViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        initView()
        initObserver()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        binding.ivClose.setOnClickListener {
            finish()
        }
        // Two columns; each ProjectItem model is drawn with item_project.
        binding.rvProject.grid(2).setup {
            addType<ProjectItem>(R.layout.item_project)
        }
    }

    fun initObserver() {
        // Runs on every value posted to projects. importedFile is read at that moment, and if it
        // is null, a null file id goes to the editor before the activity finishes.
        viewModel.projects.observe(this) {
            logRaw("跳编辑页  11.导入项目页选择项目")
            val photoEntity = viewModel.importedFile
            openProjectEditor(it, photoEntity?.fileId)
            finish()
        }

        launchMain({
            // The list is set on the main thread; the project and file reads run on IO (Room's
            // suspend query, and fetchProjects' own IO context).
            val fetchList = DBHelper.projectDao.listAllProjects()
            // When fromJsonList returns null, fetchProjects gets null handles; otherwise the
            // parsed list is copied into an ArrayList.
            binding.rvProject.models = viewModel.fetchProjects(
                fetchList,
                JsonUtil.fromJsonList(
                    intent.getStringExtra("handles"),
                    CameraHandleEntity::class.java
                )?.let { ArrayList(it) }
            ) {
                // Show the import failure dialog only while the flag is not yet set
                if (!ImportService.importing) {
                    // The flag is set before the dialog is posted and is not cleared here, so
                    // later failure callbacks skip the dialog while it stays true.
                    ImportService.importing = true
                    // The callback runs on an IO thread of the import, so the dialog is posted to
                    // the main thread.
                    TaskExecutors.runOnMain {
                        AgreementSpanHelper.Builder(this@ImportProjectActivity)
                            .setCancelable(true)
                            .showDialog(
                                title =getResourceString(R.string.import_photo_fail),
                                message = getResourceString(R.string.import_photo_fail_content),
                                positive = getResourceString(R.string.ensure),
                                positiveTextColor = R.color.white,
                                removeUrl = true,
                            ).show()
                    }
                }
            }
        })

    }
}
