package com.pelvofen.core.network.service;

import ch.a_2;
import ch.o_2;

import com.skydoves.sandwich.ApiResponse;
import com.pelvofen.core.model.entity.request.MaterialResRequest;
import com.pelvofen.core.model.entity.request.MaterialResUrlRequest;
import com.pelvofen.core.model.entity.resp.MaterialGroupResEntity;
import com.pelvofen.core.model.entity.resp.MaterialResListItemEntity;
import com.pelvofen.core.model.entity.resp.MaterialResUrlEntity;
import com.pelvofen.core.model.network.PXResp;

import java.util.List;

import kotlin.coroutines.Continuation;

import annotation.NonNull2;
import annotation.Nullable2;

public interface MaterialResApiService {

    /**
     * Groups and items are queried with the same MaterialResRequest body type.
     */
    @o_2("/v1/api/app_resource/group/query")
    @Nullable2
    Object getResourceGroup(
        @a_2
        @NonNull2 MaterialResRequest requestBody,
        @NonNull2 Continuation<? super ApiResponse<PXResp<List<MaterialGroupResEntity>>>> continuation
    );

    /**
     * Unlike the other two calls, this result is not wrapped in PXResp. MaterialResListItemEntity
     * is the whole body.
     */
    @o_2("/v2/api/app_resource/query")
    @Nullable2
    Object getResourceItems(
        @a_2
        @NonNull2 MaterialResRequest requestBody,
        @NonNull2 Continuation<? super ApiResponse<MaterialResListItemEntity>> continuation
    );

    /**
     * URLs are requested separately with their own request type and come back as a list inside
     * PXResp.
     */
    @o_2("/v2/api/app_resource/get_data_url")
    @Nullable2
    Object getResourceUrls(
        @a_2
        @NonNull2 MaterialResUrlRequest requestBody,
        @NonNull2 Continuation<? super ApiResponse<PXResp<List<MaterialResUrlEntity>>>> continuation
    );
}
