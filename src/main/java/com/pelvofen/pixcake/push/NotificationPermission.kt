/*
 * Checks whether the app may post notifications and opens the app's own notification settings
 * screen so the user can turn them on. Both calls take any Context and keep no state.
 */
package com.pelvofen.pixcake.push

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.media.LogUtil

object NotificationPermission {
    /**
     * 检查通知权限是否开启
     */
    fun isNotificationEnabled(context: Context): Boolean {
        // Any importance other than IMPORTANCE_NONE counts as enabled.
        return NotificationManagerCompat.from(context).importance != NotificationManagerCompat.IMPORTANCE_NONE
    }

    /**
     * 打开应用的通知设置页
     */
    fun openNotificationSettings(context: Context) {
        try {
            val intent = Intent().apply {
                // NEW_TASK lets a non-Activity context, such as the application context, start the
                // settings screen.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            LogUtil.infoTagged("NotificationManager", "pushPermission error: ${e.message}")
        }
    }
}
