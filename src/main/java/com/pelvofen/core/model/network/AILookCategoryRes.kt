/*
 * Look category response; id is required, while name and sort may be null.
 */
package com.pelvofen.core.model.network

data class AILookCategoryRes(
    val id: Int,
    val name: String?,
    val sort: Int?,
)
