/*
 * Holds a wired and a wireless link-guide URL, both typed as non-null strings.
 */
package com.pelvofen.core.model.network

data class LinkGuideUrlEntity(
    val wired: String,       // 必须非空校验
    val wireless: String      // 必须非空校验
)
