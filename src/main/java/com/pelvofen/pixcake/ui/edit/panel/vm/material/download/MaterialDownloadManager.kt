/*
 * Builds OkDownload tasks for material entities and tags each task with the data that later code
 * needs to map it back to its material. createDownloadTask gets a configured builder from
 * buildDownloadBuilder, builds the task, and then runs attachMetadata, which writes a name, an
 * index and a DownloadTaskMeta through TaskTagAccessor. The order is fixed because the tags live
 * on the built task. A builder taken straight from buildDownloadBuilder carries no tags until
 * attachMetadata is run on the task it builds.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material.download

import com.liulishuo.okdownload.DownloadTask
import com.pelvofen.core.model.database.entity.MaterialEntity
import app.media.LogUtil
import java.io.File

/**
 * 素材下载扩展工具类
 * 提供 OkDownload 任务的创建、元数据附加和任务名称生成功能
 */
class MaterialDownloadManager {

    private val logger by lazy { LogUtil.taggedBuilder("MaterialCloudRes-Ext") }

    companion object {
        /** 默认优先级基数 */
        const val DEFAULT_CONNECTION_LIMIT = 200

        const val MAX_RETRY_LIMIT = 100

        const val DEFAULT_BUFFER_LIMIT = 200

        /** 默认线程数 */
        const val DEFAULT_THREAD_COUNT = 20

        /** 默认任务名称 */
        const val DEFAULT_TASK_NAME = "UnnamedTask"

    }


    /**
     * 附加元数据到下载任务
     * @param task 下载任务
     * @param material 素材实体
     * @param sequence 任务序号
     * @param downloadSource 下载来源标识
     */
    fun attachMetadata(
        task: DownloadTask,
        material: MaterialEntity,
        sequence: Int,
        downloadSource: String = "user_action"
    ) {
        // Example: name "Sky", sequence 3 and id 42 give "Sky-index=3-42"; a null name gives
        // "UnnamedTask-index=3-42".
        val taskName = "${material.name ?: DEFAULT_TASK_NAME}-index=$sequence-${material.id}"
        TaskTagAccessor.setName(task, taskName)
        TaskTagAccessor.setIndex(task, sequence)

        // A null path becomes an empty string, so meta never holds null; code that has only the
        // task can recover path, type and primary key through TaskTagAccessor.getMeta.
        val meta = DownloadTaskMeta(
            effectPath = material.path ?: "",
            materialType = material.materialType,
            primaryId = material.primaryId,
            downloadSource = downloadSource
        )
        TaskTagAccessor.setMeta(task, meta)

        logger.debug("附加元数据到任务: id=${task.id}, name=${material.name}, source=$downloadSource")
    }


    /**
     * 计算任务优先级
     * @param materialSort 素材排序值
     * @param priorityBase 基础优先级
     * @return 最终优先级数值
     */
    private fun computePriority(materialSort: Int, priorityBase: Int): Int {
        // With the default base 200, sort 5 gives 195 and sort 30 gives 170, so smaller sort
        // values yield larger priority numbers; a sort above the base gives a negative priority.
        return priorityBase - materialSort
    }

    /**
     * 创建下载任务（含元数据）
     * @param material 素材实体
     * @param parentDir 父目录
     * @param url 下载链接
     * @param sequence 任务序号
     * @param priorityBase 基础优先级
     * @param threadCount 线程数量
     * @return 配置完成的下载任务
     */
    fun createDownloadTask(
        material: MaterialEntity,
        parentDir: File,
        url: String,
        sequence: Int = 0,
        priorityBase: Int = DEFAULT_CONNECTION_LIMIT,
        threadCount: Int = DEFAULT_THREAD_COUNT
    ): DownloadTask {
        val taskBuilder = buildDownloadBuilder(
            material, parentDir, url, sequence, priorityBase, threadCount
        )
        // build() never returns null. Metadata is attached after the
        // build because it needs the task instance.
        val task = taskBuilder.build()!!
        // The source tag is always the default "user_action" here; to set another source, call
        // attachMetadata directly.
        attachMetadata(task, material, sequence)

        // Logs whether the target file is already on disk; with setPassIfAlreadyCompleted(true), a
        // task whose file has already completed can pass without downloading again.
        logger.info("创建下载任务: id=${task.id}, path=${task.file?.path}, exists=${task.file?.exists()}")
        return task
    }

    /**
     * 构建下载任务配置器
     */
    fun buildDownloadBuilder(
        material: MaterialEntity,
        parentDir: File,
        url: String,
        sequence: Int = 0,
        priorityBase: Int = DEFAULT_CONNECTION_LIMIT,
        threadCount: Int = DEFAULT_THREAD_COUNT
    ): DownloadTask.Builder {
        val targetFile = resolveTargetFile(parentDir, material)
        val taskPriority = computePriority(material.sort, priorityBase)

        // threadCount is passed as the minimum interval in milliseconds between progress
        // callbacks, so the default gives 20 ms; callbacks stay off the UI thread, and each task
        // uses one connection.
        val builder = DownloadTask.Builder(url, targetFile)
            .setConnectionCount(1)
            .setPreAllocateLength(false)
            .setMinIntervalMillisCallbackProcess(threadCount)
            .setAutoCallbackToUIThread(false)
            .setPassIfAlreadyCompleted(true)
            .setPriority(taskPriority)
        return builder
    }

    /**
     * 解析目标文件路径
     */
    private fun resolveTargetFile(cacheDir: File, material: MaterialEntity): File {
        val dirFile = File(cacheDir, material.path ?: "")
        // The result is parentDir/<path>/<id>.zip; for example, path "filters" and id 42 give
        // parentDir/filters/42.zip.
        return File(dirFile, "${material.id}.zip")
    }
}
