/*
 * Maps a non-null ApiResponse.b_2 holding T to a value of type V.
 */
package app.network.response;

public interface ResponseSuccessMapper<T, V> {

    V mapSuccess(@annotations.NonNull2 com.skydoves.sandwich.ApiResponse.b_2<T> success);
}
