package com.pelvofen.pixcake.utils

import android.content.Context
import app.common.AppConfig
import app.common.DeviceInfo
import app.media.LogUtil
import app.threading.TaskExecutors

/**
 * Reads the device's OAID (the anonymous advertising id that Chinese Android ROMs expose) once
 * consent is given, and stores it in [DeviceInfo] for the tracker and the device report.
 *
 * The id is read from the ROM's own id provider where the platform has one
 * (`com.android.id.impl.IdProviderImpl.getOAID(Context)`); on other devices there is no OAID and
 * [DeviceInfo] falls back to the android id.
 */
object OaidHelper {
    private const val TAG = "OaidHelper"
    private const val PROVIDER_CLASS = "com.android.id.impl.IdProviderImpl"

    @Volatile
    private var appContext: Context? = null

    @Volatile
    private var oaid: String? = null

    @Volatile
    private var fetched = false

    /**
     * Keeps the application context and, unless the user is on the lite version, starts reading
     * the id in the background.
     */
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
        if (!AppConfig.isLiteVersion) TaskExecutors.getInstance().ioExecutor.execute { readOaid() }
    }

    /**
     * Reads the id (once) and then calls [onDone] on the main thread. A lite-version user (no
     * personalised recommendation) is not read at all; [onDone] still runs.
     */
    fun fetchOaid(isLiteVersion: Boolean, onDone: () -> Unit) {
        if (isLiteVersion) {
            TaskExecutors.getMainHandler().post { onDone() }
            return
        }
        TaskExecutors.getInstance().ioExecutor.execute {
            readOaid()
            TaskExecutors.getMainHandler().post { onDone() }
        }
    }

    @Synchronized
    private fun readOaid(): String? {
        if (fetched) return oaid
        val context = appContext ?: return null
        oaid = try {
            val provider = Class.forName(PROVIDER_CLASS)
            val getOaid = provider.getMethod("getOAID", Context::class.java)
            getOaid.invoke(provider.getDeclaredConstructor().newInstance(), context) as? String
        } catch (e: ReflectiveOperationException) {
            LogUtil.debugTagged(TAG, "no OAID provider on this device: ${e.javaClass.simpleName}")
            null
        } catch (e: RuntimeException) {
            LogUtil.debugTagged(TAG, "OAID provider failed: ${e.message}")
            null
        }
        fetched = true
        oaid?.takeIf { it.isNotEmpty() }?.let { DeviceInfo.setOaid(it) }
        return oaid
    }
}
