/*
 * Loads every export task from the database on the IO dispatcher, fills in each task's total,
 * failed and done item counts, and publishes the results as ExportFailReasonDesc wrappers through
 * a StateFlow. Deleting a task removes its database row and its items, then republishes the list
 * without it.
 */
package com.pelvofen.pixcake.ui.export.list

import androidx.lifecycle.viewModelScope
import app.log.logNoOp
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.core.database.DBHelper
import export.ExportFailReasonDesc
import com.pelvofen.core.model.ExportItemState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ExportListViewModel : BindingViewModel() {

    val exportList = MutableStateFlow<MutableList<ExportFailReasonDesc>>(mutableListOf())

    init {
        initExportList()
    }

    /**
     * The export row is deleted before its items. If deleteById returns 0, the flow keeps its old
     * list even though matching items may still have been deleted.
     */
    fun deleteExportTask(exportId: Long) = viewModelScope.launch(Dispatchers.IO) {
        val result = DBHelper.getExportDao().deleteById(exportId)
        logNoOp("deleteExportTask: $exportId - deleteExportNum: $result")

        val itemResult = DBHelper.getExportItemDao().deleteItemsByExport(exportId)
        logNoOp("deleteExportTask, deleteItemNum: $itemResult")

        // Copies the current value so the list already held by collectors is not mutated in place.
        val newList = exportList.value.toMutableList()
        newList.removeIf { it.exportEntity.exportId == exportId }

        // Only publish the trimmed list when the export record was actually deleted
        if (result > 0) {
            exportList.emit(newList)
        }
    }


    fun initExportList() = viewModelScope.launch(Dispatchers.IO) {
        val dbList = DBHelper.getExportDao().getAll()
        val tasks = dbList.map { task ->
            val items = DBHelper.getExportItemDao().getExportItems(task.exportId)
            // With 5 items where 1 is FAILED and 3 are DONE, the counts are total 5, failed 1 and
            // done 3. Items in any other state count only toward the total.
            task.totalCount = items.size
            task.failedCount = items.count { it.state == ExportItemState.FAILED }
            task.doneCount = items.count { it.state == ExportItemState.DONE }
            ExportFailReasonDesc(task)
        }
        exportList.emit(tasks.toMutableList())
    }
}
