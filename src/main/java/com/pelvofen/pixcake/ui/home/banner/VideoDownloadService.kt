/*
 * Media3 download service for banner videos that takes its DownloadManager from the
 * VideoOfflineManager singleton. Its progress notification is built on CHANNEL_ID with the
 * launcher icon, and it supplies no scheduler.
 */
package com.pelvofen.pixcake.ui.home.banner

import android.app.Notification
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import com.pelvofen.pixcake.R

/** Banner视频下载服务 */
@UnstableApi
class VideoDownloadService : DownloadService(0) {

    companion object {
        // 下载通知渠道的 ID
        const val CHANNEL_ID = "banner_download_channel_id"
    }

    override fun getDownloadManager(): DownloadManager {
        return VideoOfflineManager.getInstance().getDownloadManager()
    }

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        // The null content intent and message leave the notification without a tap action or extra
        // text.
        val notificationHelper = DownloadNotificationHelper(this, CHANNEL_ID)
        // 构造下载进度通知, 使用App图标
        return notificationHelper.buildProgressNotification(
            this,
            R.mipmap.ic_launcher,
            null,
            null,
            downloads,
            notMetRequirements
        )
    }

    /**
     * With no Scheduler the service has nothing to restart it when download requirements become
     * met while it is not running.
     */
    override fun getScheduler(): Scheduler? {
        return null
    }
}
