/*
 * OkHttp interceptor that turns offline state and transport exceptions into synthetic responses
 * instead of letting them reach the caller. When the device is offline it shows a toast and
 * returns code 600 without calling the network. Otherwise it proceeds, and it maps any caught
 * exception to a code from 601 to 604 by its type. Each synthetic response carries a JSON body
 * with code and message, plus headers naming the exception class and its Base64-encoded message,
 * so callers receive these failures as ordinary HTTP results.
 */
package com.pelvofen.core.network.interceptor

import android.Manifest
import android.util.Base64
import androidx.annotation.RequiresPermission
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvofen.core.network.R
import com.pelvofen.framework.ext.getResourceString
import app.media.LogUtil
import log.Logger2
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 网络状态拦截器
 * 1. 检查网络是否连接
 * 2. 正常请求并获取响应
 * 3. 拦截网络异常（如IOException）并返回错误响应
 */
class NetworkStatusInterceptor : Interceptor {
  private val logger: Logger2 by lazy {
    LogUtil.taggedBuilder(TAG)
  }


  companion object {
    private const val TAG = "NetworkStatusInterceptor"

    const val CODE_NETWORK_DISCONNECTED = 600
    const val CODE_UNKNOWN_HOST = 601
    const val CODE_SOCKET_TIMEOUT = 602
    const val CODE_CONNECT_EXCEPTION = 603
    const val CODE_UNKNOWN_EXCEPTION = 604
  }

  /**
   * The HTTP status is set to the custom code itself, so a 600-range status marks a response that
   * never came from the server; a null exception message is encoded as "No message".
   */
  private fun createErrorResponse(chain: Interceptor.Chain, e: Exception, code: Int, msg: String): Response {

    val jsonObject = JSONObject().apply {
      put("code", code)
      put("message", msg)
    }
    val jsonString = jsonObject.toString()
    val responseBody = jsonString.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
    return Response.Builder()
      .request(chain.request())
      .protocol(Protocol.HTTP_1_1)
      .code(code)
      .message(msg)
      .body(responseBody)
      .header("X-Error-Type", e.javaClass.name)
      .header("X-Error-Message", Base64.encodeToString(e.message?.toByteArray() ?: "No message".toByteArray(), Base64.NO_WRAP))
      .build()
  }

  @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
  override fun intercept(chain: Interceptor.Chain): Response {
    // 1. 检查网络是否连接
    if (!NetworkUtils.isConnected()) {
      logger.warn("网络未连接")
      val errorMsg = getResourceString(R.string.no_network)
      ToastUtils.showLong(errorMsg)

      // A fresh IOException has no message, so X-Error-Message holds the Base64 of "No message".
      return createErrorResponse(chain, e = IOException(), code = CODE_NETWORK_DISCONNECTED, msg = errorMsg)
    }

    // 2. 尝试获取响应
    return try {
      chain.proceed(chain.request())
    } catch (e: Exception) {
      logger.error("网络请求异常: ${e.javaClass.simpleName} - ${e.message}")

      // Any exception outside the three listed types, including other IOExceptions, maps to 604; a
      // DNS lookup failure, for example, throws UnknownHostException and becomes 601 with the
      // network_error string.
      val (code, message) = when (e) {
        is UnknownHostException -> CODE_UNKNOWN_HOST to getResourceString(R.string.network_error)
        is SocketTimeoutException -> CODE_SOCKET_TIMEOUT to getResourceString(R.string.network_timeout)
        is ConnectException -> CODE_CONNECT_EXCEPTION to getResourceString(R.string.network_connection_failed)

        else -> CODE_UNKNOWN_EXCEPTION to getResourceString(R.string.network_unknown_error)
      }

      createErrorResponse(chain, e, code, message)
    }
  }
}
