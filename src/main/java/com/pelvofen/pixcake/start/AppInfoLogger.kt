/*
 * Writes one block of startup diagnostics through a logger tagged "App". The block opens with a
 * session banner, then gives the fixed app version and build type, brand and model, Android
 * release and API level, and CPU architecture and core count. It goes on with screen size and
 * density, memory and storage as available over total in GB, and a closing rule. The logger is
 * built lazily on the first call to logDeviceInfo.
 */
package com.pelvofen.pixcake.start

import android.os.Build
import com.blankj.utilcode.util.ScreenUtils
import app.media.LogUtil
import java.util.Locale
import app.common.DeviceInfo
import log.Logger2

/**
 * 应用信息调试日志工具类
 *
 * 用于输出应用启动时的环境信息，包括：
 * - 会话开始
 * - 应用信息
 * - 设备信息
 */
object AppInfoLogger {

    /**
     * 获取日志器实例
     *
     * @return 带有"App"标签的日志实例
     */
    private fun createLogger(): Logger2 {
        return LogUtil.taggedBuilder("App")
    }

    /**
     * 日志器实例（延迟初始化）
     */
    private val logger by lazy { createLogger() }

    /**
     * 输出应用和设备信息到日志
     *
     * 包含以下信息：
     * - 应用版本信息
     * - 设备基本信息
     * - CPU 信息
     * - 屏幕信息
     * - 内存信息
     * - 存储信息
     */
    fun logDeviceInfo() {
        // A 50-character rule brackets the block so it stands out among other log lines.
        val separator = "═".repeat(50)

        // 会话开始标记
        logger.log(separator)
        logger.log("Session Start")
        logger.log(separator)

        // 应用信息
        logger.log("App: 1.2.7 (10207015)")
        logger.log("BuildType: release")

        // 设备信息
        logger.log("Device: ${Build.BRAND} ${Build.MODEL}")
        logger.log("Android: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})")
        logger.log("CPU: ${DeviceInfo.getArch()} x${DeviceInfo.getCpuCount()}")

        // 屏幕信息
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        val screenDensity = ScreenUtils.getScreenDensity()
        logger.log("Screen: ${screenWidth}x${screenHeight} (${screenDensity}x)")

        // 内存信息 (转换为 GB)
        val totalMem = "%.2f".format(Locale.US, DeviceInfo.getTotalMemory() / 1024.0 / 1024.0 / 1024.0)
        val availMem = "%.2f".format(Locale.US, DeviceInfo.getAvailMemory() / 1024.0 / 1024.0 / 1024.0)

        // 存储信息 (转换为 GB)
        val totalStorage = "%.2f".format(Locale.US, DeviceInfo.getTotalStorage() / 1024.0 / 1024.0 / 1024.0)
        val availStorage = "%.2f".format(Locale.US, DeviceInfo.getAvailableStorage() / 1024.0 / 1024.0 / 1024.0)

        // The available amount is printed first and the total second, as in "3.10GB / 8.00GB".
        logger.log("Memory: ${availMem}GB / ${totalMem}GB")
        logger.log("Storage: ${availStorage}GB / ${totalStorage}GB")

        // 会话开始标记结束
        logger.log(separator)
    }

}
