/*
 * Downloads material files with okdownload and keeps their stored download state, unpacked files
 * and effect defaults in step with each task's events. bunchDownload fetches URLs for a list of
 * entities and binds one task per usable entity into a download context. It then suspends until
 * BunchProgressListener signals the end of the queue, or until cancellation stops the context.
 * Per-task events go through the listener from buildDownloadListener. Store writes and file
 * processing there run through dispatchWork, so they never run on the main thread. The manager,
 * file processor, store and URL fetcher are lazily created singletons shared by every call.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material.download

import androidx.annotation.WorkerThread
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.kotlin.listener.createListener3
import com.pelvofen.common.utils.FileUtils
import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.database.entity.DownloadState
import com.pelvofen.core.model.database.entity.MaterialEntity
import com.pelvofen.core.model.entity.resp.MaterialResUrlEntity
import com.pelvofen.framework.BaseApplication
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialExt
import app.threading.TaskExecutors
import kotlinx.coroutines.suspendCancellableCoroutine
import app.media.LogUtil
import com.liulishuo.okdownload.DownloadContextListener
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.listener.DownloadListener3
import app.config.NativeLoader
import java.io.File

object MaterialDownloadCoordinator {
    const val TAG = "MaterialCloudRes-Ext"

    /**
     * A basePriority equal to this value tags tasks with the source "system_event". Any other
     * value, including the default of 200 in bunchDownload, tags them "user_action".
     */
    const val SYSTEM_PRIORITY = 100
    const val EFFECT_CONFIG_PATH = "material/effect/config"

    /**
     * Also used by BunchCancelCallback and BunchProgressListener, so all batch-download logs share
     * this tag.
     */
    val logger by lazy { LogUtil.taggedBuilder(TAG) }

    val manager by lazy {
        MaterialDownloadManager()
    }

    val fileProcessor by lazy {
        MaterialFileProcessor()
    }

    internal val store by lazy {
        MaterialDownloadStore()
    }

    internal val urlFetcher by lazy {
        MaterialUrlFetcher()
    }

    /**
     * When task metadata exists, the entity is marked DOWNLOADING before onStart runs, and both
     * steps happen off the main thread. Without metadata, onStart runs directly on the calling
     * thread. The status from StatusUtil is only logged.
     */
    private fun handleStart(
        onStart: ((DownloadTask) -> Unit)?,
        task: DownloadTask,
    ) {
        val downloadTaskMeta = TaskTagAccessor.getMeta(task)
        val statusOnStore = StatusUtil.getStatus(task)
        logger.debug("下载开始 ${TaskTagAccessor.getIndex(task)} ${TaskTagAccessor.getName(task)} statusOnStore = $statusOnStore")
        if (downloadTaskMeta != null) {
            dispatchWork("下载开始") {
                store.updateDownloadState(
                    primaryId = downloadTaskMeta.primaryId,
                    state = DownloadState.DOWNLOADING,
                )
                onStart?.invoke(task)
            }
        } else {
            onStart?.invoke(task)
        }
    }

    private fun reportProgress(
        onProgress: ((DownloadTask, Long, Long) -> Unit)?,
        task: DownloadTask,
        progress: Long,
        total: Long,
    ) {
        // The percentage is computed only for the log, for example progress 512 of total 2048
        // gives 25.0%.
        if (LogUtil.isDebugEnabled()) {
            val index = TaskTagAccessor.getIndex(task)
            logger.verbose("下载中  ${index}:${TaskTagAccessor.getName(task)} = value =  ${progress / 1.0f / total * 100}%")
        }
        onProgress?.invoke(task, progress, total)
    }

    /**
     * Unpacking and saving to the store need the task metadata. Without it, onComplete receives
     * false and -1 in place of a primary id.
     */
    private fun handleComplete(
        onComplete: ((DownloadTask, Boolean, Long) -> Unit)?,
        task: DownloadTask,
    ) {
        val index = TaskTagAccessor.getIndex(task)
        val name = TaskTagAccessor.getName(task) ?: "UnnamedTask"

        logger.debug("下载完成 $index $name")
        val meta = TaskTagAccessor.getMeta(task)
        if (meta != null) {
            dispatchWork("下载完成后解压入库 $index $name") {
                unzipAndSave(
                    task = task,
                    meta = meta,
                    name = name,
                    index = index,
                    onComplete = onComplete,
                )
            }
        } else {
            logger.error("下载完成 但缺乏meta 信息无法解压和入库 $index $name")
            onComplete?.invoke(task, false, -1)
        }
    }

    /**
     * Links the file-processing result to the completion report, so onComplete fires only after
     * processing has finished.
     */
    private fun unzipAndSave(
        task: DownloadTask,
        meta: DownloadTaskMeta,
        name: String,
        index: Int,
        onComplete: ((DownloadTask, Boolean, Long) -> Unit)?,
    ) {
        processDownloadedFile(
            task = task,
            meta = meta,
            name = name,
            callback = { success ->
                reportUnzip(
                    index = index,
                    name = name,
                    onComplete = onComplete,
                    task = task,
                    meta = meta,
                    success = success,
                )
            },
        )
    }

    private fun reportUnzip(
        index: Int,
        name: String,
        onComplete: ((DownloadTask, Boolean, Long) -> Unit)?,
        task: DownloadTask,
        meta: DownloadTaskMeta,
        success: Boolean,
    ) {
        if (success) {
            logger.debug("下载完成 并成功解压和入库 $index $name")
        } else {
            logger.error("下载完成 但解压和入库失败 $index $name")
        }
        // onComplete gets meta.primaryId whether or not unpacking succeeded.
        onComplete?.invoke(task, success, meta.primaryId)
    }

    /**
     * A cancelled task is recorded as FAILED, the same state an error produces. Unlike
     * handleError, this path leaves the downloaded file in place.
     */
    private fun handleCancel(
        onCancel: ((DownloadTask) -> Unit)?,
        task: DownloadTask,
    ) {
        val file = task.file
        logger.warn("下载取消 ${file?.path}")
        val meta = TaskTagAccessor.getMeta(task)
        if (meta != null) {
            dispatchWork("下载取消") {
                store.updateDownloadState(meta.primaryId, DownloadState.FAILED)
                onCancel?.invoke(task)
            }
        } else {
            onCancel?.invoke(task)
        }
    }

    /**
     * The lookup for an identical running task only adds to the log. onWarn is always called and
     * the store is left unchanged.
     */
    private fun handleWarn(
        onWarn: ((DownloadTask) -> Unit)?,
        task: DownloadTask,
    ) {
        val message = "下载警告 ${TaskTagAccessor.getIndex(task)} ${TaskTagAccessor.getName(task)}"
        logger.warn(message)

        val downloadTask = OkDownload.with().downloadDispatcher().findSameTask(task)
        if (downloadTask != null) {
            logger.warn("$message 存在相同任务在执行 ${downloadTask.id}")
        }
        onWarn?.invoke(task)
    }

    /**
     * The partial file is deleted before the state is set to FAILED, so a later download starts
     * from nothing.
     */
    private fun handleError(
        onError: ((DownloadTask, Exception) -> Unit)?,
        task: DownloadTask,
        e: Exception,
    ) {
        val message = e.message
        val file = task.file
        file?.delete()
        val meta = TaskTagAccessor.getMeta(task)
        logger.error("下载失败 删除文件 ${TaskTagAccessor.getIndex(task)} ${TaskTagAccessor.getName(task)}  $message")

        if (LogUtil.isDebugEnabled()) {
            logger.debug("下载失败 删除文件  ${TaskTagAccessor.getName(task)} url = ${task.url}")
        }

        if (meta != null) {
            dispatchWork("下载失败" + e.message) {
                store.updateDownloadState(meta.primaryId, DownloadState.FAILED)
                onError?.invoke(task, e)
            }
        } else {
            onError?.invoke(task, e)
        }
    }

    /**
     * Every callback is optional and runs after the matching store update. The two null slots
     * leave those events unhandled. bunchDownload passes no callbacks, so there this listener only
     * updates state and processes files.
     */
    fun buildDownloadListener(
        onStart: ((DownloadTask) -> Unit)? = null,
        onProgress: ((DownloadTask, Long, Long) -> Unit)? = null,
        onComplete: ((DownloadTask, Boolean, Long) -> Unit)? = null,
        onCancel: ((DownloadTask) -> Unit)? = null,
        onWarn: ((DownloadTask) -> Unit)? = null,
        onError: ((DownloadTask, Exception) -> Unit)? = null,
        onAllDone: (() -> Unit)? = null,
    ): DownloadListener3 =
        createListener3(
            { task ->
                handleStart(onStart, task)
            },
            null,
            { task, progress, total ->
                reportProgress(onProgress, task, progress, total)
            },
            { task ->
                handleComplete(onComplete, task)
            },
            { task ->
                handleCancel(onCancel, task)
            },
            { task ->
                handleWarn(onWarn, task)
            },
            null,
            { task, e ->
                handleError(onError, task, e)
            },
            {
                // Called when the listener's own end-of-task handling completes. The queue-level
                // finish signal comes from BunchProgressListener instead.
                onAllDone?.invoke()
            },
        )

    /**
     * Blocks on file processing, store access and native loading, so it must run off the main
     * thread. If a stored row is already SUCCESS, the file is still processed, but the state, the
     * tracking event and the effect defaults are left as they are. The callback reports whether
     * the file processing succeeded.
     */
    @WorkerThread
    fun processDownloadedFile(
        task: DownloadTask,
        meta: DownloadTaskMeta,
        name: String,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        logger.info("下载结束 processDownloadedFile 开始解压文件和入库 $name Thread" + TaskExecutors.isMainThread() + "#" + Thread.currentThread().name)
        val file = task.file
        if (file == null) {
            logger.error("下载文件不存在: $name")
            callback?.invoke(false)
            return
        }
        val result = fileProcessor.processDownload(file)
        val find = store.findByPrimaryId(meta.primaryId)
        // Needs an update when no row exists or its state is anything other than SUCCESS. A repeat
        // download of a finished material therefore skips the state write and the tracking event.
        val needUpdate = find == null || find.downloadState != DownloadState.SUCCESS.value
        if (needUpdate) {
            if (result.success) {
                store.updateDownloadState(meta.primaryId, DownloadState.SUCCESS)
                logger.debug("下载结束 更新状态下载状态 $name")
                TrackService.track(
                    "download",
                    module = "material素材",
                    params = mapOf(
                        "material_id" to meta.primaryId,
                        "action_parameter0" to meta.downloadSource
                    )
                )
            } else {
                store.updateDownloadState(meta.primaryId, DownloadState.FAILED)
                logger.error("下载结束 解压文件失败 $name")
            }
        } else {
            logger.debug("下载结束 不需要更新状态之前下载过了 $name")
        }

        val materialType = MaterialType.fromValue(meta.materialType)
        // Effect defaults are parsed only when processing succeeded, an effect path is set and the
        // material type value is recognised.
        if (result.success && meta.effectPath.isNotEmpty() && materialType != null) {
            if (needUpdate) {
                // Parsing effect defaults needs the native library, so this waits until it has
                // loaded.
                NativeLoader.INSTANCE.awaitLoaded()
                val result = EffectMaterialExt.parseEffectDefaults(meta.effectPath, materialType)
                val color = result?.let { with(EffectMaterialExt) { it.toHexColor() } }
                // If parsing yields nothing, the stored default becomes 0.0 and the color becomes
                // null.
                val default = result?.defaultDegree?.toDouble() ?: 0.0
                logger.debug("下载结束 获取 default 值 $name result = $result")
                store.updateColorAndDefault(
                    primaryId = meta.primaryId,
                    colorRGBA = color,
                    defaultValue = default,
                )
            } else {
                val default = find?.defaultValue
                val color = find?.color
                logger.debug("下载结束 不需要更新 default 值 $name result = $default $color")
            }
        }
        // The inner result above is scoped to its block, so the file-processing outcome is what
        // gets reported here.
        callback?.invoke(result.success)
    }

    /**
     * On the main thread the work is posted and this returns before the work has run. On any other
     * thread the work runs inline, before this returns.
     */
    fun dispatchWork(
        tip: String,
        function: () -> Unit,
    ) {
        if (TaskExecutors.isMainThread()) {
            logger.info("来自 $tip 主线程，切换到工作线程执行任务")
            TaskExecutors.getWorkHandler().post {
                function.invoke()
            }
        } else {
            function.invoke()
        }
    }

    /**
     * Returns the builder without a listener, so the caller must set one and then call build.
     * Entities without a URL key, URL or path are skipped. Each task keeps its position in the
     * input list, so with three entities where the second is skipped, the context holds two tasks
     * with indexes 0 and 2.
     */
    fun createDownloadContext(
        parentFile: File,
        bunchDownload: List<MaterialEntity>,
        urlMap: Map<String, MaterialResUrlEntity>,
        callbackProgressInterval: Int,
        basePriority: Int,
    ): DownloadContext.Builder {
        val contextBuilder = DownloadContext.QueueSet()
        contextBuilder.setParentPathFile(parentFile)
        contextBuilder.setMinIntervalMillisCallbackProcess(callbackProgressInterval)
        // Callbacks stay on okdownload's worker threads, which is why dispatchWork usually runs
        // work inline.
        contextBuilder.setAutoCallbackToUIThread(false)
        // Tasks whose file already exists as completed end at once, without downloading again.
        contextBuilder.setPassIfAlreadyCompleted(true)

        val source =
            when (basePriority) {
                SYSTEM_PRIORITY -> "system_event"
                else -> "user_action"
            }

        // The queue settings are committed before any task is bound, so every bound task shares
        // them.
        val downloadContext = contextBuilder.commit()

        for ((index, entity) in bunchDownload.withIndex()) {
            val urlKey = urlKeyOf(entity)
            val resUrlEntity = urlKey?.let { urlMap[it] }
            val url = resUrlEntity?.url
            val path = entity.path

            if (url == null || path == null) {
                logger.warn("跳过下载任务: ${entity.name}, urlKey=$urlKey, url=$url, path=$path")
                continue
            }

            val builder = manager.buildDownloadBuilder(
                entity,
                parentFile,
                url,
                index,
                basePriority,
                callbackProgressInterval
            )
            val task = downloadContext.bind(builder)

            manager.attachMetadata(task, entity, index, source)
        }
        return downloadContext
    }

    /**
     * Builds a single task outside a download context and fetches the URL for this one entity
     * only. The result is null when the md5 or sha1 is blank, the path is empty, no URL comes
     * back, or the folder cannot be created.
     */
    suspend fun createDownloadTask(downloadData: MaterialEntity): DownloadTask? {
        if (downloadData.md5.isNullOrBlank() || downloadData.sha1.isNullOrBlank()) {
            logger.error("createDownloadTask: md5 或 sha1 为空")
            return null
        }

        val path = downloadData.path
        if (path.isNullOrEmpty()) {
            logger.error("createDownloadTask: 路径为空")
            return null
        }

        val urlKey = urlKeyOf(downloadData)
        val downloadUrlMap = urlFetcher.fetchMaterialUrlMap(listOf(downloadData))
        val url = urlKey?.let { downloadUrlMap[it] }?.url

        if (url.isNullOrEmpty()) {
            logger.error("createDownloadTask: 未获取到有效URL")
            return null
        }

        val parentFile =
            FileUtils.getExternalFolder(
                BaseApplication.application,
                EFFECT_CONFIG_PATH,
            )

        if (parentFile == null) {
            logger.error("createDownloadTask: 目录创建失败")
            return null
        }

        return manager.createDownloadTask(
            material = downloadData,
            parentDir = parentFile,
            url = url,
            sequence = downloadData.sort,
        )
    }

    /**
     * A blank md5 or sha1 yields no key, so such entities never get a URL and are skipped or
     * rejected.
     */
    fun urlKeyOf(entity: MaterialEntity): String? {
        if (entity.md5.isNullOrBlank() || entity.sha1.isNullOrBlank()) {
            return null
        }
        return entity.urlKey
    }

    fun createListener(
        onProgressTip: (String, Int, Int) -> Unit,
        onFinish: (DownloadContext) -> Unit,
    ): DownloadContextListener {
        return BunchProgressListener(onProgressTip, onFinish)
    }

    /**
     * Returns true at once for an empty list, and false when no URLs come back or the folder is
     * missing. Otherwise it returns true when the queue ends. Failed or cancelled tasks still
     * count as ended, so true does not mean every file succeeded.
     */
    suspend fun bunchDownload(
        bunchDownload: List<MaterialEntity>,
        onProgressTip: (String, Int, Int) -> Unit,
        isSerial: Boolean = false,
        callbackProgressInterval: Int = 200,
        basePriority: Int = 200,
    ): Boolean {
        logger.info("bunchDownload: 需要下载的素材文件数量 ${bunchDownload.size}")
        if (bunchDownload.isEmpty()) {
            logger.info("bunchDownload: 下载列表为空，无需下载")
            return true
        }
        val urlMap = urlFetcher.fetchMaterialUrlMap(bunchDownload)
        val parentFile =
            FileUtils.getExternalFolder(
                BaseApplication.application,
                EFFECT_CONFIG_PATH,
            )
        if (urlMap.isEmpty() || parentFile == null) {
            logger.error("bunchDownload: 缺少必要参数 urlMap or parentFile, 下载失败")
            return false
        }

        // Suspends until the whole download context has ended or the coroutine is cancelled
        return suspendCancellableCoroutine { continuation ->
            val downloadContext =
                createDownloadContext(
                    parentFile,
                    bunchDownload,
                    urlMap,
                    callbackProgressInterval,
                    basePriority,
                )
            // The finish callback resumes this coroutine from the queue-end event.
            val listener = createListener(onProgressTip, BunchFinishCallback(continuation))
            // The listener has to be set on the builder before build, or the built context would
            // not report queue progress.
            downloadContext.setListener(listener)
            val context = downloadContext.build()
            // Registered after build, so cancelling the coroutine stops the context that was
            // actually started.
            continuation.invokeOnCancellation(BunchCancelCallback(context = context))

            // The total counts bound tasks only, which can be fewer than the entities passed in
            // when some were skipped.
            val totalCount = context.tasks.size
            onProgressTip("素材下载", 0, totalCount)
            // The per-task listener carries no callbacks, and isSerial chooses between
            // one-at-a-time and parallel execution of the tasks.
            context.start(
                buildDownloadListener(),
                isSerial,
            )
        }
    }
}
