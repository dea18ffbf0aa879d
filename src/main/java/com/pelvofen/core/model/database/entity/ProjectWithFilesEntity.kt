/*
 * Room relation result that pairs one project row with every file row whose project_id matches it.
 */
package com.pelvofen.core.model.database.entity

import androidx.room.Embedded
import androidx.room.Relation

data class ProjectWithFilesEntity(
    @Embedded
    val projectEntity: ProjectEntity,

    @Relation(
        parentColumn = "project_id",
        entityColumn = "project_id"
    )
    val files: List<FileEntity>
)
