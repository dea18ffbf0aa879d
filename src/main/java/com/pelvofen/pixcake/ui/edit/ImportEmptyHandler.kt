package com.pelvofen.pixcake.ui.edit

import app.confirm.ConfirmEntity
import com.pelvofen.framework.ext.getResourceDrawable
import com.pelvofen.pixcake.R
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ImportEmptyHandler(
    private val listener: EditImageBarHelperImportListener,
    private val helper: EditImageBarHelper,
    private val continuation: CancellableContinuation<Boolean>
) : (ConfirmEntity) -> Unit {
    /**
     * Unlike ImportDoneHandler, this marks the filter for clearing and resets the filter icon before resuming
     * with true.
     */
    override fun invoke(confirm: ConfirmEntity) {
        listener.cancelFilter = true
        helper.imageViewModel.filterModel.filterIcon.set(getResourceDrawable(R.drawable.ic_edit_more_image))
        continuation.resume(true)
    }
}
