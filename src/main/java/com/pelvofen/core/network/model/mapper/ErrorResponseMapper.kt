/*
 * Turns a Sandwich error response into a PXErrorResponse that holds the HTTP status code and the
 * error message. It serves wherever a ResponseMapper<PXErrorResponse> is expected.
 */
package com.pelvofen.core.network.model.mapper

import app.network.response.ResponseMapper
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import com.skydoves.sandwich.retrofit.getStatusCode
import com.pelvofen.core.model.network.PXErrorResponse
import retrofit2.Response

object ErrorResponseMapper : ResponseMapper<PXErrorResponse> {
    override fun map(apiErrorResponse: ApiResponse.Failure.Error): PXErrorResponse {
        // The payload must be a Retrofit Response. For any other payload, or null, the as? cast
        // yields null and map throws IllegalArgumentException.
        val responsePayload = apiErrorResponse.payload as? Response<*> ?: throw IllegalArgumentException(
            "You can access the `payload` only for the encapsulated ApiResponse.Failure.Error using the Response class.",
        )
        return PXErrorResponse(
            responsePayload.getStatusCode().code,
            apiErrorResponse.message(),
        )
    }
}
