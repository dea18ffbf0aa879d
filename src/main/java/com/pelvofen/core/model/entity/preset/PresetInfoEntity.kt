/*
 * Holds one preset record as immutable values: identifiers, display text, numeric type, ordering
 * and version fields, plus date fields kept as unparsed strings.
 */
package com.pelvofen.core.model.entity.preset

data class PresetInfoEntity(
    val id: Int,
    val userId:Int,
    val classId: Int,
    val name: String,
    val iconUrl: String,
    val info: String,
    val info1: String,
    val type: Int,
    val order: Int,
    val minVersion: Int,
    val maxVersion: Int,
    val fromId: Int,
    val createdAt: String,
    val updatedAt: String,
    val deletedAt: String,

)
