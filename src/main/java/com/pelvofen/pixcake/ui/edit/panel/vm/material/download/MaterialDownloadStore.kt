package com.pelvofen.pixcake.ui.edit.panel.vm.material.download

import androidx.annotation.WorkerThread
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.DownloadState
import com.pelvofen.core.model.database.entity.MaterialEntity
import log.LogProvider

/**
 * 素材下载存储层
 * 负责素材数据库操作
 */
internal class MaterialDownloadStore {
    // The DAO of the database open now: DBHelper switches files when the user changes
    private val dao get() = DBHelper.getMaterialDao()
    private val logger by lazy { LogProvider.create("MaterialCloudRes-Ext") }

    /**
     * 根据主键 ID 获取素材
     * @param primaryId 素材主键 ID
     * @return 素材实体，不存在或查询失败时返回 null
     */
    @WorkerThread
    fun findByPrimaryId(primaryId: Long): MaterialEntity? {
        // Errors are logged and turned into null, so "not found" and "query failed" look the same
        // to callers.
        return try {
            dao.getByPrimaryIdBlocking(primaryId)
        } catch (e: Exception) {
            logger.error("获取素材失败: primaryId=$primaryId", e)
            null
        }
    }

    /**
     * 检查素材是否已下载成功
     * @param primaryId 素材主键 ID
     * @return 下载成功返回 true，否则返回 false
     */
    @WorkerThread
    fun isDownloadSuccess(primaryId: Long): Boolean {
        // A missing row or a failed lookup counts as not downloaded.
        val entity = findByPrimaryId(primaryId) ?: return false
        // The entity stores the state's value, so the comparison uses value and not the enum.
        return entity.downloadState == DownloadState.SUCCESS.value
    }

    /**
     * 更新素材颜色和默认值
     * @param primaryId 素材主键 ID
     * @param colorRGBA 颜色字符串
     * @param defaultValue 默认值
     */
    @WorkerThread
    fun updateColorAndDefault(primaryId: Long, colorRGBA: String?, defaultValue: Double) {
        try {
            dao.updateColorAndDefaultNow(primaryId, colorRGBA, defaultValue)
            logger.info("更新颜色和默认值: primaryId=$primaryId, color=$colorRGBA, defaultValue=$defaultValue")
        } catch (e: Exception) {
            logger.error("更新颜色和默认值失败: primaryId=$primaryId", e)
            // Unlike reads, write failures are rethrown after logging so callers can react.
            throw e
        }
    }

    /**
     * 更新下载状态
     * @param primaryId 素材主键 ID
     * @param state 下载状态枚举
     */
    @WorkerThread
    fun updateDownloadState(primaryId: Long, state: DownloadState) {
        try {
            val rows = dao.updateDownloadState(primaryId, state.value)
            logger.info("更新下载状态: primaryId=$primaryId, state=$state, id=$rows")
        } catch (e: Exception) {
            logger.error("更新下载状态失败: primaryId=$primaryId, state=$state", e)
            // Rethrown for the same reason as the color update, so a failed state write is not
            // silently lost.
            throw e
        }
    }
}
