/*
 * Sets up a BridgeWebView for in-app pages and answers what the page asks of the native side. JSON
 * messages reach handleMessage through the Bridge interface on a WebView background thread, so
 * anything that touches the view or the activity is moved to the UI thread or a lifecycleScope
 * coroutine. Results go back through respondToMessage with the page's callbackId. Payment, signing
 * and location requests are served only while isAppPage holds. A page's share request is only
 * surfaced through jsEvent; sharing itself runs from requestShareInfo or shareImage, and both end
 * in shareToPlatform. The hosting activity must forward file-chooser results to
 * onFileChooserResult and call destroy when done.
 */
package com.pelvofen.pixcake.ui.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.media.LogUtil
import app.prefs.AppPrefs
import com.blankj.utilcode.util.ClipboardUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.gson.Gson
import com.pelvofen.common.defines.AppUrls
import com.pelvofen.pixcake.service.AliPayService
import com.pelvofen.pixcake.service.DouYinSdkService
import com.pelvofen.pixcake.service.WXSdkService
import java.io.File
import app.extension.md5
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Names of the messages exchanged with the page's JavaScript. */
enum class WebViewMessageName(val value: String) {
    /**
     * Each value is the exact, case-sensitive name the page sends; from() returns null for an
     * unknown or missing name, and handleMessage answers that with 404.
     */
    SetTitle("setTitle"),
    Close("close"),
    NavBar("navBar"),
    ShareButton("shareButton"),
    Share("share"),
    Location("location"),
    OpenUrl("openUrl"),
    WxPay("wxPay"),
    AliPay("aliPay"),
    AliPaySign("aliPaySign"),
    WxPaySign("wxPaySign");

    companion object {
        fun from(value: String?): WebViewMessageName? = entries.firstOrNull { it.value == value }
    }
}

/**
 * Drives the in-app browser page: loads the url, follows the page title, and runs a small
 * JavaScript bridge. The page posts JSON messages `{"name", "body", "callbackId"}` through
 * `window.PixcakeBridge.postMessage(json)`; answers go back through
 * `window.PixcakeBridge.onMessage(json)` when the page defines it.
 *
 * State for the activity: [title] and [exitEvent] (LiveData), [reload] (navigation bar shown),
 * [pageFinished] (share button shown) and [jsEvent] (a share the page asked for).
 */
class WebViewService(
    private val activity: AppCompatActivity,
    val webView: BridgeWebView,
) {
    val context: Context get() = activity

    /**
     * Posted rather than set because bridge calls update it off the main thread; the page title is
     * posted when it arrives and again when loading finishes.
     */
    val title = MutableLiveData<String?>()
    val exitEvent = MutableLiveData<Unit>()

    /** Whether the navigation bar is shown, as the page last asked. */
    val reload = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 1)

    /** Whether the share button is shown, as the page last asked. */
    val pageFinished = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 1)

    /** A share the page asked for, with its data ("type" 1 shares images). */
    val jsEvent = MutableSharedFlow<Map<String, Any>>(extraBufferCapacity = 4)

    private val gson = Gson()
    /**
     * Takes a callback and must eventually call it with the location map; handleMessage passes a
     * callback that answers the page with code 200.
     */
    private var locationRequester: (((Map<String, Any>) -> Unit) -> Unit)? = null
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    init {
        setup()
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setup() {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                title.postValue(view?.title)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, newTitle: String?) {
                title.postValue(newTitle)
            }

            override fun onShowFileChooser(
                view: WebView?,
                callback: ValueCallback<Array<Uri>>?,
                params: FileChooserParams?,
            ): Boolean {
                // Only one chooser can be pending, so an older callback is answered with null
                // first; WebView expects every callback it hands out to be answered.
                fileChooserCallback?.onReceiveValue(null)
                fileChooserCallback = callback
                // Falls back to picking any file type when the page gave no parameters. Returning
                // true promises a later answer through onFileChooserResult; on failure the stored
                // callback is dropped and false is returned.
                val intent = params?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                return try {
                    @Suppress("DEPRECATION")
                    activity.startActivityForResult(intent, FILE_CHOOSER_REQUEST)
                    true
                } catch (e: Exception) {
                    fileChooserCallback = null
                    false
                }
            }
        }
        webView.addJavascriptInterface(Bridge(), BRIDGE_NAME)
    }

    fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    fun reloadPage() {
        webView.reload()
    }

    fun destroy() {
        // The pending chooser is answered with null first, then the bridge, the loading and
        // finally the view itself are torn down in that order.
        fileChooserCallback?.onReceiveValue(null)
        fileChooserCallback = null
        webView.removeJavascriptInterface(BRIDGE_NAME)
        webView.stopLoading()
        webView.destroy()
    }

    /** Who asks the user for location permission and then answers with the location map. */
    fun setLocationRequester(requester: ((Map<String, Any>) -> Unit) -> Unit) {
        locationRequester = requester
    }

    /** Result of the file chooser the page opened (request code 1001). */
    fun onFileChooserResult(resultCode: Int, data: Intent?) {
        // parseResult gives null when the user cancelled, and the page then receives no files.
        val result = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
        fileChooserCallback?.onReceiveValue(result)
        fileChooserCallback = null
    }

    /** Shares the images listed in [map] ("images": [{name, data}], data a url or base64). */
    fun shareImage(map: Map<String, Any>?, action: ShareBottomDialog.ShareAction) {
        // A null map becomes empty, so shareToPlatform falls back to the page's url and title and
        // finds no images.
        shareToPlatform(action, map.orEmpty())
    }

    /**
     * Asks the page for its share info (`window.getShareInfo()`, JSON) and shares it; without an
     * answer the page's own title and url are shared.
     */
    fun requestShareInfo(action: ShareBottomDialog.ShareAction) {
        // Refresh needs no share info, so it skips the JavaScript round trip.
        if (action == ShareBottomDialog.ShareAction.REFRESH) {
            reloadPage()
            return
        }
        webView.evaluateJavascript("(function(){try{return JSON.stringify(window.getShareInfo());}catch(e){return null;}})()") { raw ->
            val parsed = runCatching {
                // evaluateJavascript hands back the result as JSON, so a returned string arrives
                // quoted: the first parse unquotes it and the second reads the map. If
                // getShareInfo throws, the script returns null, parsed stays null and the fallback
                // is used.
                val json = gson.fromJson(raw, String::class.java)
                gson.fromJson<Map<String, Any?>>(json, ParseBodyMapType().type)
            }.getOrNull()
            val info = parsed ?: mapOf("title" to webView.title, "url" to webView.url)
            shareToPlatform(action, info)
        }
    }

    /** Sends the share described by [map] to the channel [action]. */
    fun shareToPlatform(action: ShareBottomDialog.ShareAction, map: Map<String, Any?>) {
        // Missing or non-string fields fall back to the page's own url and title, an empty
        // description and no thumbnail; images that are not a list of string maps count as none.
        val url = map["url"] as? String ?: webView.url.orEmpty()
        val shareTitle = map["title"] as? String ?: webView.title.orEmpty()
        val description = map["description"] as? String ?: ""
        val thumb = map["thumb"] as? String
        @Suppress("UNCHECKED_CAST")
        val images = (map["images"] as? List<Map<String, String>>).orEmpty()
        when (action) {
            ShareBottomDialog.ShareAction.REFRESH -> reloadPage()
            ShareBottomDialog.ShareAction.COPY_LINK -> {
                ClipboardUtils.copyText(url)
                Toast.makeText(context, url, Toast.LENGTH_SHORT).show()
            }
            ShareBottomDialog.ShareAction.WECHAT, ShareBottomDialog.ShareAction.MOMENTS -> {
                val toFriend = action == ShareBottomDialog.ShareAction.WECHAT
                // A link card is sent when there are no images; otherwise only the first
                // downloaded image goes to WeChat.
                if (images.isEmpty()) {
                    WXSdkService.shareLinkToWeChat(url, shareTitle, description, thumb ?: "", toFriend)
                } else {
                    activity.lifecycleScope.launch {
                        downloadImageDataForShare(images, MAX_SHARE_IMAGES).firstOrNull()?.let {
                            WXSdkService.shareLocalImage(it, toFriend = toFriend)
                        }
                    }
                }
            }
            ShareBottomDialog.ShareAction.DOUYIN -> activity.lifecycleScope.launch {
                val uris = downloadImageDataForShare(images, MAX_SHARE_IMAGES)
                if (uris.isNotEmpty()) DouYinSdkService.shareImageToDouYin(activity, uris)
            }
            ShareBottomDialog.ShareAction.SAVE_IMAGE -> activity.lifecycleScope.launch {
                val uris = downloadImageDataForShare(images, MAX_SHARE_IMAGES)
                // Copies run on the IO dispatcher, and the toast appears only when at least one
                // copy succeeded.
                val saved = withContext(Dispatchers.IO) { uris.count { saveToGallery(it) } }
                if (saved > 0) showImageSavedToast()
            }
            ShareBottomDialog.ShareAction.MORE -> activity.lifecycleScope.launch {
                val uris = downloadImageDataForShare(images, MAX_SHARE_IMAGES)
                // With no images, the text is the non-empty parts of title and url, one per line:
                // an empty title and url u send just u.
                val intent = if (uris.isEmpty()) {
                    Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, listOf(shareTitle, url).filter { it.isNotEmpty() }.joinToString("\n"))
                } else {
                    Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                        .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                activity.startActivity(Intent.createChooser(intent, shareTitle))
            }
        }
        // Runs for every action, right after the channel is started and before any launched
        // download finishes, with the lowercased name, e.g. SAVE_IMAGE becomes save_image.
        executeShareAction(mapOf("action" to action.name.lowercase()))
    }

    /** Sends `{name, code, body, callbackId}` to the page's `PixcakeBridge.onMessage`. */
    fun respondToMessage(
        name: WebViewMessageName,
        statusCode: Int,
        body: Map<String, Any?>?,
        callbackId: String?,
    ) {
        val json = gson.toJson(
            mapOf("name" to name.value, "code" to statusCode, "body" to body, "callbackId" to callbackId)
        )
        // The guard makes the call do nothing when the page defines no bridge or no onMessage.
        // Posting to the view puts evaluateJavascript on the UI thread, because answers can come
        // from bridge calls on another thread.
        val script = "window.$BRIDGE_NAME && window.$BRIDGE_NAME.onMessage && window.$BRIDGE_NAME.onMessage($json)"
        webView.post { webView.evaluateJavascript(script, null) }
    }

    /** A file name for a downloaded image: the md5 of the url plus its extension (".jpg" default). */
    fun cacheFileName(url: String): String {
        val hex = url.md5()
        // Example: a path ending in photo.png gives png; a last segment with no dot, or with an
        // extension longer than five characters, gives jpg.
        val ext = Uri.parse(url).lastPathSegment?.substringAfterLast('.', "")
            ?.takeIf { it.length in 1..5 } ?: "jpg"
        return "$hex.$ext"
    }

    /** A content Uri others can read for [file] (the app's FileProvider). */
    fun fileToUri(file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

    /**
     * Inserts a new row in the shared Images collection, named with the current time and filed
     * under Pictures on Android 10 and later, then copies the source bytes into it. Any exception,
     * or an insert that returns no row, yields false.
     */
    private fun saveToGallery(source: Uri): Boolean = runCatching {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "pixcake_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        resolver.openInputStream(source)?.use { input ->
            resolver.openOutputStream(target)?.use { output -> input.copyTo(output) }
        }
        true
    }.getOrDefault(false)

    private fun handleMessage(json: String) {
        // Unparsable JSON is dropped without a reply, so the page's callback is never answered.
        val message = runCatching { gson.fromJson<Map<String, Any?>>(json, ParseBodyMapType().type) }.getOrNull() ?: return
        val name = WebViewMessageName.from(message["name"] as? String)
        val callbackId = message["callbackId"] as? String
        @Suppress("UNCHECKED_CAST")
        val body = (message["body"] as? Map<String, Any?>).orEmpty()
        LogUtil.debugTagged(TAG, "js message: $name")
        when (name) {
            WebViewMessageName.SetTitle -> title.postValue(body["title"] as? String)
            WebViewMessageName.Close -> exitEvent.postValue(Unit)
            WebViewMessageName.NavBar -> applyNavBarVisibility(body)
            WebViewMessageName.ShareButton -> activity.lifecycleScope.launch { applyShareButtonVisibility(body) }
            WebViewMessageName.Share -> {
                @Suppress("UNCHECKED_CAST")
                jsEvent.tryEmit(body.filterValues { it != null } as Map<String, Any>)
            }
            // Runs on the UI thread because isAppPage reads webView.url. Location goes only to the
            // app's own pages and only when a requester is set; otherwise the page gets 500.
            WebViewMessageName.Location -> activity.runOnUiThread {
                val requester = locationRequester?.takeIf { isAppPage() }
                if (requester == null) {
                    respondToMessage(WebViewMessageName.Location, 500, null, callbackId)
                } else {
                    requester { location -> respondToMessage(WebViewMessageName.Location, 200, location, callbackId) }
                }
            }
            WebViewMessageName.OpenUrl -> (body["url"] as? String)?.let { target ->
                activity.runOnUiThread { webView.loadUrl(target) }
            }
            // WeChat answers the payment or the signing itself later (WXPayEntryActivity posts
            // OnWXPayResponse); the page hears at once whether WeChat took the request. A signing is
            // the business webview (businessType 12) with the pre-entrust id, or the mini program the page names.
            WebViewMessageName.WxPay, WebViewMessageName.WxPaySign -> activity.runOnUiThread {
                val sign = name == WebViewMessageName.WxPaySign
                // The && short-circuits: on a foreign page WeChat is never called and sent is
                // false. sent says only whether the request was handed over, so the page gets
                // pending rather than success. An empty package defaults to Sign=WXPay.
                val sent = isAppPage() && if (!sign) WXSdkService.sendPayRequest(
                    appId = body.text("appId"),
                    partnerId = body.text("partnerId"),
                    prepayId = body.text("prepayId"),
                    packageValue = body.text("package").ifEmpty { "Sign=WXPay" },
                    nonceStr = body.text("nonceStr"),
                    timeStamp = body.text("timeStamp"),
                    sign = body.text("sign"),
                    signType = body.text("signType"),
                    extData = body.text("extData"),
                ) else WXSdkService.openMiniProgram(
                    appId = body.text("appId"),
                    preEntrustWebId = body.text("preEntrustWebId"),
                    userName = body.text("userName"),
                    path = body.text("path"),
                )
                respondToMessage(name, if (sent) 200 else 500,
                    mapOf("status" to if (sent) "pending" else "fail"), callbackId)
            }
            WebViewMessageName.AliPay, WebViewMessageName.AliPaySign -> activity.lifecycleScope.launch {
                val sign = name == WebViewMessageName.AliPaySign
                AliPayService.initSdk()
                // answer turns the SDK result into the reply: only status success maps to 200 and
                // anything else to 500, with code, status and memo passed back. A foreign page
                // gets fail with an empty code and memo, and the SDK is never called.
                val answer = { code: String, status: String, memo: String ->
                    respondToMessage(name, if (status == "success") 200 else 500,
                        mapOf("resultCode" to code, "status" to status, "memo" to memo), callbackId)
                }
                if (!isAppPage()) return@launch answer("", "fail", "")
                if (sign) AliPayService.startAliPayAgreement(activity, body.text("orderInfo"), answer)
                else AliPayService.startAliPay(activity, body.text("orderInfo"), answer)
            }
            // An unrecognised or missing name is answered with code 404 under the share name,
            // echoing the callbackId.
            null -> respondToMessage(WebViewMessageName.Share, 404, null, callbackId)
        }
    }

    /**
     * Missing or null values become empty strings; any other value is rendered with toString.
     */
    private fun Map<String, Any?>.text(key: String): String = this[key]?.toString().orEmpty()

    /** Whether the page shown is the app's own: same origin as its servers or its products pages. */
    private fun isAppPage(): Boolean = Uri.parse(webView.url.orEmpty()).let { page ->
        listOf(AppUrls.getDomainUrl(), AppUrls.getDomainUserUrl(), AppPrefs.getProductsH5Url(),
            AppPrefs.getProductsListUrl()).filter { it.isNotEmpty() }.map(Uri::parse)
            .any { it.scheme == page.scheme && it.host == page.host && it.port == page.port }
    }

    /**
     * The WebView calls its method on a background thread, not the UI thread; handleMessage does
     * the moves to the UI thread.
     */
    private inner class Bridge {
        @JavascriptInterface
        fun postMessage(json: String) {
            handleMessage(json)
        }
    }

    companion object {
        private const val TAG = "WebViewService"
        const val BRIDGE_NAME = "PixcakeBridge"
        /**
         * Request code used with startActivityForResult for the page's file chooser; the activity
         * must route the result for this code to onFileChooserResult.
         */
        const val FILE_CHOOSER_REQUEST = 1001
        /**
         * The image limit passed to every download made for a share.
         */
        const val MAX_SHARE_IMAGES = 9
    }
}
