/*
 * Shares a list of image URIs to the DouYin app through its open SDK. It checks the input and that
 * DouYin is installed, then initialises the SDK on first use and grants each URI read access to
 * both DouYin packages. It fetches an optional share id from the backend and builds a publish
 * request with a random title and fixed hashtags. Exceptions in the share path become a toast
 * chosen by keywords in the exception message. Initialisation is guarded by a lock and two
 * volatile flags, and the tracker starts only after a successful init with consent recorded as
 * true.
 */
package com.pelvofen.pixcake.service

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.MixObject
import com.bytedance.sdk.open.aweme.base.ShareParam
import com.bytedance.sdk.open.aweme.base.TitleObject
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.service.ConfigApiService
import com.pelvofen.pixcake.douyinapi.DouYinEntryActivity
import app.common.AppConfig
import logger.Logger2
import app.media.LogUtil
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import app.prefs.AppPrefs
import com.bytedance.sdk.open.aweme.share.Share
import app.event.db.TrackerManager

object DouYinSdkService {
    private const val LOG_TAG = "DouYinSdkService"
    private const val CLIENT_KEY = "YOUR_DOUYIN_CLIENT_KEY"
    /**
     * grantAndCollectPaths keeps only the first this-many URIs, e.g. 40 URIs yield 35 paths plus a
     * warning log.
     */
    private const val MAX_IMAGE_COUNT = 35
    private const val DOUYIN_PACKAGE = "com.ss.android.ugc.aweme"
    private const val DOUYIN_LITE_PACKAGE = "com.ss.android.ugc.aweme.lite"

    private val apiService: ConfigApiService by lazy {
        PXApi.create(ConfigApiService::class.java)
    }

    private val logger: Logger2 by lazy {
        LogUtil.taggedBuilder(LOG_TAG)
    }

    /**
     * sdkInitialized means an init attempt has finished, whether it succeeded or failed.
     * sdkInitSucceeded is set only when initSdk returned normally. Both are volatile so the
     * unlocked fast-path reads see writes made inside the lock.
     */
    @Volatile
    private var sdkInitialized = false
    @Volatile
    private var sdkInitSucceeded = false
    private val lock = Any()

    /**
     * 抖音分享标题数组
     */
    private val shareTitles = listOf(
        "手机专业修图？就选像素蛋糕",
        "像素蛋糕：质感修图天花板",
        "终于找到！手机修图不压缩的神器",
        "移动专业修图软件，让你告别返图焦虑！",
        "摄影师都在用的手机修图软件！",
        "像素蛋糕手机版，修图有点东西的！",
        "摄影界的卷王，即拍即修即返图！"
    )

    /**
     * 抖音分享标签数组
     */
    private val shareTags = listOf(
        "像素蛋糕手机版",
        "像素蛋糕预设",
        "摄影师修图软件"
    )

    /**
     * Both conditions must hold: a failed init or a null or false consent value leaves the tracker
     * stopped.
     */
    fun onResumeTracking() {
        if (sdkInitSucceeded && AppPrefs.isConsentGiven() == true) TrackerManager.start()
    }

    /**
     * Each early exit shows a toast and returns normally, so callers never see an exception from
     * this method.
     */
    suspend fun shareImageToDouYin(activity: Activity, imageUris: List<Uri>) {
        if (imageUris.isEmpty()) {
            ToastUtils.showShort(ShareMessages.emptyImageMessage)
            return
        }

        if (!isDouyinInstalled()) {
            ToastUtils.showShort(ShareMessages.installDouyinMessage)
            return
        }

        try {
            // Runs the one-time init on the first share if initSdkSafely was not called earlier. A
            // failed init does not stop the share attempt here.
            ensureSdkInitialized()

            // 获取 API 实例
            val douyinOpenApi = DouYinOpenApiFactory.create(activity)
            
            if (douyinOpenApi == null) {
                ToastUtils.showShort(ShareMessages.sdkNotInitMessage)
                return
            }

            // 收集图片路径，同时授权
            val imagePaths = grantAndCollectPaths(activity, imageUris)
            if (imagePaths.isEmpty()) {
                ToastUtils.showShort(ShareMessages.invalidFileMessage)
                return
            }

            imagePaths.forEach { path ->
                logger.debug("shareImageToDouYin path：$path")
            }

            // 获取 share_id（从后端）
            val shareId = fetchShareId()
            
            val shareRequest = buildShareRequest(imagePaths, shareId)
            douyinOpenApi.share(shareRequest)

            logger.info("分享 ${imagePaths.size} 张图片到抖音, shareId: $shareId")
        } catch (e: Exception) {
            reportShareError(e)
        }
    }

    private fun buildShareRequest(imagePaths: List<String>, shareId: String?): Share.Request {
        val mixObject = MixObject().apply {
            mMediaPaths = ArrayList(imagePaths)
            isImageAlbum = true
        }

        val mediaContent = MediaContent().apply { mMediaObject = mixObject }

        // One of the seven titles is picked per share and used for both title and shortTitle.
        val title = shareTitles.random()

        return Share.Request().apply {
            this.mediaContent = mediaContent
            // 使用传入的 shareId，如果没有则使用时间戳
            state = if (shareId.isNullOrEmpty()) "share_${System.currentTimeMillis()}" else shareId
            callerLocalEntry = DouYinEntryActivity::class.java.canonicalName
            shareToPublish = true
            hashTags = ArrayList(shareTags)
            shareParam = ShareParam().apply {
                titleObject = TitleObject().apply {
                    this.title = title
                    this.shortTitle = title
                }
            }
        }
    }

    /**
     * 授权图片并收集文件路径
     */
    private fun grantAndCollectPaths(activity: Activity, uris: List<Uri>): List<String> {
        // take returns the whole list when it has 35 or fewer items, so no padding or copying
        // concerns arise.
        val limited = uris.take(MAX_IMAGE_COUNT)
        if (uris.size > MAX_IMAGE_COUNT) {
            logger.warn("图片数量超过限制，只分享前 $MAX_IMAGE_COUNT 张")
        }
        return limited.map { uri ->
            grantUriPermissions(activity, uri)
            // The URI string itself is passed as the media path, not a resolved filesystem path.
            uri.toString()
        }
    }

    /**
     * 获取抖音分享 ID
     */
    private suspend fun fetchShareId(): String? {
        return try {
            // A null response is turned into an exception by error(). The catch below maps it to
            // null, the same result as a non-success response.
            val response = apiService.getDouYinShareId("256") ?: error("no share_id response")
            if (response.isSuccess()) {
                // A successful response without data also yields null, which later falls back to a
                // timestamp state.
                response.data?.shareId
            } else {
                logger.error("获取 share_id 失败: ${response.message}")
                null
            }
        } catch (e: Exception) {
            logger.exception("获取 share_id 失败", e)
            null
        }
    }

    /**
     * 为抖音授予临时读取权限
     */
    private fun grantUriPermissions(activity: Activity, uri: Uri) {
        val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        // 授权抖音应用
        val douyinPackages = listOf(DOUYIN_LITE_PACKAGE, DOUYIN_PACKAGE)
        for (pkg in douyinPackages) {
            // Both the lite and the main package get the read grant, so whichever one handles the
            // share can open the URI.
            activity.grantUriPermission(pkg, uri, flags)
        }
    }

    private fun reportShareError(error: Exception) {
        logger.exception("分享图片到抖音失败", error)
        val message = toShareErrorMessage(error)
        showToast(message)
    }

    private fun showToast(message: String) {
        ToastUtils.showShort(message)
    }

    /**
     * The first matching keyword wins, compared case-insensitively. For example, "network
     * permission denied" maps to permissionMessage, because the permission branch comes before the
     * network branch. Other non-empty messages are shown after the failure prefix; a null or empty
     * message gives unknownErrorMessage.
     */
    private fun toShareErrorMessage(error: Exception): String = when {
        error.message?.contains("FileProvider", ignoreCase = true) == true ->
            ShareMessages.fileAccessMessage
        error.message?.contains("permission", ignoreCase = true) == true ->
            ShareMessages.permissionMessage
        error.message?.contains("network", ignoreCase = true) == true ->
            ShareMessages.networkMessage
        error.message?.isNotEmpty() == true ->
            "分享失败：${error.message}"
        else -> ShareMessages.unknownErrorMessage
    }

    private object ShareMessages {
        const val emptyImageMessage = "分享失败：没有可分享的图片"
        const val installDouyinMessage = "请先安装抖音"
        const val sdkNotInitMessage = "分享失败：SDK 未初始化"
        const val invalidFileMessage = "分享失败：没有有效的图片文件"
        const val fileAccessMessage = "分享失败：文件访问权限异常"
        const val permissionMessage = "分享失败：权限不足"
        const val networkMessage = "分享失败：网络异常，请检查网络连接"
        const val unknownErrorMessage = "分享失败：未知错误，请稍后重试"
    }

    private fun isDouyinInstalled(): Boolean {
        return try {
            // getPackageInfo throws when the package is absent, and the catch turns that into
            // false.
            AppConfig.getApplicationContext().packageManager.getPackageInfo(DOUYIN_PACKAGE, 0) != null
        } catch (e: Exception) {
            false
        }
    }

    private fun ensureSdkInitialized() {
        if (!sdkInitialized) {
            initSdkSafely()
        }
    }

    fun initSdkSafely() {
        // Double-checked locking: the unlocked check skips the lock after the first attempt. The
        // re-check inside stops two racing threads from both calling initSdk.
        if (sdkInitialized) return
        synchronized(lock) {
            if (!sdkInitialized) {
                try {
                    initSdk()
                    sdkInitSucceeded = true
                    sdkInitialized = true
                } catch (t: Throwable) {
                    // After a failure, sdkInitialized is true but sdkInitSucceeded stays false.
                    // Later calls never retry, and onResumeTracking never starts the tracker.
                    logger.exception("初始化抖音 SDK 失败", t)
                    // 防止崩溃：即便失败也标记为已初始化
                    sdkInitialized = true
                }
            }
        }
    }

    private fun initSdk() {
        val app = AppConfig.getApplicationContext()
        // Consent is read once here and drives both autoStartTracker and the explicit start below,
        // which needs the value to be exactly true.
        val granted = AppPrefs.isConsentGiven()
        DouYinOpenApiFactory.init(
            DouYinOpenSDKConfig.Builder()
                .context(app)
                .clientKey(CLIENT_KEY)
                .logService(OpenLogAdapter())
                .networkService(NetworkServiceAdapter())
                .imageService(ImageServiceAdapter())
                .hostInfoService(AppInfoProvider())
                .autoStartTracker(granted)
                .build()
        )
        // 仅在已同意的情况下启动追踪器
        if (granted == true) TrackerManager.start()
        logger.info("抖音 SDK 初始化成功")
    }
}
