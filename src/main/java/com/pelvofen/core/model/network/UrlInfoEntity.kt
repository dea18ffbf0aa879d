/*
 * Wraps a single nullable url, null unless supplied.
 */
package com.pelvofen.core.model.network

data class UrlInfoEntity(
    var url: String? = null,
)
