/*
 * Envelope for a preset category list; message and data may be null.
 */
package com.pelvofen.core.model.network

data class PresetCategoryResp(
    val code: Int,
    val message: String?,
    val data: List<PresetCategoryDto>?
)
