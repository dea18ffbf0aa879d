/*
 * Holds app-wide configuration in one companion object. It has mutable feature switches and mode
 * flags that other code sets, values read once when the companion is initialized, and accessors
 * that forward to AppPrefs, CacheInfo, DeviceInfo, ServerClock and the application held by
 * BaseApplication. Many names return the same value: the time getters all read ServerClock, and
 * the layout getters all read wideScreen, with @JvmName keeping their JVM signatures apart. Device
 * reports are built only after AppPrefs records consent and are empty strings before that. Layout
 * answers depend on setWideScreen being called, since wideScreen starts false.
 */
package app.common

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.SystemClock
import android.os.Build
import app.cache.CacheInfo
import app.log.logNoOp
import app.media.LogUtil
import app.prefs.AppPrefs
import app.prefs.TestConfigCache
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.pelvofen.common.defines.AppUrls
import com.pelvofen.common.utils.ServerClock
import com.pelvofen.framework.BaseApplication
import org.json.JSONObject

class AppConfig {

    /**
     * All state lives in this companion and AppConfig has no instance members, so callers use
     * AppConfig.X directly, or AppConfig.HELPER from Java.
     */
    companion object ConfigHelper {
        /** This companion, for callers (and Java) that reach it as a field. */
        @JvmField
        val HELPER: ConfigHelper = this

        val helper: ConfigHelper
            get() = this

        // 是否开启网络缓存
        var cacheEnabled: Boolean = false

        // 是否开启调试模式
        var debugMode: Boolean = false

        // 是否开启测试模式
        var testMode: Boolean = false

        var analyticsEnabled: Boolean = true

        // 用户扩展标签
        var userTags: List<String>? = null

        // 对齐的时间
        val startTime: Long = 0

        /** 是否受限网络（系统判断）*/
        @SuppressLint("MissingPermission")
        val networkRestricted: Boolean = !NetworkUtils.isConnected()

        // 渠道
        var channel = "website"

        // 站位变量
        val placeholder: String = ""

        /**
         * Read once when the companion is initialized, like networkRestricted above, so later
         * preference changes do not reach it; isRecommendPresetEnabled reads the same preference
         * on every call instead.
         */
        val liteVersion: Boolean = AppPrefs.isPersonalRecommendEnabled()

        /**
         * Every context accessor below leads back to BaseApplication.application; getAppContext
         * returns that application's applicationContext rather than the object itself.
         */
        fun getContext(): Context = BaseApplication.application

        @get:JvmName("contextValue")
        val context: Context
            get() = getContext()

        val CONTEXT: Context
            get() = getContext()

        fun getAppContext(): Context = BaseApplication.application.applicationContext

        fun appContext(): Context = getAppContext()

        fun getApplicationContext(): Context = getAppContext()

        fun getApplication(): Application = BaseApplication.application

        /**
         * Falls back to 0 when no user info is stored or any link in info.userInfo.id is null, so
         * 0 stands for an absent id.
         */
        fun getUserId(): Long {
            val info = AppPrefs.getUserInfo()
            return info?.userInfo?.id ?: 0L
        }

        fun getLaunchCount(): Long {
            return CacheInfo.getLaunchCount()
        }

        @get:JvmName("launchCountValue")
        val launchCount: Long
            get() = getLaunchCount()

        fun getAppVersion(): String {
            return CacheInfo.getAppVersion()
        }

        @get:JvmName("appVersionValue")
        val appVersion: String
            get() = getAppVersion()

        /** versionName of the installed package ("" when the package manager cannot say). */
        fun getVersionName(): String = packageInfo()?.versionName ?: ""

        fun versionName(): String = getVersionName()

        @get:JvmName("versionNameValue")
        val versionName: String
            get() = getVersionName()

        /** versionCode of the installed package (0 when the package manager cannot say). */
        val versionCode: Long
            get() = packageInfo()?.longVersionCode ?: 0L

        /**
         * Flag 0 asks for no extra package details; any exception, such as a missing package,
         * becomes null, which the version getters turn into "" or 0.
         */
        private fun packageInfo() = try {
            val ctx = getAppContext()
            ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        } catch (_: Exception) {
            null
        }

        /**
         * Both personalised recommendation and personalised ads must be on;
         * DeviceInfo.getAndroidId uses this to choose between the system Android ID and a random
         * UUID.
         */
        fun getIsRegistered(): Boolean {
            return AppPrefs.isPersonalRecommendEnabled() && AppPrefs.isPersonalAdsEnabled()
        }

        /**
         * Returns "" without consent. Otherwise it builds three keys; minfo holds buildMinfoJson's
         * output as a string value, so it appears escaped inside this JSON rather than as a nested
         * object, and muuid comes from getOaid, which may fall back to the device ID.
         */
        fun buildBaseInfoJson(): String {
            if (!AppPrefs.isConsentGiven()) return ""

            val hostName = DeviceInfo.getModel()

            val result = mapOf(
                "muuid" to DeviceInfo.getOaid(),
                "host_name" to hostName,
                "minfo" to buildMinfoJson()
            )
            return try {
                // 使用 JSONObject 将 Map 转换为 JSON 字符串
                JSONObject(result).toString()
            } catch (_: Exception) {
                // 如果出现异常，返回一个空字符串
                ""
            }
        }

        /**
         * Gathers Build fields and device facts into one flat JSON object string; the result is ""
         * without consent or if serialisation throws, and it is logged only when LogUtil debug
         * logging is on.
         */
        fun buildMinfoJson(): String {
            if (!AppPrefs.isConsentGiven()) return ""
            val map = mapOf(
                "Cpu_num" to DeviceInfo.getCpuCount(),
                "arch" to DeviceInfo.getArch(),
                "os_version" to DeviceInfo.getOsVersion(),
                "brand" to Build.BRAND,
                "model" to DeviceUtils.getModel(),
                "device" to Build.DEVICE,
                "display" to Build.DISPLAY,
                "fingerprint" to Build.FINGERPRINT,
                "id" to Build.ID,
                "androidId" to "android_id",
                "hardware" to Build.HARDWARE,
                "host" to Build.HOST,
                "product" to Build.PRODUCT,
                "version" to Build.VERSION.RELEASE,
                "sdkInt" to Build.VERSION.SDK_INT,
                "manufacturer" to Build.MANUFACTURER,
                "isPhysicalDevice" to !DeviceUtils.isEmulator()

            )
            val minfoStr = try {
                JSONObject(map).toString()
            } catch (_: Exception) {
                ""
            }
            if (LogUtil.isDebugEnabled()) {
                LogUtil.v("minfoStr: $minfoStr")
            }
            return minfoStr
        }

        /**
         * Reports decimal gigabytes, so 2_500_000_000 available bytes gives 2.5. When
         * TestConfigCache reports isSystemCache, its systemCacheTime is returned instead of a
         * measurement.
         */
        fun getFreeSpaceGb(): Float {
            val easySpCache = TestConfigCache.instance
            if (easySpCache.isSystemCache) {
                return easySpCache.systemCacheTime.toFloat()
            }
            return (DeviceInfo.getAvailableStorage() / 1_000_000_000.0).toFloat()
        }

        /**
         * channel defaults to "website", which has no entry in mapChannelToCode and so yields the
         * fallback code.
         */
        fun getChannelCode(): String {
            return mapChannelToCode(channel)
        }

        @get:JvmName("channelCodeValue")
        val channelCode: String
            get() = getChannelCode()

        /** The channel's code, sent as "source_sid". */
        val sourceSid: String
            get() = getChannelCode()

        @JvmName("channelName")
        fun getChannel(): String = channel

        /** True for the official website build. */
        fun isOfficial(): Boolean = channel == "website"

        /**
         * Matches exactly and is case-sensitive: "vivo" gives "1663", while "Vivo" or "website"
         * fall through to the else branch and give "1679".
         */
        fun mapChannelToCode(appChannel: String): String {
            return when (appChannel) {
                "xiaomi" -> "1665"
                "vivo" -> "1663"
                "oppo" -> "1664"
                "huawei" -> "1666"
                "honor" -> "1667"
                "baidu" -> "1767"
                "360" -> "1678"
                "yingyongbao" -> "1677"
                "douyin" -> "1714"
                "douyin2" -> "1715"
                "kuaishou" -> "1717"
                "bilibili" -> "1718"
                "tencent" -> "1716"
                "lenovo" -> "1713"
                else -> "1679" // 默认官网
            }
        }

        /**
         * Compares the stored privacy version with CacheInfo's app version, not the package
         * versionName. A stored "" returns false, and a stored value equal to the app version
         * returns true.
         */
        fun isPrivacyVersionCurrent(): Boolean {
            val privacyVersion: String = AppPrefs.getPrivacyVersion()

            if (privacyVersion.isEmpty()) {
                return false
            }

            val currentVersionName: String = getAppVersion() // 应用真实版本

            return privacyVersion == currentVersionName
        }

        /**
         * Every time accessor below, including getSessionId and eventValue, forwards here and so
         * shares ServerClock's alignment; only getDefaultTimestamp reads the raw device clock.
         */
        fun getServerTimeMillis(): Long {
            return ServerClock.getServerTimeMillis()
        }

        // ---- 时间：均为与服务器对齐的当前毫秒时间 ----

        @get:JvmName("serverTimeMillisValue")
        val serverTimeMillis: Long
            get() = getServerTimeMillis()

        @get:JvmName("currentTimeValue")
        val currentTime: Long
            get() = getServerTimeMillis()

        fun currentTime(): Long = getServerTimeMillis()

        fun getCurrentTime(): Long = getServerTimeMillis()

        fun getCurrentTimestamp(): Long = getServerTimeMillis()

        fun currentTimeMillis(): Long = getServerTimeMillis()

        fun now(): Long = getServerTimeMillis()

        fun getUpdateTime(): Long = getServerTimeMillis()

        fun getEventTime(): Long = getServerTimeMillis()

        fun connectedTimestamp(): Long = getServerTimeMillis()

        /** Aligned time, used as a fresh id (e.g. for offline project ids and one-shot events). */
        fun getSessionId(): Long = getServerTimeMillis()

        fun eventValue(): Long = getServerTimeMillis()

        /** The device clock, used when the server gives no timestamp. */
        fun getDefaultTimestamp(): Long = System.currentTimeMillis()

        /** When this app start began (saved by the start-up tasks), else the process start. */
        @JvmName("appStartTime")
        fun getStartTime(): Long = AppPrefs.getAppStartTimestamp().takeIf { it > 0 }
            ?: (System.currentTimeMillis() - SystemClock.elapsedRealtime() + android.os.Process.getStartElapsedRealtime())

        // ---- 用户 / 配置 ----

        @JvmName("updateUserTags")
        fun setUserTags(tags: List<String>?) {
            userTags = tags
        }

        /** 当前登录方式（LoginReq.login 的取值），登录页在发起登录前设置。 */
        var loginType: String = "0"

        /**
         * The JvmName keeps this function apart from the getLoginType getter that the loginType
         * property already generates.
         */
        @JvmName("loginTypeValue")
        fun getLoginType(): String = loginType

        /** 用户服务域名（验证码等接口）。 */
        fun getBaseUrl(): String = AppUrls.getDomainUserUrl()

        /** 服务器配置中的官方预设套装 id。 */
        @JvmName("getPresetSuitIdsValue")
        fun getPresetSuitIds(): List<String>? = presetSuitIds

        /**
         * Stays null until other code sets it, and getPresetSuitIds returns it unchanged, null
         * included.
         */
        var presetSuitIds: List<String>? = null

        /** 个性化推荐打开时展示推荐预设。 */
        fun isRecommendPresetEnabled(): Boolean = AppPrefs.isPersonalRecommendEnabled()

        @JvmName("liteVersionEnabled")
        fun isLiteVersion(): Boolean = liteVersion

        val isLiteVersion: Boolean
            get() = liteVersion

        fun isLiteMode(): Boolean = liteVersion

        /** 服务器开启免费模式 */
        fun isFreeVersion(): Boolean = AppPrefs.isFreeEnabled()

        /**
         * Returns the connection state captured at initialisation, not the current one;
         * getNetworkStatus asks NetworkUtils on every call.
         */
        fun isNetworkRestricted(): Boolean = networkRestricted

        val isCacheEnabled: Boolean
            get() = cacheEnabled

        fun isDebug(): Boolean = debugMode

        fun isDebugMode(): Boolean = debugMode

        /**
         * testMode is false by default, and that counts as the production environment.
         */
        fun isProductEnv(): Boolean = !testMode

        /** 默认拍摄文件名：项目名去掉文件名中不允许的字符。 */
        fun buildCaptureName(name: String?): String = sanitizeFileName(name ?: "")

        // ---- 屏幕形态 ----

        private var wideScreen: Boolean = false

        /**
         * Nothing here derives wideScreen from the screen itself, so until this is called every
         * layout query below answers as it would for a phone.
         */
        fun setWideScreen(wide: Boolean) {
            wideScreen = wide
        }

        fun isWideScreen(): Boolean = wideScreen

        fun isTablet(): Boolean = wideScreen

        fun isTabletLayout(): Boolean = wideScreen

        /** 平板上列表按网格排列 */
        fun isGridMode(): Boolean = wideScreen

        /** 手机上面板占满宽度 */
        fun isFullWidth(): Boolean = !wideScreen

        /** 手机屏幕较小，画笔最大尺寸减半 */
        fun useHalfMaxPaintSize(): Boolean = !wideScreen

        /**
         * Any orientation other than landscape, including undefined, counts as portrait.
         */
        fun isPortrait(): Boolean =
            getAppContext().resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

        /**
         * True only on a wide screen held in landscape; a phone in landscape still returns false,
         * and so do the two aliases below.
         */
        fun isPadLandscape(): Boolean = wideScreen && !isPortrait()

        fun isHorizontalLayout(): Boolean = isPadLandscape()

        fun isHorizontalAnimation(): Boolean = isPadLandscape()

        // ---- 功能开关（可由配置或调试工具修改）----

        var isHistoryEnabled: Boolean = true

        var isPresetPanelEnabled: Boolean = true

        var makeupCategoryEnabled: Boolean = true

        fun useMakeupCategory(): Boolean = makeupCategoryEnabled

        var previewWindowEnabled: Boolean = true

        fun isPreviewWindowEnabled(): Boolean = previewWindowEnabled

        var markDisabled: Boolean = false

        fun isMarkDisabled(): Boolean = markDisabled

        /** 裁剪框居中显示 */
        var cropCenterEnabled: Boolean = true

        fun isFeatureEnabled(): Boolean = cropCenterEnabled

        var autoPlayEnabled: Boolean = true

        fun isAutoPlayEnabled(): Boolean = autoPlayEnabled

        /**
         * Reads the same autoPlayEnabled switch as isAutoPlayEnabled, so one flag controls both.
         */
        fun isAutoSwitchEnabled(): Boolean = autoPlayEnabled

        /** 视频播放被阻止（如省流模式）时为 true */
        var playbackBlocked: Boolean = false

        fun isPlaybackBlocked(): Boolean = playbackBlocked

        var isPlaceholderInfoAdLoaded: Boolean = true

        var loading: Boolean = false

        fun isLoading(): Boolean = loading

        var highPerformance: Boolean = false

        fun isHighPerformance(): Boolean = highPerformance

        /** OAID 获取成功后由 OaidHelper 设置 */
        var oaidSupported: Boolean = false

        fun isOaidSupported(): Boolean = oaidSupported

        /** 设备信息已上报 */
        var isDeviceInfoReported: Boolean = false

        /**
         * Unlike networkRestricted, this queries NetworkUtils on every call.
         */
        @SuppressLint("MissingPermission")
        fun getNetworkStatus(): Boolean {
            return NetworkUtils.isAvailable()
        }

        /**
         * Removes each listed character in one pass: ASCII and full-width ; : ?, plus / \ * < > |
         * and the space. Regex.escape quotes the set so the brackets form a single character
         * class; for example, "My: Clip?" becomes "MyClip", and empty input stays "".
         */
        fun sanitizeFileName(inputString: String): String {
            // 定义需要移除的特殊字符
            val invalidCharacters = Regex.escape(";；:：/\\*< >?？|")

            // 使用中括号进行分组，允许替换任何一个字符
            val regexPattern = "[$invalidCharacters]".toRegex()

            // 替换掉所有非法字符为空字符串
            var sanitizedString = inputString.replace(regexPattern, "")

            return sanitizedString
        }

        /**
         * Alias with the same 0.5 GB default.
         */
        fun hasEnoughStorage(requiredSpaceGB: Float = 0.5f): Boolean = hasEnoughSpace(requiredSpaceGB)

        /**
         * The boundary counts as enough, so exactly 0.5 free GB passes the default check.
         */
        fun hasEnoughSpace(requiredSpaceGB: Float = 0.5f): Boolean {
            val freeSpaceGB: Float = getFreeSpaceGb()

            logNoOp("剩余空间 $freeSpaceGB GB")

            // 判断剩余空间是否不小于最小需求空间
            return freeSpaceGB >= requiredSpaceGB
        }
    }

}
