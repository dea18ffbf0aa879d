/*
 * Holds one login attempt's outcome for the UI; the defaults describe a success with no error.
 */
package com.pelvofen.pixcake.ui.login

data class LoginResultUiState(
    val isSuc: Boolean = true,
    val errorMsg: String? = null,
    val isAccountError: Boolean = false,
    val errorEventId: Long = 0L,
    val recoverToken: String? = null
)
