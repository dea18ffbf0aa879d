package com.pelvofen.pixcake.ui.edit.panel.vm.material.download

/**
 * 下载任务元数据
 *
 * @property effectPath 素材路径
 * @property materialType 素材类型
 * @property primaryId 素材主键ID
 * @property downloadSource 下载来源
 */
data class DownloadTaskMeta(
    val effectPath: String,
    val materialType: Int,
    val primaryId: Long,
    val downloadSource: String = "user_action"
) {

    /**
     * The default downloadSource matches attachMetadata's default, so both record "user_action".
     */
    companion object {
        const val META_TAG_NAME = "download_task_meta"
    }
}
