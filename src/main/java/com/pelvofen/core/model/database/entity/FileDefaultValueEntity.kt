/*
 * Three columns: an integer flag, a float value and an optional type.
 */
package com.pelvofen.core.model.database.entity

import androidx.room.ColumnInfo

data class FileDefaultValueEntity(
    @ColumnInfo(name = "flag")
    val flag: Int,
    @ColumnInfo(name = "value")
    val value: Float,
    @ColumnInfo(name = "type")
    val type: String? = null
)
