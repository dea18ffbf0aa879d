/*
 * Replies to the page's Share message with status 200, jsBody as its body and no callback id.
 */
package com.pelvofen.pixcake.ui.web

internal fun WebViewService.executeShareAction(jsBody: Map<String, Any?>) {
    // 通过 WebView 回调通知 JS
    respondToMessage(
        name = WebViewMessageName.Share,
        statusCode = 200,
        body = jsBody,
        callbackId = null,
    )
}
