/*
 * Loads one export's failure details on an IO coroutine and publishes them through reasonList as
 * one list of mixed items: a summary header built from the export record, then one row per failed
 * item. The export id is read from saved state, and loading starts as soon as the view model is
 * built.
 */
package com.pelvofen.pixcake.ui.export.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.ExportItemState
import export.ExportFailItem
import export.ExportFailReasonDesc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ExportFailReasonViewModel(savedStateHandle: SavedStateHandle) : BindingViewModel() {

    companion object {
        const val KEY_EXPORT_ID = "keyExportId"
    }

    /**
     * Falls back to 0 when the key is absent from saved state.
     */
    val exportId: Long = savedStateHandle[KEY_EXPORT_ID] ?: 0

    // 失败列表
    val reasonList = MutableStateFlow<List<Any>>(ArrayList())

    init {
        initReasonList()
    }

    // 加载失败列表
    fun initReasonList() = viewModelScope.launch(Dispatchers.IO) {
        // With no matching export record, the coroutine ends and reasonList keeps its initial
        // empty list.
        val exportEntity = DBHelper.getExportDao().getById(exportId) ?: return@launch
        val itemDao = DBHelper.getExportItemDao()

        val exportItemList = itemDao.getExportItems(exportId)
        // Counts are recomputed from the item rows before the header wraps the entity; for
        // example, 10 items with 7 DONE and 2 failed give 10, 7 and 2.
        exportEntity.totalCount = exportItemList.size
        exportEntity.doneCount = exportItemList.count { it.state == ExportItemState.DONE }
        val failedItemList = DBHelper.getExportItemDao().getFailedItemsWithFile(exportId)
        exportEntity.failedCount = failedItemList.size

        val data = mutableListOf<Any>()
        data.add(ExportFailReasonDesc(exportEntity))
        failedItemList.forEach {
            // 获取文件名
            val fileName = it.fileEntity?.name ?: ""

            data.add(
                ExportFailItem(
                    fileName,
                    it.exportItemEntity
                )
            )
        }
        // The whole list is emitted at once, so observers never see the header without its rows.
        reasonList.emit(data)
    }

}
