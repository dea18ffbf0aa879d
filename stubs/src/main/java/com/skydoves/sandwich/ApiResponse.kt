// Stand-in for Sandwich 2.x (com.github.skydoves:sandwich), which no registry here serves in a
// 2.x version: the response model the project's Retrofit services return.
package com.skydoves.sandwich

/** The outcome of one API call: [Success] with its body, or a [Failure]. */
sealed interface ApiResponse<out T> {

    /** A call answered with a success code; [tag] holds the raw retrofit2.Response. */
    data class Success<T>(val data: T, val tag: Any? = null) : ApiResponse<T>

    sealed interface Failure<T> : ApiResponse<T> {

        /** The server answered with an error code; [payload] holds the raw retrofit2.Response. */
        open class Error(val payload: Any?) : Failure<Nothing> {
            override fun equals(other: Any?): Boolean = other is Error && payload == other.payload
            override fun hashCode(): Int = 31 * 17 + payload.hashCode()
            override fun toString(): String = payload.toString()
        }

        /** The call could not be made or its answer could not be read. */
        open class Exception(val throwable: Throwable) : Failure<Nothing> {
            val message: String? = throwable.message

            override fun equals(other: Any?): Boolean = other is Exception && throwable == other.throwable
            override fun hashCode(): Int = 31 * 17 + throwable.hashCode()
            override fun toString(): String = message.orEmpty()
        }
    }

    companion object {
        /** Wraps a thrown exception as a [Failure.Exception]. */
        fun exception(ex: Throwable): Failure.Exception = Failure.Exception(ex)
    }
}
