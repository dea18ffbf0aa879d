/*
 * Pairs the nullable android_h5_url string with a nullable show flag; both default to null.
 */
package com.pelvofen.core.model.network

data class UrlItem(
    val android_h5_url: String? = null,
    var show: Boolean? = null
)
