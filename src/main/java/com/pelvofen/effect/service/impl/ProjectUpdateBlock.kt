/*
 * Holds one ProjectEntity and, inside a coroutine, writes it through the project DAO's
 * updateProject.
 */
package com.pelvofen.effect.service.impl

import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.ProjectEntity

private class ProjectUpdateBlock(
    private val entity: ProjectEntity,
) {

    suspend fun run() {
        val dao = DBHelper.getProjectDao()
        dao.updateProject(entity)
    }
}
