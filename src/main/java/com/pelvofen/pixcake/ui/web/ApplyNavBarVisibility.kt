/*
 * Emits into reload whether the map's "show" entry is exactly Boolean true, without suspending.
 */
package com.pelvofen.pixcake.ui.web

internal fun WebViewService.applyNavBarVisibility(navBarMap: Map<String, Any?>) {
    reload.tryEmit(navBarMap["show"] == true)
}
