/*
 * Turns the context-level events of a batch download into progress reports and a finish signal.
 * Each ended task, whether it succeeded, failed or was cancelled, advances the count, and the end
 * of the queue reports full progress and then hands the context to onFinish.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material.download

import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadContextListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause

class BunchProgressListener(
    private val progressTip: (String, Int, Int) -> Unit,
    private val onFinish: (DownloadContext) -> Unit,
) : DownloadContextListener {

    override fun taskEnd(context: DownloadContext, task: DownloadTask, cause: EndCause, realCause: Exception?, remainCount: Int) {
        val totalCount = context.tasks.size
        // Counts ended tasks rather than successful ones: with 5 tasks and remainCount 3, endCount
        // is 2 and the log shows 40%.
        val endCount = totalCount - remainCount
        progressTip("素材下载中", endCount, totalCount)
        MaterialDownloadCoordinator.logger.debug("下载结束 ${TaskTagAccessor.getIndex(task)} ${TaskTagAccessor.getName(task)} remain:$remainCount endCount:$endCount progress: ${(endCount.toFloat() / totalCount * 100).toInt()}%")
    }

    override fun queueEnd(context: DownloadContext) {
        val totalCount = context.tasks.size
        progressTip("素材下载完成", totalCount, totalCount)
        MaterialDownloadCoordinator.logger.info("所有任务下载完成 ${context.tasks.size}")
        onFinish.invoke(context)
    }
}
