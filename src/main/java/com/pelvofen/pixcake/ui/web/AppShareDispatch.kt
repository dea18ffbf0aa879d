/*
 * Forwards a share request of the given action and data to shareToPlatform.
 */
package com.pelvofen.pixcake.ui.web

internal fun WebViewService.appShareDispatch(
    type: ShareBottomDialog.ShareAction,
    map: Map<String, Any?>,
) {
    shareToPlatform(type, map)
}
