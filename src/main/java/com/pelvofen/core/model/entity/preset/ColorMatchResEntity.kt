/*
 * Holds color match counts; its failedCount is added into an import's failure total.
 */
package com.pelvofen.core.model.entity.preset

data class ColorMatchResEntity(
    val upperLimit: Int,
    val failedCount: Int,
    val riskyCount: Int,
)
