/*
 * Menu entry with contents, an optional action callback and mutable selection state.
 */
package com.pelvofen.core.model

data class AlerterMenuItem(
    val contents: List<Any>,
    val action: (() -> Unit)? = null,
    var isSelected: Boolean = false
)
