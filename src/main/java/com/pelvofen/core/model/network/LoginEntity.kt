/*
 * Login response envelope; data is nullable, so it can be absent.
 */
package com.pelvofen.core.model.network

data class LoginEntity(
    val code: Int,
    val data: LoginModel?,
    val error: String,
    val message: String,
    val toast_type: Int
)
