package com.pelvofen.pixcake.ui.personal

/**
 * About页面状态
 */
data class AboutUiState(
    val terms_time: String = "",
    val terms_url: String = "",
    val privac_time: String = "",
    val privac_url: String = "",
    val opensource_url: String = ""
)
