/*
 * Wraps the WeChat open SDK for the app: registering the app, launching mini programs, sending
 * payment requests, and sharing web pages and local images. The lateinit wxApi is created by
 * registerToWx, which ensureRegistered runs under double-checked locking until it succeeds.
 * openMiniProgram, launchPxMiniApp and sendPayRequest call ensureRegistered themselves, while the
 * sharing methods read wxApi directly, so registration must already have happened. Link sharing
 * runs in a main-thread coroutine that turns a URL, data URI or raw Base64 into thumbnail bytes
 * before sendWebpageToWeChat builds the request. Image sharing decodes the file, builds a
 * thumbnail, recompresses files over 25 MB into a cache file, and gives WeChat a FileProvider URI
 * with read permission.
 */
package com.pelvofen.pixcake.service

import com.blankj.utilcode.util.UriUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.pelvofen.common.defines.Environment
import com.pelvofen.core.model.network.LoginModel
import com.pelvofen.pixcake.App

import helper.AppHelper
import app.extension.compressToMaxSize
import loggers.LogProvider
import app.prefs.AppPrefs

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

object WXSdkService {
    private const val TAG = "WXSdkService"
    private val logger by lazy { LogProvider.getLogger(TAG) }
    /**
     * SupervisorJob keeps one failed share coroutine from cancelling the scope for later shares.
     * Dispatchers.Main means launched blocks start on the UI thread, and only the download
     * switches to IO.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // 微信分享和临时文件的常量
    private const val APP_ID = "wxedb26ef71ba90d6b"
    private const val MINI_APP_ID = "gh_8ecb4ea08301" // 默认微信小程序原始ID
    /**
     * The limit is 32,768 bytes. compressToJpeg and createThumbData use it, and
     * sendWebpageToWeChat uses it to decide whether to shrink a supplied thumbnail.
     */
    private const val MAX_THUMB_SIZE = 32 * 1024 // 缩略图最大 32KB
    /**
     * The limit is 26,214,400 bytes. prepareShareImage compares it with the file's length on disk,
     * not with the decoded bitmap.
     */
    private const val MAX_IMAGE_SIZE = 25L * 1024 * 1024 // 原图最大 25MB
    /**
     * Thumbnails are scaled to a 150 by 150 square, so the source aspect ratio is not kept.
     */
    private const val THUMB_SIZE = 150 // 缩略图尺寸
    /**
     * clearTempFiles deletes only files with this prefix, which leaves other files in the
     * share_images directory untouched.
     */
    private const val TEMP_FILE_PREFIX = "wx_share_temp_"
    private const val TOKEN_KEY = "token"
    /**
     * Assigned only in registerToWx. Reading it before then throws
     * UninitializedPropertyAccessException, which is why the guarded paths call isInitialized.
     */
    lateinit var wxApi: IWXAPI
    @Volatile
    private var registered = false
    private val lock = Any()
    /**
     * Creates and registers the API, then adds a receiver that calls registerApp again whenever
     * WeChat broadcasts its refresh action. Each call adds another receiver, and ensureRegistered
     * stops calling this once a call succeeds. If registering the receiver throws, wxApi is
     * already assigned but registered stays false.
     */
    fun registerToWx() {
        wxApi = WXAPIFactory.createWXAPI(AppHelper.context, APP_ID, true)
        val flag = wxApi.registerApp(APP_ID)
        logger.info("regToWx: $flag")
        ContextCompat.registerReceiver(
            AppHelper.context,
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    wxApi.registerApp(APP_ID).let {
                        logger.info("监听successBroadcast regToWx: $it")
                    }
                }

            },
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
            2
        )
    }

    /**
     * 拉起小程序
     * @param appId 微信appId，为空时使用默认的微信appId
     * @param preEntrustWebId 预授权ID
     * @param userName 小程序原始ID
     * @param path 小程序路径
     */
    fun openMiniProgram(
        appId: String = "",
        preEntrustWebId: String?,
        userName: String?,
        path: String?
    ): Boolean {
        ensureRegistered()
        // The install check always uses wxApi, even when a separate appId is given. Returns false
        // when WeChat is missing or could not be registered, otherwise sendReq's result.
        if(!::wxApi.isInitialized || !wxApi.isWXAppInstalled) {
            ToastUtils.showShort("请先安装微信")
            return false
        }
        // A non-empty appId gets a fresh API instance on which registerApp is not called. An empty
        // appId reuses the shared, registered wxApi.
        val miniProgramAPi: IWXAPI = if (appId.isNotEmpty()) {
            // 注册自己的微信appId
            WXAPIFactory.createWXAPI(AppHelper.context, appId, true)
        } else {
            // 使用默认的微信appId
            wxApi
        }

        // Both userName and path are needed to launch a mini program. If either is null or empty,
        // a business webview request is sent instead, carrying preEntrustWebId, which may be null.
        if (!userName.isNullOrEmpty() && !path.isNullOrEmpty()) {
            val req = WXLaunchMiniProgram.Req().apply {
                this.userName = userName
                this.path = path
                this.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            }
            return miniProgramAPi.sendReq(req)
        } else {
            val req = WXOpenBusinessWebview.Req().apply {
                businessType = 12
                queryInfo = hashMapOf("pre_entrustweb_id" to preEntrustWebId)
            }
            return miniProgramAPi.sendReq(req)
        }
    }

    // 启动自己的小程序
    fun launchPxMiniApp(
        originalAppId: String = MINI_APP_ID,
        path: String? = null,
        extData: HashMap<String, String>? = null
        ) {
        ensureRegistered()
        // Unlike openMiniProgram, this always builds a separate instance for APP_ID rather than
        // reusing wxApi.
        val miniProgramApi = WXAPIFactory.createWXAPI(AppHelper.context, APP_ID)
        val req = WXLaunchMiniProgram.Req()
        req.userName = originalAppId
        if (!path.isNullOrEmpty()) {
            req.path = path
        }
        logger.info("launchPxMiniApp: originalAppId: $originalAppId")
        logger.info("launchPxMiniApp: appPath: $path extraData$extData")
        // The saved login token goes in under "token", and then extData entries are added. An
        // extData entry with key "token" therefore replaces the saved token. For example, a saved
        // token "a" plus extData {"token":"b","page":"x"} yields {"token":"b","page":"x"}.
        val loginModel: LoginModel? = AppPrefs.getLoginInfo()
        val token = loginModel?.token
        val jsonObject = JSONObject()
        token?.let {
            jsonObject.put(TOKEN_KEY, it)
        }
        extData?.forEach { (key, value) ->
            jsonObject.put(key, value)
        }
        req.extData = jsonObject.toString()
        // Test environments send type 2, and every other environment sends the release type.
        if (Environment.current().isTestEnv) {
            req.miniprogramType = 2
        } else {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        }
        // The request is sent before the install check, so the toast only follows the attempt, and
        // the send result is not returned to the caller.
        miniProgramApi.sendReq(req)
        if (!miniProgramApi.isWXAppInstalled) {
            ToastUtils.showShort("请先安装微信")
        }
    }

    fun sendPayRequest(
        appId: String = "",
        partnerId: String,
        prepayId: String,
        packageValue: String = "Sign=WXPay",
        nonceStr: String,
        timeStamp: String,
        sign: String,
        signType: String,
        extData: String
    ): Boolean {
        ensureRegistered()
        // Returns false when WeChat is missing or could not be registered. Otherwise it returns
        // sendReq's result.
        if(!::wxApi.isInitialized || !wxApi.isWXAppInstalled) {
            ToastUtils.showShort("请先安装微信")
            return false
        }
        val payApi: IWXAPI = if (appId.isNotEmpty()) {
            // 注册自己的微信appId
            WXAPIFactory.createWXAPI(AppHelper.context, appId, true)
        } else {
            // 使用默认的微信appId
            wxApi
        }
        val payRequest = PayReq().apply {
            // Uses the same fallback as payApi, so the request's appId matches the instance that
            // sends it.
            this.appId = if (appId.isNotEmpty()) appId else APP_ID
            this.partnerId = partnerId
            this.prepayId = prepayId
            this.packageValue = packageValue
            this.nonceStr = nonceStr
            this.timeStamp = timeStamp
            this.sign = sign
            this.signType = signType
            // An empty extData leaves the field at the SDK default instead of setting an empty
            // string.
            if (extData.isNotEmpty()) {
                this.extData = extData
            }
        }
        return payApi.sendReq(payRequest)
    }

    /**
     * 分享网页链接到微信
     * @param url 分享的网页链接
     * @param title 分享标题
     * @param description 分享描述
     * @param thumbDataString 缩略图（网络地址、data URI 或纯 Base64），为 null 时不分享
     * @param toFriend 是否分享给好友，否则分享到朋友圈
     */
    fun shareLinkToWeChat(
        url: String,
        title: String = "",
        description: String = "",
        thumbDataString: String?,
        toFriend: Boolean = true
    ) {
        // A null thumbnail ends the call before anything is shared. An empty string still
        // continues into the Base64 branch.
        if (thumbDataString == null) return
        scope.launch {
            try {
                val thumbDataBytes = when {
                    // The case-insensitive "http" prefix also matches https URLs.
                    thumbDataString.startsWith("http", ignoreCase = true) -> {
                        // 网络图片，下载并压缩
                        downloadAndCompressImage(thumbDataString)
                    }

                    thumbDataString.startsWith("data:", ignoreCase = true) -> {
                        // Base64 格式
                        val base64Data = thumbDataString.substringAfter(",")
                        Base64.decode(base64Data, Base64.DEFAULT)
                    }

                    else -> {
                        // 纯 Base64
                        Base64.decode(thumbDataString, Base64.DEFAULT)
                    }
                }

                logger.info(
                    "shareLinkToWeChat(String) thumbData size: ${thumbDataBytes?.size ?: 0} bytes, " +
                            "limit: $MAX_THUMB_SIZE bytes, exceed: ${(thumbDataBytes?.size ?: 0) > MAX_THUMB_SIZE}"
                )

                // thumbDataBytes is null only when the download failed, and the page is then still
                // shared without a thumbnail.
                sendWebpageToWeChat(url, title, description, thumbDataBytes, toFriend)
            } catch (e: Exception) {
                logger.error("shareLinkToWeChat error: ${e.message}")
            }
        }
    }

    /**
     * 发送网页链接到微信
     */
    fun sendWebpageToWeChat(
        url: String,
        title: String,
        description: String,
        thumbData: ByteArray?,
        toFriend: Boolean = true
    ) {
       // This reads wxApi without checking isInitialized, so it depends on an earlier successful
       // registration.
       if(!wxApi.isWXAppInstalled) {
           ToastUtils.showShort("请先安装微信")
            return
        }
        val webpage = WXWebpageObject().apply {
            if (url.isNotEmpty()) {
                webpageUrl = url
            }
        }

        logger.info(
            "shareLinkToWeChat(ByteArray) thumbData size: ${thumbData?.size ?: 0} bytes, " +
                    "limit: $MAX_THUMB_SIZE bytes, exceed: ${(thumbData?.size ?: 0) > MAX_THUMB_SIZE}"
        )

        val msg = WXMediaMessage(webpage).apply {
            if (title.isNotEmpty()) {
                this.title = title
            }
            if (description.isNotEmpty()) {
                this.description = description
            }
            // A thumbnail over MAX_THUMB_SIZE is scaled down to THUMB_SIZE before sending.
            if (thumbData != null) {
                // For example, a 40,000-byte thumbnail exceeds 32,768, so it is decoded, scaled to
                // 150 by 150 and JPEG-encoded. If decoding returns null, the original bytes are
                // sent unchanged.
                this.thumbData = if (thumbData.size > MAX_THUMB_SIZE) {
                    BitmapFactory.decodeByteArray(thumbData, 0, thumbData.size)
                        ?.let { compressToJpeg(Bitmap.createScaledBitmap(it, THUMB_SIZE, THUMB_SIZE, true)) }
                        ?: thumbData
                } else thumbData
            }
        }

        val req = SendMessageToWX.Req().apply {
            // The transaction is the prefix followed by the current milliseconds, so two shares in
            // the same millisecond get the same ID.
            transaction = appendTimestamp("webpage")
            message = msg
            // toFriend = false sends to Timeline. Anything else goes to a chat session.
            scene = if (!toFriend) SendMessageToWX.Req.WXSceneTimeline
            else SendMessageToWX.Req.WXSceneSession
        }

        val send = wxApi.sendReq(req)
        logger.debug("shareLinkToWeChat sendReq: $send")
    }

    /**
     * 下载并压缩网络图片
     */
    private suspend fun downloadAndCompressImage(url: String): ByteArray? {
        // Every failure, including a stream that does not decode, becomes null rather than an
        // exception for the caller.
        return withContext(Dispatchers.IO) {
            try {
                val imageUrl = URL(url)
                val connection = imageUrl.openConnection() as HttpURLConnection
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.doInput = true
                connection.connect()

                // The finally block disconnects even when reading or decoding throws.
                val originalBitmap = try {
                    connection.inputStream.use { BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }

                // decodeStream returns null for data it cannot decode, so `!!` throws here, and
                // the catch turns that into a null result.
                compressToJpeg(Bitmap.createScaledBitmap(originalBitmap!!, THUMB_SIZE, THUMB_SIZE, true))
            } catch (e: Exception) {
                logger.error("loadBitmapFromUrl error: ${e.message}")
                null
            }
        }
    }

    /**
     * 分享本地图片到微信（使用 FileProvider）
     * @param imageUri 本地图片 Uri
     * @param toFriend 是否分享给好友，否则分享到朋友圈
     */
    fun shareLocalImage(imageUri: Uri?, toFriend: Boolean = true) {
        if(!wxApi.isWXAppInstalled) {
            ToastUtils.showShort("请先安装微信")
            return
        }

        // A URI that cannot be mapped to a file ends the share silently, with no toast.
        val imageFile = UriUtils.uri2File(imageUri) ?: return

        // 清理之前的临时文件
        clearTempFiles()

        try {
            // 解码原图
            val originalBitmap = ImageUtils.getBitmap(imageFile)!!

            // 生成缩略图
            val thumbBmp = createThumbData(originalBitmap)

            // 准备图片（必要时压缩）
            val finalImageUri = prepareShareImage(imageFile, originalBitmap)
            if (finalImageUri == null) {
                // The bitmap is recycled on both exits, and only after createThumbData and
                // prepareShareImage, since both still read it.
                originalBitmap.recycle()
                return
            }

            originalBitmap.recycle()
            shareImageToWeChat(finalImageUri, thumbBmp, toFriend)
        } catch (e: Exception) {
            logger.error("shareLinkToWeChat error: ${e.message}")
        }
    }

    /**
     * 准备分享图片（必要时压缩）
     * 返回最终的 Uri，如果压缩失败则返回 null
     */
    private fun prepareShareImage(imageFile: File, bitmap: android.graphics.Bitmap): Uri? {
        val fileSize = imageFile.length()
        // For example, a 30 MB file exceeds the limit and is re-encoded from the decoded bitmap
        // into a temp file. A 10 MB file is shared as it is.
        return if (fileSize <= MAX_IMAGE_SIZE) {
            // 文件大小在限制内，直接使用
            getFileUri(imageFile)
        } else {
            // 文件过大，压缩后使用临时文件
            val compressedFile = compressToTempFile(bitmap, MAX_IMAGE_SIZE)
            if (compressedFile == null) {
                logger.error("shareLinkToWeChat: failed to compress image")
                null
            } else {
                logger.info("shareLinkToWeChat: compressed $fileSize -> ${compressedFile.length()} bytes")
                getFileUri(compressedFile)
            }
        }
    }

    /**
     * 分享图片到微信
     */
    private fun shareImageToWeChat(
        imageUri: Uri,
        thumbData: ByteArray?,
        toFriend: Boolean
    ) {
        // imagePath holds a content URI rather than a file path, so WeChat's package needs read
        // access before it can open the image.
        App.instance.grantUriPermission(
            "com.tencent.mm",
            imageUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )

        val imgObj = WXImageObject().apply {
            imagePath = imageUri.toString()
        }

        val msg = WXMediaMessage().apply {
            mediaObject = imgObj
            this.thumbData = thumbData
        }

        val req = SendMessageToWX.Req().apply {
            transaction = appendTimestamp("image")
            message = msg
            scene = if (!toFriend) SendMessageToWX.Req.WXSceneTimeline
            else SendMessageToWX.Req.WXSceneSession
        }

        val send = wxApi.sendReq(req)
        logger.debug("shareLinkToWeChat sendReq: $send")
    }

    /**
     * 创建缩略图
     */
    private fun createThumbData(bitmap: Bitmap): ByteArray? {
        // compressToMaxSize is given MAX_THUMB_SIZE as its limit on the scaled square.
        return Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)
            .compressToMaxSize(MAX_THUMB_SIZE)
    }

    /**
     * 压缩到 JPEG 格式，大小限制为 MAX_THUMB_SIZE
     */
    private fun compressToJpeg(bitmap: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        // Quality starts at 90 and drops by 10 while the output exceeds MAX_THUMB_SIZE, stopping
        // at 10. That means at most nine encodes, and the result can still be over the limit.
        var quality = 90
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        while (outputStream.size() > MAX_THUMB_SIZE && quality > 10) {
            outputStream.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        }
        return outputStream.toByteArray()
    }

    /**
     * 压缩图片到临时文件
     * @param bitmap 原图 Bitmap
     * @param maxSize 最大文件大小（字节）
     * @return 压缩后的临时文件，如果压缩失败则返回 null
     */
    private fun compressToTempFile(bitmap: Bitmap, maxSize: Long): File? {
        val tempFile = createTempFile()
        // Quality steps go 95, 85, 75, 65, 55, 45, 35, 25. Once quality is 30 or less, the bitmap
        // shrinks to 80% and quality resets to 85. For example, a 4000-pixel width becomes 3200
        // after the first shrink.
        var quality = 95
        var resultBitmap = bitmap

        logger.info(
            "compressImageToTempFile: start, original size=${bitmap.width}x${bitmap.height}, " +
                    "maxSize=${maxSize / 1024 / 1024}MB"
        )

        // 循环尝试不同的质量设置，尺寸太小时不再继续压缩
        do {
            FileOutputStream(tempFile).use { out ->
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            }

            logger.debug(
                "compressImageToTempFile: quality=$quality, size=${resultBitmap.width}x${resultBitmap.height}, " +
                        "fileSize=${tempFile.length() / 1024}KB"
            )

            // The loop stops as soon as the written file fits, so the last encode is always the
            // result left on disk.
            if (tempFile.length() <= maxSize) {
                break
            }

            // 如果质量调整不够，需要缩小尺寸
            if (quality > 30) {
                quality -= 10
            } else {
                val scaledBitmap = Bitmap.createScaledBitmap(
                    resultBitmap,
                    (resultBitmap.width * 0.8).toInt(),
                    (resultBitmap.height * 0.8).toInt(),
                    true
                )
                // 原图由调用方回收，只回收中间生成的 bitmap
                if (resultBitmap != bitmap) {
                    resultBitmap.recycle()
                }
                resultBitmap = scaledBitmap
                quality = 85 // 重置质量
            }
        } while (resultBitmap.width >= 200)

        // 清理临时 bitmap
        if (resultBitmap != bitmap) {
            resultBitmap.recycle()
        }

        // 检查最终结果
        val success = tempFile.length() <= maxSize
        logger.info(
            "compressImageToTempFile: ${if (success) "success" else "failed"}, " +
                    "finalSize=${tempFile.length() / 1024}KB"
        )

        return if (success) tempFile else null
    }

    /**
     * 获取 FileProvider URI
     */
    private fun getFileUri(file: File): Uri {
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths. shareLocalImage catches this.
        return FileProvider.getUriForFile(
            App.instance,
            "${App.instance.packageName}.fileprovider",
            file
        )
    }

    /**
     * 创建临时文件
     */
    private fun createTempFile(): File {
        // clearTempFiles reads this same share_images directory under the app cache.
        val cacheDir = File(App.instance.cacheDir, "share_images").apply {
            if (!exists()) {
                mkdirs()
            }
        }
        // Names use the current milliseconds, so two calls in the same millisecond produce the
        // same file, and the second overwrites the first.
        return File(cacheDir, "${TEMP_FILE_PREFIX}${System.currentTimeMillis()}.jpg")
    }

    /**
     * 清理临时压缩文件
     */
    private fun clearTempFiles() {
        // listFiles returns null when the directory is missing, and runCatching discards any
        // deletion error.
        runCatching {
            val cacheDir = File(App.instance.cacheDir, "share_images")
            cacheDir.listFiles()?.filter { it.name.startsWith(TEMP_FILE_PREFIX) }
                ?.forEach { it.delete() }
        }
    }

    /**
     * 生成唯一的 transaction ID
     */
    private fun appendTimestamp(prefix: String): String {
        return prefix + System.currentTimeMillis()
    }

    /**
     * 确保微信 SDK 已注册
     */
    fun ensureRegistered() {
        // The flag is set only after registerToWx returns normally. A failure is swallowed, and
        // the next call tries again.
        if (!registered) {
            synchronized(lock) {
                if (!registered) {
                    runCatching {
                        registerToWx()
                    }.onSuccess {
                        registered = true
                    }
                }
            }
        }
    }
}
