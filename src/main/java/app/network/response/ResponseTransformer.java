/*
 * Takes a non-null ApiResponse.a_2 and returns a non-null one of the same type.
 */
package app.network.response;

public interface ResponseTransformer extends ResponseOperator {

    @annotations.NonNull2
    com.skydoves.sandwich.ApiResponse.a_2<?> transform(@annotations.NonNull2 com.skydoves.sandwich.ApiResponse.a_2<?> response);
}
