package channel

import android.content.Context
import android.content.pm.PackageManager
import app.common.AppConfig

/**
 * The distribution channel this build was packaged for: the `CHANNEL` meta-data of the
 * application, or the default channel when the package names none.
 */
object ChannelUtils {
    private const val KEY = "CHANNEL"

    @JvmStatic
    fun getChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get(KEY)?.toString()?.takeIf { it.isNotBlank() } ?: AppConfig.getChannel()
    }
}
