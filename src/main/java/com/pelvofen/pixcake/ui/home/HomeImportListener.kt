/*
 * Handles import callbacks for the home screen and drives its shared progress tracker and
 * navigation to the editor. The tracker is started with the number of images, set running from the
 * confirm choice, and finished after import. The home fragment's pendingProjectParams is the
 * shared state here: it is read to choose the target project and edit route, then cleared after
 * navigating or on low memory.
 */
package com.pelvofen.pixcake.ui.home

import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchMain
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pixcake.service.ProjectService
import db.AgreementSpanHelper
import app.log.logDebug
import app.threading.TaskExecutors

class HomeImportListener(
    private val homeFragment: HomeFragment
) : ImportService.ImportCallback {

    override fun onImagesReady(datas: List<*>) {
        homeFragment.mainViewModel.taskProgressViewModel.start(datas.size)
    }

    override fun onFilesImported(
        successFiles: List<FileEntity>,
        failedFiles: List<Any>
    ) {
        logDebug("导入图片成功 " + successFiles.size + "  " + failedFiles.size)
        val pendingProjectParams = homeFragment.pendingProjectParams
        // A pending request's project wins over the home view model's current project; a pending
        // request whose project is null also falls back to it.
        val currentProject: ProjectEntity? = (if (pendingProjectParams != null) pendingProjectParams.project else null)
            ?: homeFragment.homeViewModel.currentProject

        ProjectService
            .updateProjectCoversAndTotalCount(
                currentProject,
                true,
                successFiles
            )

        // When there is no project, -1L is passed as the id; the file id is null when no file
        // succeeded.
        homeFragment.launchMain({
            homeFragment.goEditWithParams(
                currentProject?.projectId ?: -1L,
                successFiles.firstOrNull()?.fileId,
                homeFragment.pendingProjectParams?.editRouterUri
            )
            // Cleared only after editRouterUri has been read for navigation, so a pending route is
            // used once.
            homeFragment.pendingProjectParams = null
        })
        homeFragment.mainViewModel.taskProgressViewModel.finishTask()
    }

    override suspend fun onConfirm(mediaSelected: Boolean, flag: Any?) {
        homeFragment.mainViewModel.taskProgressViewModel.running.set(mediaSelected)
    }

    override fun onLowMemory() {
        // The dialog appears only if the flag was clear; because this sets it, later calls while
        // it stays set show nothing, but pending params are cleared every time.
        if (!ImportService.importing) {
            ImportService.importing = true

            TaskExecutors.runOnMain { showImportFailDialog(homeFragment) }
        }
        homeFragment.pendingProjectParams = null
    }

    companion object {
        private fun showImportFailDialog(homeFragment: HomeFragment) {
            AgreementSpanHelper.Builder(homeFragment.requireActivity())
                .setCancelable(true)
                .asConfirm(
                    title = getResourceString(R.string.import_photo_fail),
                    content = getResourceString(R.string.import_photo_fail_content),
                    confirmText = getResourceString(R.string.ensure),
                    isHideCancel = true,
                    confirmTextColor = R.color.white,
                )
                .show()
        }
    }
}
