/*
 * Room data access for export items, one row per entry of an export: lookups by export and state,
 * inserts, state and result updates, and the needs_report flag used for reporting. The default
 * methods combine the generated queries. insertItemsAndUpdate writes the generated row ids back
 * onto the entities it was given. The batch update methods run single-row updates inside one Room
 * transaction, so a failure part way rolls back the whole batch. Callers choose whether a state
 * change also writes needs_report, because the two columns are updated separately.
 */
package com.pelvofen.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.pelvofen.common.defines.ResponseIndex
import com.pelvofen.core.model.ExportItemState
import com.pelvofen.core.model.database.entity.ExportItemEntity
import com.pelvofen.core.model.database.entity.ExportItemWithFile

@Dao
interface ExportItemDao {
    /**
     * Returns every item of one export in any state; an export with no rows gives an empty list.
     */
    @Query("SELECT * FROM export_item WHERE export_id = :exportId")
    suspend fun getExportItems(exportId: Long): List<ExportItemEntity>

    @Query("SELECT * FROM export_item WHERE export_id = :exportId AND state = :state")
    suspend fun getItemsByState(
            exportId: Long,
            state: ExportItemState
    ): List<ExportItemEntity>

    /**
     * Rows whose state is NULL are not returned either, since a comparison with NULL is never true
     * in SQL.
     */
    @Query("SELECT * FROM export_item WHERE export_id = :exportId AND state != :state")
    suspend fun getItemsNotInState(
        exportId: Long,
        state: ExportItemState
    ): List<ExportItemEntity>

    /**
     * 保存任务项
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(item: ExportItemEntity): Long

    /**
     * 批量保存任务项，并更新每个实体的 itemId
     * @param items 任务项列表
     */
    suspend fun insertItemsAndUpdate(items: List<ExportItemEntity>) {
        // Room returns the new row ids in the order of the input list, so ids[i] belongs to
        // items[i]; for example, three items given ids [7, 8, 9] get itemId 7, 8 and 9 in that
        // order.
        val ids = insertItems(items)
        // getOrNull skips any index past the end of the list, so a short list causes no exception.
        ids.forEachIndexed { index, id ->
            items.getOrNull(index)?.itemId = id
        }
    }

    /**
     * REPLACE deletes a row that conflicts, for example one with the same itemId, and inserts the
     * given entity in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItems(items: List<ExportItemEntity>): LongArray

    // 更新任务项状态和上报标记
    @Query("UPDATE export_item SET state = :state, needs_report = :needsReport WHERE item_id = :itemId")
    suspend fun updateStateAndReport(itemId: Long, state: ExportItemState, needsReport: Boolean)

    @Query("UPDATE export_item SET state = :state WHERE item_id = :itemId")
    suspend fun updateItemState(itemId: Long, state: ExportItemState)

    @Delete
    suspend fun deleteItem(item: ExportItemEntity)

    // 按项目删除导出项
    @Query("DELETE FROM export_item WHERE project_id = :projectId")
    suspend fun deleteItemsByProject(projectId: Long): Int

    /**
     * Returns the number of deleted rows, which is 0 when the export has no items.
     */
    @Query("DELETE FROM export_item WHERE export_id = :exportId")
    suspend fun deleteItemsByExport(exportId: Long): Int

    // 获取失败的导出项
    @Query("SELECT * FROM export_item WHERE export_id = :exportId AND state = :state")
    suspend fun getFailedItems(
            exportId: Long,
            state: ExportItemState = ExportItemState.FAILED
    ): List<ExportItemEntity>

    // 根据 itemId 更新 effect 字段
    @Query("UPDATE export_item SET effect = :effect WHERE item_id = :itemId")
    suspend fun updateEffect(itemId: Long, effect: String?)

    /**
     * 更新结果码信息
     */
    @Query("UPDATE export_item SET code_index = :codeIndex, code = :code, error_msg = :errorMsg WHERE item_id = :itemId")
    suspend fun updateResultCode(itemId: Long, codeIndex: ResponseIndex?, code: Int?, errorMsg: String?)

    // 获取需要上报的项
    @Query("SELECT * FROM export_item WHERE needs_report = 1")
    suspend fun getItemsNeedingReport(): List<ExportItemEntity>

    // 更新上报状态
    @Query("UPDATE export_item SET needs_report = :needsReport WHERE item_id = :itemId")
    suspend fun updateNeedsReport(itemId: Long, needsReport: Boolean)

    // 检查文件是否已关联项
    @Query("SELECT EXISTS(SELECT 1 FROM export_item WHERE file_id = :fileId)")
    suspend fun hasItemForFile(fileId: Long?): Boolean

    /**
     * 批量更新导出项状态
     */
    @Transaction
    suspend fun updateExportItemsState(
        entities: List<ExportItemEntity>,
        updateNeedsReport: Boolean = false
    ) {
        entities.forEach { entity ->
            updateExportItemState(entity, updateNeedsReport)
        }
    }

    /**
     * 更新导出项状态（如无需上报则只更新结状态 state）
     */
    @Transaction
    suspend fun updateExportItemState(
        entity: ExportItemEntity,
        updateNeedsReport: Boolean = false
    ) {
        // An item with an id of zero or less has no row to update, and a null state has nothing to
        // write, so both cases return without a database call.
        if (entity.itemId <= 0) return
        val entityState = entity.state ?: return
        // When the flag is false, only state is written and the stored needs_report keeps its
        // value; when it is true, the entity's needsReport overwrites it in the same statement.
        if (updateNeedsReport) {
            updateStateAndReport(
                itemId = entity.itemId,
                state = entityState,
                needsReport = entity.needsReport
            )
        } else {
            updateItemState(
                itemId = entity.itemId,
                state = entityState
            )
        }
    }

    /**
     * 批量更新导出项的上报状态
     */
    @Transaction
    suspend fun updateExportItemEntitysReport(
        entitys: List<ExportItemEntity>,
        needsReport: Boolean
    ) {
        // Writes the same flag to every given entity by its itemId; an id that matches no row
        // changes nothing.
        entitys.forEach {
            updateNeedsReport(it.itemId, needsReport)
        }
    }

    // 获取失败的导出项及其关联文件（事务）
    @Transaction
    @Query("SELECT * FROM export_item WHERE export_id = :exportId AND state = :state")
    suspend fun getFailedItemsWithFile(
        exportId: Long,
        state: ExportItemState = ExportItemState.FAILED
    ): List<ExportItemWithFile>
}
