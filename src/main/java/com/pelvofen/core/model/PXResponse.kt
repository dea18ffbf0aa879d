/*
 * Carries a response code with an optional message and untyped payload.
 */
package com.pelvofen.core.model

data class PXResponse(
    val code: Int,
    val message: String = "",
    val data: Any? = null
)
