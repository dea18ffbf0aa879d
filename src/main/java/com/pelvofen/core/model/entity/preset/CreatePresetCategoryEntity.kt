/*
 * Pairs a numeric id with a name for a created preset category.
 */
package com.pelvofen.core.model.entity.preset

data class CreatePresetCategoryEntity(
    val id: Int,
    val name: String,
)
