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
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.media.LogUtil
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.pelvofen.pixcake.service.DouYinSdkService
import com.pelvofen.pixcake.service.WXSdkService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/** Hands [value] to the flow's collectors without suspending. */
internal fun <T> MutableSharedFlow<T>.post(value: T) {
    tryEmit(value)
}

/**
 * The JS bridge of [WebViewActivity]: sets up [webView], carries the page's messages (see
 * [WebViewMessageName]) to the activity and answers the page.
 *
 * The page sends `window.PixCakeBridge.postMessage(json)` with `{name, body, callbackId}`; the app
 * answers by calling `window.onPixCakeMessage(json)` with `{name, code, body, callbackId}`.
 */
class WebViewService(
    private val activity: AppCompatActivity,
    val webView: BridgeWebView,
) {
    companion object {
        private const val TAG = "WebViewService"
        private const val BRIDGE_NAME = "PixCakeBridge"
        private const val JS_RECEIVER = "onPixCakeMessage"
        private const val FILE_CHOOSER_REQUEST = 1001
        private const val MAX_SHARE_IMAGES = 9
        private const val GALLERY_FOLDER = "PixCake"
    }

    val context: Context
        get() = activity

    private val _title = MutableLiveData<String?>()

    /** The page title, from the document or set by the page over the bridge. */
    val title: LiveData<String?> = _title

    private val _exitEvent = MutableLiveData<Unit>()

    /** Fires when the page asks to be closed. */
    val exitEvent: LiveData<Unit> = _exitEvent

    /** Navigation bar visibility asked for by the page. */
    internal val reloadSignal = MutableSharedFlow<Boolean>(extraBufferCapacity = 8)
    val reload: Flow<Boolean> = reloadSignal

    /** Share button visibility asked for by the page. */
    internal val reloadFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 8)
    val pageFinished: Flow<Boolean> = reloadFlow

    private val _jsEvent = MutableSharedFlow<Map<String, Any>>(extraBufferCapacity = 8)

    /** Share requests from the page; their "type" entry selects the share mode. */
    val jsEvent: Flow<Map<String, Any>> = _jsEvent

    private var locationRequester: (((Map<String, Any>) -> Unit) -> Unit)? = null
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /** Platform chosen in the share sheet while the page is asked for its share content. */
    private var pendingShareAction: ShareBottomDialog.ShareAction? = null

    init {
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setupWebView() {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = false
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        webView.webViewClient = UrlOverrideWebViewClient(this)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                _title.value = title
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                // A chooser still open is answered with nothing before the new one starts.
                fileChooserCallback?.onReceiveValue(null)
                fileChooserCallback = filePathCallback
                val intent = fileChooserParams?.createIntent()
                    ?: Intent(Intent.ACTION_GET_CONTENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "*/*"
                    }
                return try {
                    @Suppress("DEPRECATION")
                    activity.startActivityForResult(intent, FILE_CHOOSER_REQUEST)
                    true
                } catch (e: Exception) {
                    LogUtil.infoTagged(TAG, "file chooser failed: ${e.message}")
                    fileChooserCallback = null
                    false
                }
            }
        }
        webView.addJavascriptInterface(JsBridge(), BRIDGE_NAME)
    }

    /** Receives the page's messages; they arrive on a WebView thread and are handled on main. */
    private inner class JsBridge {
        @JavascriptInterface
        fun postMessage(message: String?) {
            if (message.isNullOrEmpty()) return
            activity.lifecycleScope.launch(Dispatchers.Main) {
                handleMessage(message)
            }
        }
    }

    private suspend fun handleMessage(message: String) {
        val json = try {
            JSONObject(message)
        } catch (e: Exception) {
            LogUtil.infoTagged(TAG, "bad bridge message: ${e.message}")
            return
        }
        val name = WebViewMessageName.of(json.optString("name"))
        val body = json.optJSONObject("body")?.let { toMap(it) } ?: emptyMap()
        val callbackId = if (json.has("callbackId")) json.optString("callbackId") else null
        when (name) {
            WebViewMessageName.Title -> _title.value = body["title"] as? String
            WebViewMessageName.NavBar -> applyNavBarVisibility(body)
            WebViewMessageName.ShareButton -> applyShareButtonVisibility(body)
            WebViewMessageName.Share -> {
                val action = pendingShareAction
                if (action != null) {
                    // The page answers the share sheet's choice with its content.
                    pendingShareAction = null
                    appShareDispatch(action, body)
                    executeShareAction(mapOf("platform" to action.value))
                } else {
                    @Suppress("UNCHECKED_CAST")
                    _jsEvent.emit(body.filterValues { it != null } as Map<String, Any>)
                }
            }
            WebViewMessageName.Location -> {
                val requester = locationRequester
                if (requester == null) {
                    respondToMessage(WebViewMessageName.Location, 500, emptyMap(), callbackId)
                } else {
                    requester { location ->
                        respondToMessage(WebViewMessageName.Location, 200, location, callbackId)
                    }
                }
            }
            WebViewMessageName.Close -> _exitEvent.value = Unit
            WebViewMessageName.ShareInfo, null ->
                LogUtil.infoTagged(TAG, "unhandled bridge message: ${json.optString("name")}")
        }
    }

    private fun toMap(json: JSONObject): Map<String, Any?> =
        json.keys().asSequence().associateWith { key -> toValue(json.opt(key)) }

    private fun toValue(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { toValue(value.opt(it)) }
        else -> value
    }

    /** Sends [body] to the page as the answer to [name] (or to the call [callbackId]). */
    internal fun respondToMessage(
        name: WebViewMessageName,
        statusCode: Int,
        body: Map<String, Any?>,
        callbackId: String?,
    ) {
        val payload = JSONObject().apply {
            put("name", name.value)
            put("code", statusCode)
            put("body", JSONObject(body))
            if (callbackId != null) put("callbackId", callbackId)
        }
        val script = "window.$JS_RECEIVER && window.$JS_RECEIVER(${JSONObject.quote(payload.toString())})"
        webView.post { webView.evaluateJavascript(script, null) }
    }

    fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    fun reloadPage() {
        webView.reload()
    }

    /** Sets who asks for the location permission and answers with the location. */
    fun setLocationRequester(requester: ((Map<String, Any>) -> Unit) -> Unit) {
        locationRequester = requester
    }

    /** Passes the file picked for the page's file input (request 1001) back to the page. */
    fun onFileChooserResult(resultCode: Int, data: Intent?) {
        val callback = fileChooserCallback ?: return
        fileChooserCallback = null
        val uris = if (resultCode == Activity.RESULT_OK) {
            WebChromeClient.FileChooserParams.parseResult(resultCode, data)
        } else {
            null
        }
        callback.onReceiveValue(uris)
    }

    /** Shares the images the page sent in [map] ("images": [{name, data}]) to [action]. */
    fun shareImage(map: Map<String, Any>?, action: ShareBottomDialog.ShareAction) {
        shareToPlatform(action, map ?: emptyMap())
        executeShareAction(mapOf("platform" to action.value))
    }

    /** Asks the page for what to share on [action]; the page answers with a Share message. */
    fun requestShareInfo(action: ShareBottomDialog.ShareAction) {
        pendingShareAction = action
        respondToMessage(WebViewMessageName.ShareInfo, 200, mapOf("platform" to action.value), null)
    }

    /** Shares [map]: its "images" when present, else the link in "url". */
    internal fun shareToPlatform(action: ShareBottomDialog.ShareAction, map: Map<String, Any?>) {
        val images = (map["images"] as? List<*>)?.mapNotNull { item ->
            (item as? Map<*, *>)?.entries
                ?.filter { it.key != null && it.value != null }
                ?.associate { it.key.toString() to it.value.toString() }
        }
        if (!images.isNullOrEmpty()) {
            activity.lifecycleScope.launch {
                val uris = downloadImageDataForShare(images, MAX_SHARE_IMAGES)
                if (uris.isEmpty()) {
                    Toast.makeText(context, "图片获取失败", Toast.LENGTH_SHORT).show()
                } else {
                    shareImages(action, uris)
                }
            }
        } else {
            shareLink(action, map)
        }
    }

    private fun shareLink(action: ShareBottomDialog.ShareAction, map: Map<String, Any?>) {
        val url = map["url"] as? String
        if (url.isNullOrEmpty()) {
            LogUtil.infoTagged(TAG, "share without url or images")
            return
        }
        val title = map["title"] as? String ?: ""
        val description = map["desc"] as? String ?: map["description"] as? String ?: ""
        val thumb = map["thumb"] as? String ?: map["image"] as? String
        when (action) {
            ShareBottomDialog.ShareAction.WeChat ->
                WXSdkService.shareLinkToWeChat2(url, title, description, thumb, toFriend = true)
            ShareBottomDialog.ShareAction.Moments ->
                WXSdkService.shareLinkToWeChat2(url, title, description, thumb, toFriend = false)
            ShareBottomDialog.ShareAction.DouYin, ShareBottomDialog.ShareAction.Save ->
                Toast.makeText(context, "该内容不支持此分享方式", Toast.LENGTH_SHORT).show()
        }
    }

    private suspend fun shareImages(action: ShareBottomDialog.ShareAction, uris: List<Uri>) {
        when (action) {
            ShareBottomDialog.ShareAction.WeChat -> WXSdkService.shareLocalImage(uris.first(), true)
            ShareBottomDialog.ShareAction.Moments -> WXSdkService.shareLocalImage(uris.first(), false)
            ShareBottomDialog.ShareAction.DouYin -> DouYinSdkService.shareImageToDouYin(activity, uris)
            ShareBottomDialog.ShareAction.Save -> {
                if (saveToGallery(uris)) showImageSavedToast()
            }
        }
    }

    /** Copies [uris] into the gallery (Pictures/PixCake); true when every image was saved. */
    private suspend fun saveToGallery(uris: List<Uri>): Boolean = withContext(Dispatchers.IO) {
        val resolver = context.contentResolver
        uris.all { uri ->
            try {
                val name = uri.lastPathSegment?.substringAfterLast('/') ?: "share_${System.currentTimeMillis()}.jpg"
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    put(MediaStore.Images.Media.MIME_TYPE, resolver.getType(uri) ?: "image/jpeg")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/$GALLERY_FOLDER")
                    }
                }
                val target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: return@all false
                resolver.openInputStream(uri)?.use { input ->
                    resolver.openOutputStream(target)?.use { output -> input.copyTo(output) }
                } ?: return@all false
                true
            } catch (e: Exception) {
                LogUtil.infoTagged(TAG, "save image failed: ${e.message}")
                false
            }
        }
    }

    /** Cache file name for an image downloaded from [url], keeping its extension. */
    internal fun cacheFileName(url: String): String {
        val path = Uri.parse(url).lastPathSegment.orEmpty()
        val extension = path.substringAfterLast('.', "").takeIf { it.length in 1..4 } ?: "jpg"
        return "share_${Integer.toHexString(url.hashCode())}.$extension"
    }

    /** A content:// uri other apps may read for [file], through the app's FileProvider. */
    internal fun fileToUri(file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

    fun destroy() {
        fileChooserCallback?.onReceiveValue(null)
        fileChooserCallback = null
        locationRequester = null
        pendingShareAction = null
        webView.removeJavascriptInterface(BRIDGE_NAME)
        webView.stopLoading()
        (webView.parent as? android.view.ViewGroup)?.removeView(webView)
        webView.destroy()
    }
}
