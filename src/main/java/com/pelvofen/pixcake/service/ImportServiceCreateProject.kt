/*
 * Builds a ProjectEntity from the given id, name and offline flag, saves it through the project
 * DAO, and returns it.
 */
package com.pelvofen.pixcake.service

import app.common.AppConfig
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.ProjectEntity

suspend fun createProjectEntity(projectId: Long, projectName: String, isOfflineCreate: Boolean): ProjectEntity {
    val helper = AppConfig.HELPER
    // Both the create and update times are read from helper.serverTimeMillis.
    val projectEntity = ProjectEntity(
        projectId,
        projectName,
        createTime = helper.serverTimeMillis,
        updateTime = helper.serverTimeMillis,
        isOfflineCreate = isOfflineCreate
    )
    val projectDao = DBHelper.getProjectDao()
    projectDao.saveProject(projectEntity)
    // Returns the instance passed to saveProject; nothing is read back from the database.
    return projectEntity
}
