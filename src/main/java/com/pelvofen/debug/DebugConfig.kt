/*
 * Holds a mutable debug base URL, starting at the TEST environment's domain, and a string-keyed
 * Retrofit cache that changing the URL empties.
 */
package com.pelvofen.debug

import android.content.Context
import com.pelvofen.common.defines.Environment
import retrofit2.Retrofit

object DebugConfig {

	/**
	 * Returns true for any context; the context is not read.
	 */
	fun isAvailable(context: Context): Boolean {
		return true
	}

	@JvmField
	var baseUrl: String = Environment.TEST.domainUrl()

	/**
	 * 设置新的基础URL
	 * @param newBaseUrl 新的基础URL
	 */
	fun setBaseUrl(newBaseUrl: String) {
		baseUrl = newBaseUrl
		// 清除所有服务缓存
		serviceCache.clear()
	}

	/**
	 * 缓存已创建的服务
	 */
	@JvmField
	val serviceCache = mutableMapOf<String, Retrofit>()
}
