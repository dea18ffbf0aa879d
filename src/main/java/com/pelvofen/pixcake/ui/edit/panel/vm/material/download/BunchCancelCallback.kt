/*
 * Stops the given download context when a coroutine is cancelled, logging the cancellation first.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material.download

import com.liulishuo.okdownload.DownloadContext

class BunchCancelCallback(private val context: DownloadContext) : (Throwable?) -> Unit {

    override fun invoke(it: Throwable?) {
        MaterialDownloadCoordinator.logger.error("bunchDownload 协程取消 下载任务已停止")
        context.stop()
    }
}
