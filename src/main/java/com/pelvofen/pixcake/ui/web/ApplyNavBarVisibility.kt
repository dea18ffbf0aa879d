package com.pelvofen.pixcake.ui.web

internal fun WebViewService.applyNavBarVisibility(navBarMap: Map<String, Any?>) {
    reloadSignal.post(navBarMap["show"] == true)
}
