/*
 * Retrofit contract for material resources. It holds three POST calls, each taking a request
 * object as the JSON body: one for resource groups, one for resource items, and one for download
 * URLs. All three paths start with a slash, so they resolve against the host root.
 */
package com.pelvofen.core.network.service;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.skydoves.sandwich.ApiResponse;
import com.pelvofen.core.model.entity.request.MaterialResRequest;
import com.pelvofen.core.model.entity.request.MaterialResUrlRequest;
import com.pelvofen.core.model.entity.resp.MaterialGroupResEntity;
import com.pelvofen.core.model.entity.resp.MaterialResListItemEntity;
import com.pelvofen.core.model.entity.resp.MaterialResUrlEntity;
import com.pelvofen.core.model.network.PXResp;

import java.util.List;

import kotlin.coroutines.Continuation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MaterialResApiService {

    /**
     * Returns the groups as a list inside the PXResp wrapper, wrapped again by ApiResponse.
     */
    @POST("/v1/api/app_resource/group/query")
    @Nullable
    Object getResourceGroup(
        @Body
        @NonNull MaterialResRequest requestBody,
        @NonNull Continuation<? super ApiResponse<PXResp<List<MaterialGroupResEntity>>>> continuation
    );

    /**
     * Unlike the other two calls, the item response is not wrapped in PXResp, so
     * MaterialResListItemEntity itself must carry any status fields.
     */
    @POST("/v2/api/app_resource/query")
    @Nullable
    Object getResourceItems(
        @Body
        @NonNull MaterialResRequest requestBody,
        @NonNull Continuation<? super ApiResponse<MaterialResListItemEntity>> continuation
    );

    /**
     * Takes its own request type, not MaterialResRequest, and returns a PXResp list of URL
     * entries.
     */
    @POST("/v2/api/app_resource/get_data_url")
    @Nullable
    Object getResourceUrls(
        @Body
        @NonNull MaterialResUrlRequest requestBody,
        @NonNull Continuation<? super ApiResponse<PXResp<List<MaterialResUrlEntity>>>> continuation
    );
}
