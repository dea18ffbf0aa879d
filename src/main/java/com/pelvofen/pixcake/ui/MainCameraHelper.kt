/*
 * Connects the main screen's camera import flow to the activity lifecycle. On create it
 * initializes the camera manager, caches every image from the capture flow, and wires the two
 * import buttons. Importing into an existing project passes the selected tether handles,
 * serialized as JSON, to ImportProjectActivity. Importing into a new project asks for a name,
 * creates the project, imports each selected handle on the IO dispatcher while driving the shared
 * task progress, clears the selection and then opens the editor. Capture caching and tether import
 * both check and set ImportService.importing, so the import-failure alert is shown only while that
 * flag is false.
 */
package com.pelvofen.pixcake.ui

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.analytics.event.TrackEvent
import com.blankj.utilcode.util.ToastUtils
import com.pelvofen.camera.CameraManager
import com.pelvofen.common.dialog.confirm.CommonConfirmDialog
import com.pelvofen.core.database.DBHelper
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchMain
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ActivityMainBinding
import com.pelvofen.pixcake.ext.collectLatestOnStarted
import com.pelvofen.pixcake.service.CameraCachePhotoManager
import com.pelvofen.pixcake.service.ImportResult
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pixcake.service.ImportType
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.project.imp.ImportProjectActivity
import com.pelvofen.pixcake.ui.tether.TetherViewModel
import app.confirm.ConfirmEntity
import db.AgreementSpanHelper
import editor.openFromProjectListTemplateOnce
import app.extension.setDebouncedClickListener
import app.media.JsonUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.log.logCamera
import app.log.logFine
import app.log.logNoOp
import app.log.logRaw
import tether.TetherHandle
import app.threading.TaskExecutors

/**
 * 相机/导入辅助。
 */
class MainCameraHelper(
    private val editActivity: FragmentActivity,
    private val binding: ActivityMainBinding,
) : DefaultLifecycleObserver {

    /**
     * Scoped to editActivity through ViewModelProvider, so this is the same instance other code
     * bound to that activity gets; lazy defers the lookup until first use.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(editActivity)[MainViewModel::class.java]
    }

    /**
     * Activity-scoped like mainViewModel, so the handle selection read here is the one made on the
     * tether screen.
     */
    val tetherViewModel: TetherViewModel by lazy {
        ViewModelProvider(editActivity)[TetherViewModel::class.java]
    }


    /**
     * Imports each handle into project id on Dispatchers.IO and suspends until all are done.
     * Example: 3 handles, one with no origin image and two imported with a fileEntity gives
     * start(3), two onItemSucceeded calls, no failure call for the skipped one, and a results list
     * of 2 passed to reportResults.
     */
    private suspend fun fetchProjects(list: ArrayList<TetherHandle>?, id: Long) =
        withContext(Dispatchers.IO) {
            logNoOp("开始任务 $id")
            val project = DBHelper.projectDao.getProjectById(id)
            logNoOp("总任务数${list?.size}")
            // Progress lives on mainViewModel, so its start and finish are shared with whatever
            // observes that view model.
            val progress = mainViewModel.taskProgressViewModel
            progress.start(list?.size ?: 0)
            val imports = arrayListOf<ImportResult?>()
            val type = ImportType.TETHER_SD_CARD
            // A null list still reports an empty result list and finishes the task, so the
            // progress started with 0 is closed.
            if (list == null) {
                ImportService.reportResults(imports, type, project)
                progress.finishTask()
                return@withContext
            }
            for (tetherHandle in list) {
                logNoOp("加载原图")
                // A null origin image skips the handle entirely: no import, no result entry and no
                // progress update.
                CameraManager.getOriginImage(tetherHandle)
                    ?.let {
                        logNoOp("加载原图")
                        val result = ImportService.importFromCamera(
                            cameraImage = it,
                            project = project,
                            importType = type,
                            isAutoShare = false,
                            conflictCallback = {
                                // 导入失败提示只弹一次
                                if (!ImportService.importing) {
                                    // The flag is set before the alert is posted to the main
                                    // thread, so further conflicts in this loop do not queue a
                                    // second dialog.
                                    ImportService.importing = true
                                    TaskExecutors.runOnMain {
                                        AgreementSpanHelper.Builder(editActivity)
                                            .cancelable(true)
                                            .alert(
                                                title = getResourceString(R.string.import_photo_fail),
                                                message = getResourceString(R.string.import_photo_fail_content),
                                                neutralText = getResourceString(R.string.ensure),
                                                neutralTextColor = R.color.white,
                                                singleButton = true,
                                            )
                                            .show()
                                    }
                                }
                            },
                        )
                        imports.add(result)
                        // An item counts as succeeded only when it has a fileEntity. A null
                        // result counts as failed.
                        if (result?.fileEntity != null) progress.onItemSucceeded()
                        else progress.onItemFailed()
                        // The project's files are re-read only to log how many it now holds.
                        val done = DBHelper.fileDao.getFilesByProjectId(id)
                        logNoOp("完成任务 ${done.size}")
                    }
            }
            // Results are reported once, after the whole loop, even when some or all handles were
            // skipped.
            ImportService.reportResults(imports, type, project)
            progress.finishTask()
        }

    /**
     * Each image emitted by CameraManager.captureFlow is cached; the lambda given to
     * cacheCameraPhoto shows the same one-time import-failure alert as the tether import.
     */
    private fun initObservers() {
        editActivity.collectLatestOnStarted(CameraManager.captureFlow) { image ->
            logCamera("【缓存图片】捕获到图片 ${image.name()}")
            CameraCachePhotoManager.cacheCameraPhoto(image) {
                // 导入失败提示只弹一次
                if (!ImportService.importing) {
                    ImportService.importing = true
                    TaskExecutors.runOnMain {
                        AgreementSpanHelper.Builder(editActivity)
                            .cancelable(true)
                            .alert(
                                title = getResourceString(R.string.import_photo_fail),
                                message = getResourceString(R.string.import_photo_fail_content),
                                neutralText = getResourceString(R.string.ensure),
                                neutralTextColor = R.color.white,
                                singleButton = true,
                            )
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Suspends until the input dialog is answered: confirm resumes with the typed text, cancel
     * resumes with null.
     */
    private suspend fun askProjectName(initial: String): String? =
        suspendCancellableCoroutine { cont ->
            AgreementSpanHelper.Builder(editActivity)
                .cancelable(true)
                .trackEvent(TrackEvent(action = "project_create"))
                .input(
                    title = getResourceString(R.string.home_create_project),
                    editHint = getResourceString(R.string.photo_at_main_tip),
                    editMessage = initial,
                    cancelText = getResourceString(R.string.alert_cancel),
                    confirmText = getResourceString(R.string.alert_confirm),
                    onConfirm = { cont.resume(it) },
                    onCancel = { cont.resume(null) },
                )
                .show()
        }

    /**
     * Runs on the main launcher: creates the project remotely, records it locally, imports the
     * selected handles, then opens the editor on it.
     */
    private fun launchCreateProject(projectName: String, entity: ConfirmEntity) {
        editActivity.launchMain({
            val response = mainViewModel.createProject(entity.inputTxt ?: projectName)
            // A null response or null data logs and stops here, so no import runs and the tether
            // selection is kept.
            val bean = response?.data ?: run {
                logFine("创建项目失败")
                return@launchMain
            }
            TrackService.track(
                action = "create",
                module = "project",
                group = "upload_image",
                params = mapOf("online_type" to if (bean.isOffLine) "offline" else "online"),
            )
            // Text typed into the dialog wins. The generated name is used only when inputTxt is
            // null.
            val name = entity.inputTxt ?: projectName
            // 创建项目
            ImportService.createProject(name, bean.project_id, bean.isOffLine)
            // Handles must be read before clearSelection below; reversing the order would import
            // nothing.
            val handlers = tetherViewModel.getSelectedHandlers()
            // Suspends until every handle is imported, so the editor opens only after the import
            // has finished.
            fetchProjects(handlers, bean.project_id)
            tetherViewModel.clearSelection()
            editActivity.launchMain({
                // The project is loaded from the local database by the id returned from
                // createProject.
                val project = DBHelper.projectDao.getProjectById(bean.project_id)
                logRaw("跳编辑页  4.导入新项目")
                editActivity.openFromProjectListTemplateOnce(project)
            })
        })
    }

    /**
     * With no project, only a toast is shown and the selection stays intact.
     */
    private fun onImportOldClick(it: View) {
        editActivity.launchMain({
            if (mainViewModel.hasProject()) {
                editActivity.startActivity(
                    Intent(editActivity, ImportProjectActivity::class.java).apply {
                        // The selected handles travel as a JSON string under the "handles" extra;
                        // the selection is cleared only after being serialized.
                        putExtra("handles", JsonUtil.toJson(tetherViewModel.getSelectedHandlers()))
                    }
                )
                tetherViewModel.clearSelection()
            } else ToastUtils.showShort("项目为空,请新建项目")
        })
    }

    /**
     * Generates a default project name, then shows the create-project dialog prefilled with it.
     */
    private fun onImportNewClick(it: View) {
        editActivity.launchMain({
            val initProjectName = ImportService.createProjectName()
            // The dialog is built and shown on the main thread.
            withContext(Dispatchers.Main) {
                val confirmEntity = ConfirmEntity(
                    title = getResourceString(R.string.home_create_project),
                    inputTxt = initProjectName,
                    cancel = getResourceString(R.string.alert_cancel),
                    ensure = getResourceString(R.string.alert_confirm),
                    trackEvent = TrackEvent("project_create")
                )
                CommonConfirmDialog.create(confirmEntity) {
                    // The generated name is passed as the fallback. launchCreateProject prefers
                    // the entity's inputTxt.
                    launchCreateProject(initProjectName.orEmpty(), it)
                }.showSafely(editActivity)
            }

        })
    }

    /**
     * Runs when the owner reaches CREATED after this helper is added as its observer: camera setup
     * first, then the capture observer, then the debounced button listeners.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        CameraManager.initializeAll()
        initObservers()
        binding.tvImportOld.setDebouncedClickListener { this.onImportOldClick(it) }
        binding.tvImportNew.setDebouncedClickListener { this.onImportNewClick(it) }
    }

}
