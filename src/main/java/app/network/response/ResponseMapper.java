/*
 * Turns an ApiResponse.Failure.Error into a value of type V.
 */
package app.network.response;

public interface ResponseMapper<V> {

    V map(@androidx.annotation.NonNull com.skydoves.sandwich.ApiResponse.Failure.Error failure);
}
