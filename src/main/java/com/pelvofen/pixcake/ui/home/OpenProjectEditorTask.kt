/*
 * Loads the project by id, then opens its editor only while the fragment still has an activity;
 * otherwise it returns without navigating.
 */
package com.pelvofen.pixcake.ui.home

import com.pelvofen.core.database.DBHelper
import app.log.logRaw
import app.ralvenix.ProjectEditorNavigator

suspend fun openProjectEditorTask(
    homeFragment: HomeFragment,
    projectId: Long
) {
    logRaw("跳编辑页  1.创建项目")
    val project = DBHelper.getProjectDao().getProjectById(projectId)
    val context = homeFragment.activity
    if (context != null) {
        ProjectEditorNavigator.openProjectEditor(context, project, null)
    }
}
