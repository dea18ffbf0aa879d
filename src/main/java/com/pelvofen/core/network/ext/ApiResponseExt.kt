/*
 * Extension helpers over sandwich's ApiResponse that route each outcome to a caller's callback or
 * pull out its value. Success yields data, Failure.Error yields its payload, and Failure.Exception
 * yields the throwable. When an error payload is a Retrofit Response, its error body is also
 * parsed as PXResp through PXApi.gson. The callback forms return the same response, so onSuccess {
 * }.onError { }.onException { } can be chained, and each callback fires only for its own case. The
 * getters accept a null receiver and return null for any other case, and the JvmName variants
 * expose them as plain calls that take the response as an argument.
 */
package com.pelvofen.core.network.ext

import com.google.gson.reflect.TypeToken
import com.skydoves.sandwich.ApiResponse
import com.pelvofen.core.model.network.PXResp
import com.pelvofen.core.network.PXApi
import retrofit2.Response

/**
 * ApiResponse 相关扩展/工具
 */
object ApiResponseExt {
    /**
     * 1. 数据成功回调（自带 data 数据）
     */
    fun <T> ApiResponse<T>.onSuccess(action: (T) -> Unit): ApiResponse<T> {
        if (this is ApiResponse.Success) {
            action(data)
        }
        return this
    }

    /**
     * 成功时返回 data 数据，否则返回 null
     */
    fun <T> ApiResponse<T>?.successData(): T? {
        return if (this is ApiResponse.Success) {
            data
        } else {
            null
        }
    }


    /**
     * successData in the form `ApiResponseExt.successData(response)`.
     */
    @JvmName("successDataOf")
    fun <T> successData(response: ApiResponse<T>?): T? = response.successData()

    /**
     * 2. 数据失败回调
     */
    fun <T> ApiResponse<T>.onError(action: (any: Any?) -> Unit): ApiResponse<T> {
        if (this is ApiResponse.Failure.Error) {
            action(this.payload)
        }

        return this
    }


    /**
     * 失败时将 errorBody 解析为 PXResp，解析不了则返回 null
     */
    fun <T> ApiResponse<T>?.errorData(): PXResp<*>? {
        if (this is ApiResponse.Failure.Error) {
            val response = this.payload
            if (response is Response<*>) {
                // string() consumes the error body, so the same payload's body can be parsed only
                // once between errorData and onErrorResp.
                val string = response.errorBody()?.string()

                var resp: PXResp<*>? = null
                if (string != null) {
                    // Malformed JSON, or a body that does not fit PXResp, is swallowed by
                    // runCatching and leaves resp null instead of throwing.
                    runCatching {
                        val type = object : TypeToken<PXResp<*>>() {}.type
                        resp = PXApi.gson.fromJson<PXResp<*>>(string, type)
                    }
                }
                return resp
            }
        }

        return null
    }


    /**
     * errorData in the form `ApiResponseExt.errorData(response)`.
     */
    @JvmName("errorDataOf")
    fun <T> errorData(response: ApiResponse<T>?): PXResp<*>? = response.errorData()

    /**
     * 数据失败回调，附带从 errorBody 解析出的 PXResp
     */
    fun <T> ApiResponse<PXResp<T>>.onErrorResp(action: (any: Any?, pxResp: PXResp<*>?) -> Unit): ApiResponse<PXResp<T>> {
        if (this is ApiResponse.Failure.Error) {
            // A payload that is not a Retrofit Response still triggers the callback, with a null
            // PXResp.
            if (this.payload is Response<*>) {
                val errResp = (this.payload as Response<*>).errorBody()?.string()

                var resp: PXResp<*>? = null
                if (errResp != null) {
                    runCatching {
                        val type = object : TypeToken<PXResp<*>>() {}.type
                        resp = PXApi.gson.fromJson<PXResp<*>>(errResp, type)
                    }
                }

                action(this.payload, resp)
            } else {
                action(this.payload, null)
            }
        }
        return this
    }


    /**
     * 3. 数据异常回调
     */
    fun <T> ApiResponse<T>.onException(action: (exception: Throwable?, errorMessage: String?) -> Unit): ApiResponse<T> {
        if (this is ApiResponse.Failure.Exception) {
            action(this.throwable, this.message)
        }

        return this
    }

    /**
     * 4. 获取异常
     */
    fun <T> ApiResponse<T>?.exceptionError(): Throwable? {
        if (this is ApiResponse.Failure.Exception) {
            return this.throwable
        } else {
            return null
        }
    }

}
