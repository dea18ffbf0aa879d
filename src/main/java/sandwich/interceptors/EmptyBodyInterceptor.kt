/*
 * Rewrites successful 204 and 205 responses to 200 and ensures they have a body; all other
 * responses pass through unchanged.
 */
package sandwich.interceptors

import com.skydoves.sandwich.StatusCode
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

object EmptyBodyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        if (!response.isSuccessful) return response
        val code = response.code
        if (code != StatusCode.NoContent.code && code != StatusCode.ResetContent.code) return response
        // 204/205 转为 200，无 Body 时补空 Body
        if (response.body?.takeIf { it.contentLength() >= 0 } != null) {
            response = response.newBuilder()
                .code(StatusCode.OK.code)
                .build()
        } else {
            // An empty text/plain body gives downstream parsing a real body to read.
            val body = "".toResponseBody("text/plain".toMediaTypeOrNull())
            response = response.newBuilder()
                .code(StatusCode.OK.code)
                .body(body)
                .build()
        }
        return response
    }
}
