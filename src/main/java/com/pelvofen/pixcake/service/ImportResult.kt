/*
 * Pairs an imported FileEntity with an error code; both default to null.
 */
package com.pelvofen.pixcake.service

import com.pelvofen.core.model.database.entity.FileEntity

data class ImportResult(
    val fileEntity: FileEntity? = null,
    val errorCode: Int? = null
)
