// Stand-in for Sandwich 2.x (com.github.skydoves:sandwich): the ApiResponse operators the project
// calls.
package com.skydoves.sandwich

/** Runs [onResult] with the success when this is an [ApiResponse.Success]; returns this. */
suspend inline fun <T> ApiResponse<T>.suspendOnSuccess(
    crossinline onResult: suspend ApiResponse.Success<T>.() -> Unit,
): ApiResponse<T> {
    if (this is ApiResponse.Success) {
        onResult(this)
    }
    return this
}

/** Runs [onResult] with the failure when this is an [ApiResponse.Failure]; returns this. */
inline fun <T> ApiResponse<T>.onFailure(
    crossinline onResult: ApiResponse.Failure<T>.() -> Unit,
): ApiResponse<T> {
    if (this is ApiResponse.Failure<T>) {
        onResult(this)
    }
    return this
}

/** The message of a failure: the error payload, or the exception's message. */
fun <T> ApiResponse.Failure<T>.message(): String = when (this) {
    is ApiResponse.Failure.Error -> message()
    is ApiResponse.Failure.Exception -> message()
}

/** The error payload as text. */
fun ApiResponse.Failure.Error.message(): String = payload?.toString() ?: toString()

/** The exception's localized message, or its text. */
fun ApiResponse.Failure.Exception.message(): String = message ?: toString()
