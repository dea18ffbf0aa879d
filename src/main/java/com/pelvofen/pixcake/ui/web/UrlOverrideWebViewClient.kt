/*
 * Routes every link navigation back into service.webView.loadUrl instead of letting the WebView
 * handle it.
 */
package com.pelvofen.pixcake.ui.web

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class UrlOverrideWebViewClient(private val service: WebViewService) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        service.webView.loadUrl(request?.url.toString())
        // True tells WebView that the load is handled here.
        return true
    }
}
