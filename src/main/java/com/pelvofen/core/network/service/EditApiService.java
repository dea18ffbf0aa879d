package com.pelvofen.core.network.service;

import ch.l_2;
import ch.o_2;
import ch.q_2;

import com.skydoves.sandwich.ApiResponse;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import annotation.NonNull2;
import annotation.Nullable2;

public interface EditApiService {

    /**
     * The caller receives the raw ResponseBody unparsed and is responsible for reading and closing
     * it.
     */
    @o_2("/v6/api/app/project_detail")
    @l_2
    @Nullable2
    Object addFace(
        @q_2 @NonNull2 MultipartBody.Part file,
        @NonNull2 Continuation<? super ApiResponse<? extends ResponseBody>> continuation
    );
}
