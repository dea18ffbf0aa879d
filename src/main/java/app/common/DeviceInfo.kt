/*
 * Reads device facts from Build, system services and the file system, and keeps identifiers in the
 * device_id_pref SharedPreferences file. The identifier getters return "" until AppPrefs records
 * consent. getAndroidId stores the first non-empty value it produces and returns it on later
 * calls. getOaid prefers an OAID stored through setOaid and otherwise falls back to the device ID,
 * keeping whichever it picks in memory for the rest of the process.
 */
package app.common

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import androidx.core.content.edit
import app.logging.Logger2
import app.media.LogUtil
import app.prefs.AppPrefs
import com.blankj.utilcode.util.DeviceUtils
import java.util.UUID

object DeviceInfo {

    const val PREF_NAME = "device_id_pref"
    const val KEY_ANDROID_ID = "key_android_id"
    const val KEY_OAID = "key_oaid"
    const val KEY_IMEI = "key_imei"

    /**
     * Holds getOaid's result in memory; an empty value is ignored, so the lookup runs again on the
     * next call.
     */
    private var cachedOaid: String? = null

    // 最近一次设置的 OAID
    private var oaid: String = ""

    /** 设备唯一 ID：已存储则直接返回，否则取 android_id 或生成 UUID 并存储 */
    fun getAndroidId(): String {
        if (!AppPrefs.isConsentGiven()) return ""
        val prefs = AppConfig.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val stored = prefs.getString(KEY_ANDROID_ID, null)
        if (!stored.isNullOrEmpty()) return stored
        // A registered user (see AppConfig.getIsRegistered) gets the system Android ID, or a UUID
        // when that is null; otherwise a random UUID is used, so the state at the first stored
        // call fixes which kind of ID the device keeps.
        val androidId = if (AppConfig.getIsRegistered()) {
            DeviceUtils.getAndroidID() ?: UUID.randomUUID().toString()
        } else {
            UUID.randomUUID().toString()
        }
        Logger2.log("获取了AndroidID")
        // An empty ID is returned but not stored, so the next call tries again.
        if (androidId.isNotEmpty()) prefs.edit { putString(KEY_ANDROID_ID, androidId) }
        return androidId
    }

    /** 设备唯一 ID（同 [getAndroidId]）。 */
    fun getDeviceId(): String = getAndroidId()

    /**
     * These property forms take JvmName getters so that deviceIdValue, modelValue, cpuCountValue
     * and archValue do not clash with the matching get functions.
     */
    val deviceId: String
        @JvmName("deviceIdValue") get() = getAndroidId()

    val model: String
        @JvmName("modelValue") get() = getModel()

    val cpuCount: Int
        @JvmName("cpuCountValue") get() = getCpuCount()

    val arch: String
        @JvmName("archValue") get() = getArch()

    /** 获取 OAID */
    fun getOaid(): String {
        if (!AppPrefs.isConsentGiven()) return ""

        // 存内存缓存，避免每次都读
        cachedOaid?.let { if (it.isNotEmpty()) return it }

        // On a memory-cache miss the stored OAID wins, otherwise the device ID stands in, and
        // either one is cached.
        val oaid = getStoredOaid()
        return if (oaid.isNotEmpty()) {
            cachedOaid = oaid
            oaid
        } else {
            val androidId = getAndroidId()
            cachedOaid = androidId
            androidId
        }
    }

    /**
     * An empty value updates the field but leaves the stored OAID untouched.
     */
    fun setOaid(value: String) {
        oaid = value
        val prefs = AppConfig.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        if (value.isNotEmpty()) prefs.edit { putString(KEY_OAID, value) }
    }

    // -------------------------------------------------------
    // 以下是各种设备信息接口
    // -------------------------------------------------------

    /** 本地存储的 OAID，如果没有就返回空字符串 */
    fun getStoredOaid(): String {
        if (!AppPrefs.isConsentGiven()) return ""
        val prefs = AppConfig.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return prefs.getString(KEY_OAID, null) ?: ""
    }

    /** 获取设备型号 */
    fun getModel(): String = Build.MODEL ?: "Unknown"

    /** 获取设备名称 */
    fun getDevice(): String = Build.DEVICE ?: ""

    /** 获取机型 */
    fun getPhoneModel(): String = Build.MODEL ?: ""

    /**
     * BRAND "Google" and MODEL "Pixel 7" give "Google_Pixel 7".
     */
    fun getBrandModel(): String = "${Build.BRAND}_${Build.MODEL}"

    /** 获取系统版本 */
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    fun getArch(): String = System.getProperty("os.arch") ?: ""

    fun getCpuCount(): Int = Runtime.getRuntime().availableProcessors()

    /**
     * Uses the same landscape test as AppConfig.isPortrait, so an undefined orientation reports
     * "portrait".
     */
    fun getOrientation(): String {
        return if (AppConfig.getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"
    }

    /**
     * Tries a non-blank bluetooth_name from Settings.Secure first. Only if reading it throws does
     * it try a non-blank device_name from Settings.Global, using brand_model instead when that
     * name merely equals Build.MODEL. In every other case it returns brand_model.
     */
    fun getCustomDeviceName(): String {
        try {
            // 方法一：尝试获取蓝牙名称（通常与用户自定义名称一致）
            val bluetoothName = Settings.Secure.getString(
                AppConfig.getContext().contentResolver,
                "bluetooth_name"
            )
            if (!bluetoothName.isNullOrBlank()) {
                LogUtil.d("customDeviceName", "bluetoothName = $bluetoothName")
                return bluetoothName
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                // 方法二：读取蓝牙名称出错时，尝试获取系统“设备名称”
                val deviceName = Settings.Global.getString(
                    AppConfig.getContext().contentResolver,
                    "device_name"
                )
                if (!deviceName.isNullOrBlank()) {
                    LogUtil.d("customDeviceName", "deviceName = $deviceName")
                    if (deviceName == Build.MODEL) {
                        LogUtil.d("customDeviceName", "brandModel = ${getBrandModel()}")
                        return getBrandModel()
                    }
                    return deviceName
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        LogUtil.d("customDeviceName", "brandModel = ${getBrandModel()}")

        // 方法三：返回默认设备信息（避免空值）
        return getBrandModel()
    }

    /** 内存信息 */
    fun getTotalMemory(): Long {
        // totalMem is in bytes; getAvailMemory below reads availMem from the same kind of
        // snapshot.
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = AppConfig.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem
    }

    fun getAvailMemory(): Long {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = AppConfig.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo.availMem
    }

    /** 内部存储信息 */
    fun getTotalStorage(): Long {
        // Gives the size of the data partition in bytes as block size times block count, e.g. 4096
        // × 1_000_000 = 4_096_000_000.
        val stat = StatFs(Environment.getDataDirectory().absolutePath)
        return stat.blockSizeLong * stat.blockCountLong
    }

    fun getAvailableStorage(): Long {
        val stat = StatFs(Environment.getDataDirectory().absolutePath)
        // Counts only blocks available to apps; AppConfig.getFreeSpaceGb turns this into
        // gigabytes.
        return stat.blockSizeLong * stat.availableBlocksLong
    }
}
