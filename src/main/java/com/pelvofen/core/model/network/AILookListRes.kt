/*
 * Minimal look list entry that holds only an id and its sort order.
 */
package com.pelvofen.core.model.network

data class AILookListRes(
    val id: Long,
    val sort: Int,
)
