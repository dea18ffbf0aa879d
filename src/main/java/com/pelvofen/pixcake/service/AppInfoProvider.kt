/*
 * Supplies the host app's identity to the OpenHostInfoService interface. Package name, app name,
 * version and channel come from AppConfig, and the device id comes from DeviceInfo. Nothing is
 * cached, so each getter reads its source again on every call.
 */
package com.pelvofen.pixcake.service

import android.util.SparseArray
import com.bytedance.sdk.open.aweme.core.OpenHostInfoService
import com.pelvofen.pixcake.R
import app.common.AppConfig
import app.common.DeviceInfo

/**
 * 提供主应用的信息
 */
class AppInfoProvider : OpenHostInfoService {
    override fun extraInfo(): SparseArray<String>? = null

    override fun getAppId(): String {
        return AppConfig.context.packageName
    }

    override fun getAppName(): String {
        return AppConfig.context.getString(R.string.app_name)
    }

    /**
     * Install id and device id both come from DeviceInfo.getDeviceId(), so the two getters report
     * the same value.
     */
    override fun getInstallId(): String {
        return DeviceInfo.getDeviceId()
    }

    override fun getVersionCode(): String {
        return AppConfig.versionCode.toString()
    }

    /**
     * This returns the same value as getVersionCode, since both turn AppConfig.versionCode into a
     * string.
     */
    override fun getUpdateVersionCode(): String {
        return AppConfig.versionCode.toString()
    }

    override fun getChannel(): String {
        return AppConfig.channel
    }

    override fun getDeviceId(): String {
        return DeviceInfo.getDeviceId()
    }

    override fun getVersionName(): String {
        return AppConfig.versionName
    }

}
