package app.network.response;

/**
 * Turns the response passed as failure into a value of type V.
 */
public interface ResponseMapper<V> {

    V map(@annotations.NonNull2 com.skydoves.sandwich.ApiResponse.a_2.a_3 failure);
}
