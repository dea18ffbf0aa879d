package com.pelvofen.pixcake.ui.personal

/**
 * About页面状态
 */
data class AboutUiState(
    val termsTime: String = "",
    val termsUrl: String = "",
    val privacTime: String = "",
    val privacUrl: String = "",
    val opensourceUrl: String = ""
)
