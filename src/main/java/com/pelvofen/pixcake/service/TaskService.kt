package com.pelvofen.pixcake.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.export.ExportService
import kotlinx.coroutines.launch

/**
 * Keeps a long task (the export) alive in the foreground while its page is bound to it, and shows
 * the task's progress in a notification. The page updates the progress through [TaskBinder].
 */
class TaskService : Service() {

    inner class TaskBinder : Binder() {
        /** Shows [finished] of [total] done, under [title]. */
        fun updateProgress(finished: Int, total: Int, title: String) {
            showProgress(finished, total, title)
        }
    }

    private val binder = TaskBinder()

    override fun onCreate() {
        super.onCreate()
        createChannel()
        ServiceCompat.startForeground(
            this,
            NOTIFICATION_ID,
            buildNotification(0, 0, getString(R.string.app_name)),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.getStringExtra(EXTRA_TITLE)?.let { showProgress(0, 0, it) }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * The user swiped the app away while the task ran: the export is suspended (the photos the
     * engine has rendered are kept for the "continue export" offer at the next start), then the
     * service stops.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        ExportService.scope.launch {
            ExportService.suspendExport()
            stopSelf()
        }
    }

    override fun onDestroy() {
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    private fun showProgress(finished: Int, total: Int, title: String) {
        val manager = NotificationManagerCompat.from(this)
        if (!manager.areNotificationsEnabled()) return
        try {
            manager.notify(NOTIFICATION_ID, buildNotification(finished, total, title))
        } catch (e: SecurityException) {
            // The notification permission was revoked while the task ran; the task goes on.
        }
    }

    private fun buildNotification(finished: Int, total: Int, title: String): Notification {
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(if (total > 0) "$finished/$total" else null)
            .setProgress(total, finished, total <= 0)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
    }

    private fun createChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
        )
    }

    companion object {
        private const val CHANNEL_ID = "task_progress"
        private const val NOTIFICATION_ID = 0x7A5C
        private const val EXTRA_TITLE = "title"

        /** Starts the service in the foreground with [title] shown until progress arrives. */
        fun startService(context: Context, title: String) {
            val intent = Intent(context, TaskService::class.java).putExtra(EXTRA_TITLE, title)
            ContextCompat.startForegroundService(context, intent)
        }

        /** Stops the service once no page is bound to it any more. */
        fun stopService(context: Context) {
            context.stopService(Intent(context, TaskService::class.java))
        }
    }
}
