/*
 * Maps a non-null API response carrying T into a non-null one carrying V.
 */
package app.network.response;

public interface ResponseConverter<T, V> {

    @annotations.NonNull2
    com.skydoves.sandwich.ApiResponse<V> convert(@annotations.NonNull2 com.skydoves.sandwich.ApiResponse<? extends T> response);
}
