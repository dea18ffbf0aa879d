/*
 * Room result that joins an export item with the file row sharing its file_id, or null when none
 * matches.
 */
package com.pelvofen.core.model.database.entity

import androidx.room.Embedded
import androidx.room.Relation

data class ExportItemWithFile(
    @Embedded
    val exportItemEntity: ExportItemEntity,
    @Relation(
        parentColumn = "file_id",
        entityColumn = "file_id"
    )
    val fileEntity: FileEntity?
)
