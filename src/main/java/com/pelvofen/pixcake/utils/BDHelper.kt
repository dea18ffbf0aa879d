/*
 * Reports device identifiers for ad attribution, and only after the user has given privacy
 * consent. reportInfo checks consent and the activity, then passes the activity and the config
 * from buildSdkConfig to z1.a_2.e.f. The two supplier classes below are set on that config. In the
 * block given to EffectQueue.launchIO it builds one string map and posts it to two
 * ConfigApiService endpoints. The map holds the imei, MAC, the public IP from fetchPublicIp, the
 * user agent, the Android ID, os, event time, app id and OAID.
 */
package com.pelvofen.pixcake.utils

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import a2.a_2
import b2.b_2
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.service.ConfigApiService
import com.pelvofen.effect.utils.EffectQueue
import com.pelvofen.framework.BaseApplication
import app.common.AppConfig
import app.common.DeviceInfo
import kotlin.properties.ReadOnlyProperty as ReadOnlyPropertyDelegate
import kotlin.reflect.KProperty
import app.log.logNoOp
import app.log.logRaw
import app.media.LogUtil
import okhttp3.Request
import app.prefs.AppPrefs

object BDHelper {

    /**
     * The delegate wraps a lazy value, so PXApi.create runs once, on the first read, and every
     * later read returns that same instance.
     */
    private val configApiService: ConfigApiService by object : ReadOnlyPropertyDelegate<Any, ConfigApiService> {
        private val service by lazy { PXApi.create(ConfigApiService::class.java) }

        override fun getValue(thisRef: Any, property: KProperty<*>): ConfigApiService {
            return service
        }
    }

    /**
     * Returns the public IP as the plain-text body returned by ipinfo.io/ip, or null.
     */
    fun fetchPublicIp(): String? {
        val public_ip_url = "https://ipinfo.io/ip"
        val request = Request.Builder()
            .url(public_ip_url)
            .build()

        return try {
            // execute() blocks, so callers must be off the main thread; use closes the response.
            // Any exception or unsuccessful answer yields null.
            PXApi.okHttpClient.newCall(request).execute().use { response ->
                response.takeIf { it.isSuccessful }?.body?.string()
            }
        } catch (e: Exception) {
            // Only the exception message is logged; the null return leaves the fallback to
            // callers.
            LogUtil.infoTagged("BDHelper","request error: ${e.message}")
            null
        }

    }

    private fun buildSdkConfig(): a_2 {
        return a_2().apply {
            //各开关均设为 true，并设置 OAID 与设备标识的提供者
            g(true)
            j(true)
            l(true)
            k(true)
            i(OaidSupplier())
            h(DeviceIdSupplier())
        }
    }
    /**
     * When imei is null the "imei" key is left out, while every other key is always present, as an
     * empty string when its source is null.
     */
    fun reportInfo(activity: Activity?,imei: String? = null) {
        // Consent is checked first, so without it neither the z1.a_2.e.f call nor any upload runs.
        if (!AppPrefs.isConsentGiven()) {
            logRaw("用户未同意隐私协议，跳过设备信息收集")
            return
        }
        logRaw("上报广告归因")
        if (activity == null) {
            return
        }
        // Set as soon as activity is non-null, before the background uploads start, so it does not
        // reflect whether they succeed.
        AppConfig.isDeviceInfoReported = true
        z1.a_2.e.f(activity, buildSdkConfig(), activity)
        EffectQueue.launchIO{
            val map = HashMap<String, String>()
            imei?.let {
                map.put("imei", it)
            }
            val wifiManager =
                BaseApplication.application.getSystemService(Context.WIFI_SERVICE) as WifiManager
            //获取mac 封装到map
            map.put("mac", wifiManager.connectionInfo?.macAddress.orEmpty())
            // A failed lookup is sent as an empty "ip" entry rather than skipped.
            val ip = fetchPublicIp()
            //获取ip 封装到map
            map.put("ip", ip.orEmpty())

            //获取ua 封装到map
            map.put("ua", System.getProperty("http.agent").orEmpty())
            //获取androidId 封装到map
            map.put("android_id", DeviceInfo.getAndroidId().orEmpty())
            //操作系统
            map.put("os", "Android")
            //事件时间
            map.put("event_time", AppConfig.getEventTime().toString())

            map.put("app_id", "256")

            // 携带 oaid
            map.put("oaid", DeviceInfo.getStoredOaid() ?: "")
            // Both endpoints receive the same map, in this order.
            configApiService.uploadDevice(map)
            configApiService.uploadOceanDevice(map)
        }

    }


    /**
     * Reads the stored OAID on each call and may return null.
     */
    class OaidSupplier : b_2 {
        override fun get(): String? {
            logNoOp("BD获取OAID: ${DeviceInfo.getStoredOaid()}")
            return DeviceInfo.getStoredOaid()
        }

    }

    /**
     * Consent is rechecked on every call, so the Android ID is handed out only while consent holds
     * and an empty string otherwise.
     */
    class DeviceIdSupplier :
        b2.a_2 {
        override fun get(): String {
            return if (AppPrefs.isConsentGiven()) {
                DeviceInfo.getAndroidId()
            } else {
                ""
            }
        }

    }


}
