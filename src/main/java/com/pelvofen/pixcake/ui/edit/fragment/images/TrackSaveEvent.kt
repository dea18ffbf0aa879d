/*
 * Collects the fragment's project id and current filter flags, and counts the matching files with
 * a database query. It then sends one "selector" save event carrying that count and a description
 * of the filters. Being suspend, it must be called from a coroutine.
 */
package com.pelvofen.pixcake.ui.edit.fragment.images

import com.pelvofen.core.database.DBHelper
import com.pelvofen.pixcake.service.Tracker

/**
 * 保存事件统计扩展函数
 */
suspend fun ImageFilterFragment.trackSaveEvent() {
    val projectId = getProjectId()
    val filterEntity = getFilterEntity()
    
    // The thirteen flags are passed by position, and all are Booleans. A reordering would still
    // compile but would query the wrong filters.
    val list = DBHelper.fileDao.getFilterFiles(
        projectId,
        filterEntity.filterJPG,
        filterEntity.filterRAW,
        filterEntity.filterOtherFormat,
        filterEntity.filterEdit,
        filterEntity.filterUnEdit,
        filterEntity.filterExport,
        filterEntity.filterUnExport,
        filterEntity.filterMark0,
        filterEntity.filterMark1,
        filterEntity.filterMark2,
        filterEntity.filterMark3,
        filterEntity.filterMark4,
        filterEntity.filterMark5
    )
    
    // A null project id is sent as an empty string. action_parameter1 holds the matched file count
    // as text.
    val analyticsData = mapOf(
        "project_id" to (projectId ?: ""),
        "action_position" to getActionPosition(),
        "action_type" to "save",
        "action_json" to getFilterDescription(filterEntity),
        "action_parameter1" to list.size.toString()
    )
    
    Tracker.trackEvent("selector", data = analyticsData)
}
