/*
 * Follows Kotlin's suspend-function calling convention: the response arrives with a Continuation,
 * and the nullable Object return carries the result or the suspension marker.
 */
package app.network.response;

public interface SuspendResponseInterceptor extends ResponseOperator {

    @annotations.Nullable2
    Object intercept(
        @annotations.NonNull2 com.skydoves.sandwich.ApiResponse.a_2<?> response,
        @annotations.NonNull2 kotlin.coroutines.Continuation<? super com.skydoves.sandwich.ApiResponse.a_2<?>> continuation
    );
}
