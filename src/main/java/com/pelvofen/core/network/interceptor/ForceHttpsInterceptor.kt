/*
 * OkHttp interceptor that rewrites every request URL to the https scheme, keeping host, path and
 * query, and forwards the rewritten request down the chain.
 */
package com.pelvofen.core.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ForceHttpsInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val httpsUrl = originalRequest.url.newBuilder()
            .scheme("https")
            .build()
        
        val modifiedRequest = originalRequest.newBuilder()
            .url(httpsUrl)
            .build()
        
        return chain.proceed(modifiedRequest)
    }
}
