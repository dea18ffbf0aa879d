/*
 * Retrofit contract whose addFace, a suspend function seen from Java, posts one multipart file
 * part. The Continuation receives a sandwich ApiResponse wrapping the raw ResponseBody. The
 * leading slash in the path makes Retrofit resolve it against the host root, not the base URL's
 * path.
 */
package com.pelvofen.core.network.service;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import com.skydoves.sandwich.ApiResponse;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface EditApiService {

    @POST("/v6/api/app/project_detail")
    @Multipart
    @Nullable
    Object addFace(
        @Part @NonNull MultipartBody.Part file,
        @NonNull Continuation<? super ApiResponse<? extends ResponseBody>> continuation
    );
}
