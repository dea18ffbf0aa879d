/*
 * OkHttp interceptor that stamps every request with app version, app id, channel and content-type
 * headers, and adds the stored login token as Authorization when one exists. Once privacy consent
 * is given, it also adds a URL-encoded analytics JSON header. It times and logs each exchange. On
 * the TOKEN_ERROR status it clears the stored login and user info and opens the login screen, and
 * the shouldGoLogin flag lets that happen only once while it stays false.
 */
package com.pelvofen.core.network.interceptor

import android.icu.util.TimeZone
import com.blankj.utilcode.util.ToastUtils
import com.therouter.TheRouter
import com.pelvofen.common.defines.ResponseCode
import com.pelvofen.core.network.R
import com.pelvofen.core.network.routerservice.LoginService
import com.pelvofen.framework.BaseApplication
import com.pelvofen.framework.ext.getResourceString
import app.common.AppConfig
import app.common.DeviceInfo
import app.log.logNoOp
import app.media.LogUtil
import app.prefs.AppPrefs
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import log.Logger2
import analytics.AnalyticsHelper
import tracking.PrivacyConsentService
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicBoolean

class HttpRequestInterceptor : Interceptor {
  private val logger: Logger2 by lazy {
    LogUtil.taggedBuilder(TAG)
  }

  companion object {
    private const val TAG: String = "Network"

  }

  /**
   * Starts true; the compareAndSet in intercept flips it to false, so concurrent or later token
   * errors skip the logout for as long as it stays false.
   */
  var shouldGoLogin = AtomicBoolean(true)
  private val trackService by lazy { TheRouter.get(AnalyticsHelper::class.java) }
  private val privacyConsentService by lazy { TheRouter.get(PrivacyConsentService::class.java) }
  private val loginService by lazy { TheRouter.get(LoginService::class.java) }


  private fun getTrackPoint(): String {
    val eventTimestamp = System.currentTimeMillis()
    val tzNow = TimeZone.getDefault()
    // This is the offset in ms at this instant, so daylight saving is included; for UTC+8 it is
    // 28,800,000 ms, which gives 480 minutes.
    val offsetMs = tzNow.getOffset(eventTimestamp)  // 当前时刻的偏移（ms）
    val offsetMinutes = offsetMs / 60_000


    val trackPointMap = mapOf(
      "app_type" to "MOBILE",
      "os" to "Android",
      "app_device_id" to DeviceInfo.deviceId,
      "event_time" to eventTimestamp,
      "timezone_offset" to offsetMinutes,
      "session_id" to (trackService?.getSessionId() ?: ""),
      "source_sid" to AppConfig.HELPER.channelCode,
    )
    // 转为 JSON 字符串
    val jsonString = try {
      JSONObject(trackPointMap).toString()
    } catch (e: Exception) {
      ""
    }

    // URL 编码
    val encodedTrackPoint = try {
      URLEncoder.encode(jsonString, "UTF-8")
    } catch (e: Exception) {
      ""
    }
    return encodedTrackPoint
  }

  private fun gotoLogin() {
    // Skips both the navigation and the toast when the login screen is already showing.
    if (loginService?.isLoginActivity() == true) {
      return
    }

    var schema = loginService?.loginSchema()
    if (schema.isNullOrEmpty()) {
      schema = "pixcakemobile://login"
    }

    TheRouter.build(schema).navigation(BaseApplication.application)
    ToastUtils.showLong(getResourceString(R.string.login_out))
  }

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    // The version header joins the version and the launch count with a hyphen, so version 3.2.0
    // with launch count 5 gives 3.2.0-5.
    val appVersion = AppConfig.HELPER.appVersion + '-' + AppConfig.HELPER.launchCount
    val channelCode = AppConfig.HELPER.channelCode
    val token = AppPrefs.loginInfo?.token

    val originalRequest = chain.request()
      .newBuilder()
      .url(chain.request().url)
      .addHeader("Cake-Version", appVersion)
      .addHeader("Cake-Appid", "256")
      .addHeader("Ts-Version", appVersion)
      .addHeader("Ts-Appid", "256")
      .addHeader("Content-Type", "application/json")
      .addHeader("Source-Id", channelCode)

    // The token is sent as the raw header value; no scheme prefix is added here.
    token?.apply {
      originalRequest.addHeader("Authorization", this)
    }


    //如果用户正同意了隐私条款，表示可以埋点了
    privacyConsentService?.takeIf { it.isConsentGiven() }?.run {
      getTrackPoint().apply {
        if (isNotEmpty()) {
          originalRequest.addHeader("track-point", this)
        }
      }

    }


    val request = originalRequest.build()
    val method = request.method
    val url = request.url.toString()

    val start = System.currentTimeMillis()
    logger.info(">>> $method $url")
    val response = chain.proceed(request)
    val duration = System.currentTimeMillis() - start

    val statusCode = response.code
    logger.info("<<< $method $url [${statusCode}] ${duration}ms")
    // The response is still returned to the caller after the logout handling; only the side
    // effects differ.
    if (response.code == ResponseCode.TOKEN_ERROR.value) {

      if (shouldGoLogin.compareAndSet(true, false)) {
        // 只有第一次才去登录
        logNoOp("登录过期 ${response.code}")
        AppPrefs.loginInfo = null
        AppPrefs.userInfo = null
        gotoLogin()
      }

    }

    return response
  }
}
