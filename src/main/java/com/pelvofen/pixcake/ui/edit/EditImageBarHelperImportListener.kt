/*
 * Receives import-service callbacks for the edit screen's image bar and turns them into progress
 * updates, a completion hand-off and dialogs. onImagesReady arms the imagesReady flag and starts
 * progress with the item count. Each later onConfirm counts one item, and the first confirmed item
 * after arming may suspend on a clear-filter dialog while any filter is set. onFilesImported hands
 * the successful files to the helper on the main thread and finishes the task. onLowMemory shows
 * an import-failed dialog once, guarded by ImportService.importing.
 */
package com.pelvofen.pixcake.ui.edit

import com.pelvofen.common.dialog.confirm.CommonConfirmDialog
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchMain
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.ImportResult
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pxwidget.R as PxWidgetR
import app.confirm.ConfirmEntity
import db.AgreementSpanHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine
import app.threading.TaskExecutors

class EditImageBarHelperImportListener(private val helper: EditImageBarHelper) :
    ImportService.ImportCallback {
    var confirmShown: Boolean = false

    /** Set by the filter-clear prompt: true when the user chose to clear the image-list filter. */
    var cancelFilter: Boolean = false

    /**
     * 为 true 时，下一次 onConfirm 遇到画布已使用滤镜会先询问是否清除
     */
    var imagesReady = AtomicBoolean(true)
    override fun onImagesReady(datas: List<*>) {
        imagesReady.set(true)
        helper.editViewModel.taskProgressViewModel.start(datas.size)
    }

    override fun onFilesImported(successFiles: List<FileEntity>, failedFiles: List<Any>) {
        // importCompleted receives a mutable copy of the success list together with this listener.
        helper.activity.launchMain { helper.importCompleted(successFiles.toMutableList(), this@EditImageBarHelperImportListener) }
        helper.editViewModel.taskProgressViewModel.finishTask()
    }

    /**
     * A false result only stops the progress and does not count the item; a true result counts
     * exactly one success or failure.
     */
    override suspend fun onConfirm(result: Boolean, data: Any?) {
        if (!result) {
            // The batch was aborted (e.g. low space): the progress stops.
            helper.editViewModel.taskProgressViewModel.running.set(false)
        } else {
            // Only the first imported item after onImagesReady can prompt; the flag is cleared
            // before suspending so later imports skip the check.
            if (imagesReady.get() && helper.filterViewModel.filters.value.hasAnyFilter()
            ) {
                // 画布已使用滤镜，导入前询问是否清除
                imagesReady.set(false)
                // The coroutine stays suspended until a dialog handler resumes it, so this item is
                // counted only after the user answers.
                confirmClearFilter()
            }
            // For example, data = null, a value that is not an ImportResult, or an ImportResult
            // whose fileEntity is null is each counted by onItemFailed.
            if ((data as? ImportResult)?.fileEntity != null) {
                helper.editViewModel.taskProgressViewModel.onItemSucceeded()
            } else {
                helper.editViewModel.taskProgressViewModel.onItemFailed()
            }
        }
    }

    /**
     * Both dialog handlers receive the same continuation cont, and the suspension ends only when
     * one of them resumes it.
     */
    suspend fun confirmClearFilter(): Boolean =
        suspendCancellableCoroutine<Boolean> { cont ->
            val confirmEntity = ConfirmEntity(
                getResourceString(R.string.edit_filter_clear_title),
                getResourceString(R.string.edit_filter_clear_content),
                cancel = getResourceString(R.string.edit_filer_no_clear),
                cancelTxtColor = getResourceColor(PxWidgetR.color.color_dcdcdc),
                ensure = getResourceString(R.string.edit_filer_clear),
                ensureTxtColor = getResourceColor(PxWidgetR.color.color_ffdd4c)
            )
            CommonConfirmDialog.create(
                confirmEntity,
                ImportDoneHandler(this@EditImageBarHelperImportListener, cont),
                ImportEmptyHandler(this@EditImageBarHelperImportListener, helper = helper, continuation = cont)
            ).showSafely(helper.activity)

        }


    override fun onLowMemory() {
        // importing works as a one-shot guard: the first low-memory callback sets it and shows the
        // dialog, and later callbacks show nothing while it stays true.
        if (!ImportService.importing) {
            ImportService.importing = true
            //内存不足，提示导入失败
            TaskExecutors.runOnMain {
                showImportFailed(helper = helper)
            }
        }
    }


    /**
     * Cancelable dialog with a single ensure button, since hideCancel removes the cancel button.
     */
    private fun showImportFailed(helper: EditImageBarHelper) {
        AgreementSpanHelper.Builder(helper.activity).setCancelable(true).createDialog(
            title = getResourceString(R.string.import_photo_fail),
            content = getResourceString(R.string.import_photo_fail_content),
            ensureText = getResourceString(R.string.ensure),
            ensureTextColorRes = R.color.white,
            hideCancel = true
        )
            .show()
    }
}
