/*
 * Wraps a single share token string in an immutable value compared by content.
 */
package com.pelvofen.core.model.entity.preset

data class SharePresetEntity(
    val share_token: String
)
