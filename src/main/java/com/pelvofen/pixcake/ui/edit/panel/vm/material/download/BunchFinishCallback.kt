/*
 * Resumes the waiting coroutine with true once a download context finishes, whatever the outcome
 * of its tasks.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material.download

import com.liulishuo.okdownload.DownloadContext
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class BunchFinishCallback(private val continuation: CancellableContinuation<Boolean>) : (DownloadContext) -> Unit {

    override fun invoke(it: DownloadContext) {
        continuation.resume(true)
    }
}
