/*
 * OkHttp interceptor that passes each request through unchanged and returns the downstream
 * response, checking the response body's media type on the way; separate helpers pretty-print JSON
 * text and split long strings across several Logcat lines.
 */
package com.pelvofen.core.network.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

class CustomHttpLoggingInterceptor : Interceptor {

    private val MAX_LOG_LENGTH = 3000


    // 格式化JSON字符串
    private fun formatJson(json: String): String {
        // Text that starts with neither a brace nor a bracket is returned unchanged, and a parse
        // failure gives the literal "Invalid JSON" instead of throwing.
        return try {
            when {
                json.trim().startsWith("{") -> JSONObject(json).toString(4)
                json.trim().startsWith("[") -> JSONArray(json).toString(4)
                else -> json
            }
        } catch (e: Exception) {
            "Invalid JSON"
        }

    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val shortUrl = if (url.length > 20) url.lowercase().take(20) else url.lowercase()

        // Execute request
        val response = chain.proceed(request)

        val responseBody = response.body
        if (responseBody != null) {
            val mediaType = responseBody.contentType()
            val isBinaryContent = mediaType?.type == "application" &&
                    (mediaType?.subtype in listOf("octet-stream", "zip", "pdf"))

            if (isBinaryContent) {

            }
        }


        return response
    }


    fun logLargeString(tag: String, content: String) {
        if (content.length > MAX_LOG_LENGTH) {
            // The loop runs length/3000 + 1 times: for 7000 characters it covers i = 0..2, giving
            // chunks 0-3000, 3000-6000 and 6000-7000, with end clamped to the length.
            for (i in 0..content.length / MAX_LOG_LENGTH) {
                val start = i * MAX_LOG_LENGTH
                val end = (start + MAX_LOG_LENGTH).coerceAtMost(content.length)
                Log.d(tag, content.substring(start, end))
            }
        } else {
            Log.d(tag, content)
        }
    }

}
