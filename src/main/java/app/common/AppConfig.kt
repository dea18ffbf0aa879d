package app.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import app.cache.CacheInfo
import app.log.logNoOp
import app.media.LogUtil
import app.prefs.AppPrefs
import app.prefs.TestConfigCache
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.pelvofen.common.utils.ServerClock
import com.pelvofen.framework.BaseApplication
import org.json.JSONObject

class AppConfig {

    companion object ConfigHelper {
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
        val networkRestricted: Boolean = !NetworkUtils.L()

        // 渠道
        var channel = "website"

        // 站位变量
        val placeholder: String = ""

        /**
         * Read once when the companion loads; later changes to the preference are not reflected
         * here.
         */
        val liteVersion: Boolean = AppPrefs.isPersonalRecommendEnabled

        fun getContext(): Context = BaseApplication.application

        /**
         * 0 when there is no user info or no id.
         */
        fun getUserId(): Long {
            val info = AppPrefs.getUserInfo()
            return info?.userInfo?.id ?: 0L
        }

        fun getLaunchCount(): Long {
            return CacheInfo.getLaunchCount()
        }

        fun getAppVersion(): String {
            return CacheInfo.getAppVersion()
        }

        /**
         * True only when both personalization flags are on; DeviceInfo.getAndroidId uses this to
         * choose between a device id and a random UUID.
         */
        fun getIsRegistered(): Boolean {
            return AppPrefs.isPersonalRecommendEnabled && AppPrefs.isPersonalAdsEnabled
        }

        fun buildBaseInfoJson(): String {
            if (!AppPrefs.isConsentGiven()) return ""

            val hostName = DeviceInfo.getModel()

            // minfo goes in as a string, so it appears as escaped JSON text rather than a nested
            // object; muuid falls back to the android id when no OAID is stored.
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

        fun buildMinfoJson(): String {
            // Without consent, returns empty and nothing is read.
            if (!AppPrefs.isConsentGiven()) return ""
            val map = mapOf(
                "Cpu_num" to DeviceInfo.getCpuCount(),
                "arch" to DeviceInfo.getArch(),
                "os_version" to DeviceInfo.getOsVersion(),
                "brand" to Build.BRAND,
                "model" to DeviceUtils.k(),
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
                "isPhysicalDevice" to !DeviceUtils.y()

            )
            val minfoStr = try {
                JSONObject(map).toString()
            } catch (_: Exception) {
                ""
            }
            // The full device map is logged only when debug logging is enabled.
            if (LogUtil.isDebugEnabled()) {
                LogUtil.v("minfoStr: $minfoStr")
            }
            return minfoStr
        }

        fun getFreeSpaceGb(): Float {
            val easySpCache = TestConfigCache
            // When the test cache flag is set, its stored number replaces the measured free space.
            if (easySpCache.isSystemCache) {
                val gb = easySpCache.systemCacheTime
                return gb.toFloat()
            }
            // Decimal gigabytes: 2,500,000,000 free bytes give 2.5.
            return (DeviceInfo.getAvailableStorage() / 1_000_000_000.0).toFloat()
        }

        fun getChannelCode(): String {
            return mapChannelToCode(channel)
        }

        fun mapChannelToCode(appChannel: String): String {
            // Unknown channels, including the default "website", map to 1679.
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

        fun isChannelMatched(): Boolean {
            val mLastUsedVersion: String = AppPrefs.getPrivacyVersion()

            // No stored privacy version never counts as a match.
            if (mLastUsedVersion.isEmpty()) {
                return false
            }

            val currentVersionName: String = getAppVersion() // 应用真实版本

            return mLastUsedVersion == currentVersionName
        }

        fun getStoredSize(): Long {
            return ServerClock.getServerTimeMillis()
        }

        @SuppressLint("MissingPermission")
        fun getNetworkStatus(): Boolean {
            return NetworkUtils.A()
        }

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
         * Equal counts as enough: with the default 0.5 required, exactly 0.5 free returns true.
         */
        fun hasEnoughSpace(requiredSpaceGB: Float = 0.5f): Boolean {
            val freeSpaceGB: Float = getFreeSpaceGb()

            logNoOp("剩余空间 $freeSpaceGB GB")

            // 判断剩余空间是否不小于最小需求空间
            return freeSpaceGB >= requiredSpaceGB
        }
    }

}
