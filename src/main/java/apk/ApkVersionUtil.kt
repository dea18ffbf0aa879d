package apk

import android.content.Context

/** Version facts of the installed app. */
object ApkVersionUtil {
    /** The installed versionCode (0 when the package manager cannot say). */
    @JvmStatic
    fun getVersionCode(context: Context): Long = try {
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
    } catch (_: Exception) {
        0L
    }

    /** The installed versionName ("" when the package manager cannot say). */
    @JvmStatic
    fun getVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (_: Exception) {
        ""
    }
}
