package com.pelvofen.pixcake.ui.edit

import app.confirm.ConfirmEntity
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ImportDoneHandler(
    private val listener: EditImageBarHelperImportListener,
    private val continuation: CancellableContinuation<Boolean>
) : (ConfirmEntity) -> Unit {
    /**
     * Keeps the filter (the user chose not to clear it) before resuming the waiting import with true.
     */
    override fun invoke(confirm: ConfirmEntity) {
        listener.cancelFilter = false
        continuation.resume(true)
    }
}
