// Stand-in for JsBridge's BridgeWebView (package com.github.lzyzsd.jsbridge), which no registry
// here serves: used as the page's WebView, so a plain WebView.
package com.github.lzyzsd.jsbridge

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

open class BridgeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs)
