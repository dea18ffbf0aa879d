/*
 * Lazily builds and holds one Media3 download stack for banner videos: a 300 MB
 * least-recently-used SimpleCache under the app cache dir, a database provider, and a
 * DownloadManager that requires only storage not low and runs up to 5 downloads at once. getCache,
 * getDownloadManager, addVideoDownload and isVideoDownloaded all call initialize on first use, and
 * initialize registers the instance for app foreground and background events. Downloads are keyed
 * by their URL: in the foreground a request goes straight to VideoDownloadService, otherwise the
 * URL is queued until onForeground flushes it. Completed downloads emit their URL on completedIds,
 * and isVideoDownloaded reads the same URL from the download index.
 */
package com.pelvofen.pixcake.ui.home.banner

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.AppUtils
import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import com.pelvofen.pixcake.App
import kotlinx.coroutines.flow.MutableSharedFlow
import app.media.LogUtil
import app.threading.TaskExecutors
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** Banner 视频离线缓存管理 */
@UnstableApi
class VideoOfflineManager : Utils.OnAppStatusChangedListener {

    private val logger by lazy { LogUtil.taggedBuilder("VideoOfflineManager") }

    /**
     * Set only at the very end of initialize, after the cache, database and manager exist.
     */
    private var initialized = false
    private lateinit var downloadManager: DownloadManager
    private lateinit var cache: SimpleCache
    private lateinit var databaseProvider: StandaloneDatabaseProvider

    /**
     * URLs waiting for the app to return to the foreground; the copy-on-write list lets flush
     * remove entries while iterating.
     */
    private val pendingDownloads = CopyOnWriteArrayList<String>()

    /**
     * 下载完成的事件, 发送已完成下载的视频ID
     */
    val completedIds = MutableSharedFlow<String>(replay = 1)

    /** 切换至前台时回调 */
    override fun onForeground(activity: Activity?) {
        // 当切换至前台, 如果有等待中的任务, 则会启动下载任务
        logger.debug("onForeground: $activity")
        // Foreground events arrive only after initialize has registered this listener.
        flushPendingDownloads()
    }

    override fun onBackground(activity: Activity?) {
        // No-op
    }

    /** 提交一个视频下载任务 */
    fun addVideoDownload(context: Context, videoUrl: String) {
        if (!initialized) initialize()
        logger.debug("addVideoDownload: $videoUrl")
        // When AppUtils.isAppForeground() is true, the request is sent at once. Otherwise the URL waits until a()
        // calls flushPendingDownloads. The request id is the URL, which isVideoDownloaded relies
        // on.
        if (AppUtils.isAppForeground()) {
            // 在前台, 直接启动下载任务即可
            val downloadRequest = DownloadRequest.Builder(videoUrl, Uri.parse(videoUrl)).build()
            // The URL serves as both the request id and the content URI; the final false starts
            // the service without foreground mode.
            DownloadService.sendAddDownload(
                context,
                VideoDownloadService::class.java,
                downloadRequest,
                false
            )
        } else {
            // 在后台，则将视频链接暂存，等切回前台后再批量下载
            logger.debug("addVideoDownload, queueing download: $videoUrl")
            // Duplicates are kept, so a URL added twice while in the background is queued and
            // later sent twice.
            pendingDownloads.add(videoUrl)
        }
    }

    /** 将等待中的下载任务启动 */
    fun flushPendingDownloads() {
        if (pendingDownloads.isEmpty()) return
        logger.debug("Flushing ${pendingDownloads.size} pending downloads")
        // The iterator walks a snapshot, so every URL present at the start is sent even though
        // each is removed from the live list right after sending; remove drops the first matching
        // entry.
        val iterator = pendingDownloads.iterator()
        while (iterator.hasNext()) {
            val videoUrl = iterator.next()
            val downloadRequest = DownloadRequest.Builder(videoUrl, videoUrl.toUri()).build()
            DownloadService.sendAddDownload(
                App.instance,
                VideoDownloadService::class.java,
                downloadRequest,
                false
            )
            // CopyOnWriteArrayList 的迭代器不支持 remove, 直接从列表中移除
            pendingDownloads.remove(videoUrl)
        }
    }

    fun getCache(): SimpleCache {
        if (!initialized) initialize()
        return cache
    }

    fun getDownloadManager(): DownloadManager {
        if (!initialized) initialize()
        return downloadManager
    }

    fun initialize() {
        if (initialized) return
        // This registration is what lets onForeground flush the queued downloads.
        AppUtils.registerAppStatusChangedListener(this)

        val context = App.instance
        // 创建一个本地目录作为缓存区域
        val cacheDir = File(context.cacheDir, "media_cache")
        databaseProvider = StandaloneDatabaseProvider(context)

        // 创建缓存对象, 应该结合App当前被分配到的缓存大小区决定这个值
        val cacheSize = 300L * 1024 * 1024 // 300M
        val cacheEvictor = LeastRecentlyUsedCacheEvictor(cacheSize)
        cache = SimpleCache(cacheDir, cacheEvictor, databaseProvider)

        // 初始化下载管理器
        val requirements = DownloadManager.DEFAULT_REQUIREMENTS
        downloadManager = DownloadManager(
            context,
            databaseProvider,
            cache,
            DefaultDataSource.Factory(context),
            TaskExecutors.getInstance().ioExecutor
        )
        // The manager's requirements become storage-not-low alone, so downloads wait only while
        // device storage is low.
        val requirementsMask = Requirements.DEVICE_STORAGE_NOT_LOW
        downloadManager.requirements = Requirements(requirementsMask)
        // 设置监听器, 跟踪下载状态
        downloadManager.addListener(object : DownloadManager.Listener {

            override fun onDownloadChanged(
                downloadManager: DownloadManager,
                download: Download,
                ex: Exception?
            ) {
                logger.debug("onDownloadChanged, id=${download.request.id} state=${download.state}, ex= $ex")
                // Only completed downloads are published, and the id sent is the request id, which
                // addVideoDownload sets to the video URL; with replay = 1 a new collector receives
                // the latest one.
                if (download.state == Download.STATE_COMPLETED) {
                    val id = download.request.id
                    completedIds.tryEmit(id)
                }
            }

            override fun onRequirementsStateChanged(
                downloadManager: DownloadManager,
                requirements: Requirements,
                notMetRequirements: Int
            ) {
                logger.debug("onRequirementsStateChanged, requirements=$requirements notMetRequirements=$notMetRequirements")
            }

            override fun onWaitingForRequirementsChanged(
                downloadManager: DownloadManager,
                waitingForRequirements: Boolean
            ) {
                logger.debug("onWaitingForRequirementsChanged, waitingForRequirements=$waitingForRequirements - ${downloadManager.notMetRequirements}")
            }
        })
        // At most 5 downloads run in parallel; others wait in the manager.
        downloadManager.maxParallelDownloads = 5

        initialized = true
    }

    /** 查询下载的视频是否已就绪 */
    fun isVideoDownloaded(videoUrl: String): Boolean {
        if (!initialized) initialize()
        // An unknown URL yields a null state, so the method returns false for it just as for any
        // unfinished download.
        val state = downloadManager.downloadIndex.getDownload(videoUrl)?.state
        logger.debug("isVideoDownloaded: $videoUrl - $state")
        return state == Download.STATE_COMPLETED
    }

    companion object {
        /**
         * The synchronized lazy creates a single instance even when first requested from several
         * threads.
         */
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VideoOfflineManager() }

        fun getInstance(): VideoOfflineManager = instance.value
    }
}
