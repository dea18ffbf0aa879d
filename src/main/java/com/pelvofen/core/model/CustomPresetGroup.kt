/*
 * Pairs a preset category ID with its display name; both are required.
 */
package com.pelvofen.core.model

data class CustomPresetGroup(
    val cateID: String,
    val name: String,
)
