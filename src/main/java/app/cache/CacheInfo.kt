package app.cache

import app.prefs.AppPrefs
import com.pelvofen.framework.BaseApplication

/**
 * Install facts the request headers and engine tags carry: the app version and how many times the
 * app has been launched.
 */
object CacheInfo {

    private const val LAUNCH_COUNT_KEY = "keyLaunchCount"

    /**
     * The stored count including this process: the first call in a process adds this launch to
     * the stored total, later calls return the same number.
     */
    private val launchCount: Long by lazy {
        val count = AppPrefs.readLong(LAUNCH_COUNT_KEY, 0L) + 1
        AppPrefs.write(LAUNCH_COUNT_KEY, count)
        count
    }

    @JvmStatic
    @JvmName("getLaunchCountValue")
    fun getLaunchCount(): Long = launchCount

    /** versionName of the installed package, "" when it cannot be read. */
    @JvmStatic
    fun getAppVersion(): String = versionName()

    @JvmStatic
    fun versionName(): String = packageInfo()?.versionName ?: ""

    @JvmStatic
    fun versionCode(): Long = packageInfo()?.longVersionCode ?: 0L

    private fun packageInfo() = try {
        val ctx = BaseApplication.application
        ctx.packageManager.getPackageInfo(ctx.packageName, 0)
    } catch (_: Exception) {
        null
    }
}
