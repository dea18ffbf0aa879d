package com.pelvofen.pixcake.ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import com.therouter.TheRouter
import com.pelvofen.pixcake.ui.schema.SchemaRouterDispatcher
import java.util.Locale
import app.media.LogUtil
import app.prefs.AppPrefs

/**
 * Only names with a non-null value are kept, and a repeated name keeps the first value
 * getQueryParameter returns. A Uri with no query gives an empty map.
 */
fun parseQueryParams(uri: Uri): HashMap<String, String> {
    val queryParams = HashMap<String, String>()

    for (paramName in uri.queryParameterNames) {
        try {
            uri.getQueryParameter(paramName)?.let { paramValue ->
                queryParams[paramName] = paramValue
            }
        } catch (e: Exception) {
            // A failure on one name is logged, and the loop then moves on to the next name.
            LogUtil.errorTagged("ContextExt", "Error: ${e.message}")
            LogUtil.errorTagged("ContextExt", "extraSchemaParameter 解析参数失败")
        }
    }
    return queryParams
}

fun Context.openDefaultWebView() {
    // Opens the same webview route, with the USB guide URL stored in AppPrefs.
    val router = TheRouter.build("pixcakemobile://webview")
        .withString("url", AppPrefs.cameraUsbGuideUrl)
    router.navigation(this)
}

/**
 * 打开链接：pixcakemobile 协议交给 schema 分发，其余用内置 WebView 打开
 * @receiver Context
 * @param url String
 */
fun Context.openUrl(url: String) {
    val uri = when {
        // An empty or unparsable string becomes Uri.EMPTY. Its scheme is null, so it falls through
        // to the webview branch.
        url.isEmpty() -> Uri.EMPTY
        else -> try {
            url.toUri()
        } catch (e: Exception) {
            LogUtil.errorTagged("ContextExt", "Error: ${e.message}")
            Uri.EMPTY
        }
    }
    if (uri.scheme == "pixcakemobile") {
        val schemaRouter = SchemaRouterDispatcher.getInstance()
        schemaRouter.dispatch(uri, this)
    } else {
        // The raw string is passed, not the parsed uri.
        val router = TheRouter.build("pixcakemobile://webview")
            .withString("url", url)
        router.navigation(this)
    }
}

fun Context.openWebViewUrl(url: String) {
    val router = TheRouter.build("pixcakemobile://webview")
        .withString("url", url)
    router.navigation(this)
}

/**
 * 统一跳转外部浏览器打开网页
 */
fun Context.openExternalWeb(url: String) {
    if (url.isBlank()) {
        LogUtil.warnTagged("ContextExt", "openExternalWeb: empty url")
        return
    }
    try {
        val uri = try {
            url.toUri()
        } catch (ignored: Exception) {
            Uri.parse(url)
        }
        // The scheme is lowercased so "HTTPS" still matches. A null or other scheme goes to
        // openUrl.
        when (uri.scheme?.lowercase(Locale.ROOT)) {
            "http", "https" -> {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // NEW_TASK lets the receiver be a non-Activity context, such as the application.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    LogUtil.errorTagged("ContextExt", "openExternalWeb: failed to start external browser. e=${e.message}")
                }
            }

            else -> {
                // 非web协议：走应用内扩展schema/WebView打开
                openUrl(url)
            }
        }
    } catch (e: Exception) {
        // Only the host is logged, and "unknown" is used if parsing fails again.
        val host = try {
            Uri.parse(url).host
        } catch (ignored: Exception) {
            "unknown"
        }
        LogUtil.errorTagged("ContextExt", "openExternalWeb: exception, host=$host, e=${e.message}")
    }
}
