/*
 * Suspends to emit into pageFinished whether the map's "show" entry is exactly Boolean true.
 */
package com.pelvofen.pixcake.ui.web

internal suspend fun WebViewService.applyShareButtonVisibility(shareButtonMap: Map<String, Any?>) {
    pageFinished.emit(shareButtonMap["show"] == true)
}
