package com.pelvofen.pixcake.ui.edit

import app.confirm.ConfirmEntity
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ImportDoneHandler(
    private val listener: ImportListener,
    private val continuation: CancellableContinuation<Boolean>
) : (ConfirmEntity) -> Unit {
    /**
     * Turns loading off before resuming the waiting import with true.
     */
    override fun invoke(confirm: ConfirmEntity) {
        listener.setLoading(false)
        continuation.resume(true)
    }
}
