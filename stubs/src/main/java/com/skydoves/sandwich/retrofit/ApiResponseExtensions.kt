// Stand-in for Sandwich 2.x's sandwich-retrofit module: turning a retrofit2.Response into an
// ApiResponse, and reading its status code.
package com.skydoves.sandwich.retrofit

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import retrofit2.Response

/** The [StatusCode] of this response's HTTP code, or [StatusCode.Unknown]. */
fun <T> Response<T>.getStatusCode(): StatusCode =
    StatusCode.entries.find { it.code == code() } ?: StatusCode.Unknown

/**
 * Runs [f] and wraps its response: a 2xx code gives [ApiResponse.Success] (the body, or Unit for an
 * empty body, tagged with the response), any other code [ApiResponse.Failure.Error] holding the
 * response, and a thrown exception [ApiResponse.Failure.Exception].
 */
@Suppress("UNCHECKED_CAST")
inline fun <T> ApiResponse.Companion.responseOf(f: () -> Response<T>): ApiResponse<T> = try {
    val response = f()
    if (response.raw().code in 200..299) {
        ApiResponse.Success(data = response.body() ?: Unit as T, tag = response)
    } else {
        ApiResponse.Failure.Error(response)
    }
} catch (ex: kotlinx.coroutines.CancellationException) {
    throw ex
} catch (ex: Exception) {
    ApiResponse.Failure.Exception(ex)
}
