// Stand-in for Sandwich 2.x's sandwich-retrofit module: the Retrofit CallAdapter.Factory that lets
// service methods return ApiResponse<T> (suspend functions, or Call<ApiResponse<T>>).
package com.skydoves.sandwich.retrofit.adapters

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.retrofit.responseOf
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Retrofit asks get() about each service method: only a return type of Call<ApiResponse<T>> is
 * adapted, so the converter reads the body as T and each outcome is wrapped by responseOf or
 * exception; any other type gives null, leaving it to other factories.
 */
class ApiResponseCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val callType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(callType) != ApiResponse::class.java) return null
        val resultType = getParameterUpperBound(0, callType as ParameterizedType)
        return ApiResponseCallAdapter<Any?>(resultType)
    }

    private class ApiResponseCallAdapter<T>(private val resultType: Type) : CallAdapter<T, Call<ApiResponse<T>>> {
        override fun responseType(): Type = resultType
        override fun adapt(call: Call<T>): Call<ApiResponse<T>> = ApiResponseCall(call)
    }

    /** Delegates to the real call and always answers with a successful Response holding an ApiResponse. */
    private class ApiResponseCall<T>(private val proxy: Call<T>) : Call<ApiResponse<T>> {

        override fun enqueue(callback: Callback<ApiResponse<T>>) {
            proxy.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    callback.onResponse(this@ApiResponseCall, Response.success(ApiResponse.responseOf { response }))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    callback.onResponse(this@ApiResponseCall, Response.success(ApiResponse.exception(t)))
                }
            })
        }

        override fun execute(): Response<ApiResponse<T>> =
            Response.success(ApiResponse.responseOf { proxy.execute() })

        override fun clone(): Call<ApiResponse<T>> = ApiResponseCall(proxy.clone())
        override fun isExecuted(): Boolean = proxy.isExecuted
        override fun cancel() = proxy.cancel()
        override fun isCanceled(): Boolean = proxy.isCanceled
        override fun request(): Request = proxy.request()
        override fun timeout(): Timeout = proxy.timeout()
    }

    companion object {
        @JvmStatic
        fun create(): ApiResponseCallAdapterFactory = ApiResponseCallAdapterFactory()
    }
}
