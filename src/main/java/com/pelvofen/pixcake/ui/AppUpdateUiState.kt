/*
 * Update prompt state whose defaults are hidden, unforced, with empty strings and a null title.
 */
package com.pelvofen.pixcake.ui

data class AppUpdateUiState(
    val url: String = "",
    val apkName: String = "",
    val title: String? = null,
    val content: String = "",
    val force: Boolean = false,
    val show: Boolean = false,
)
