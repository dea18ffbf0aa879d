/*
 * Retrofit contract for project create, delete, rename and rating calls, all as suspend functions.
 * updateProjectName and setAppProjectRating post to the same update path and differ only in the
 * form fields sent. createProject and deleteProjects return ApiResponse, so HTTP failures arrive
 * as values. The others return PXResp directly, so Retrofit throws an HttpException on a non-2xx
 * reply.
 */
package com.pelvofen.core.network.service;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.skydoves.sandwich.ApiResponse;
import com.pelvofen.core.model.PXResponse;
import com.pelvofen.core.model.network.CreateProjectResp;
import com.pelvofen.core.model.network.PXResp;

import java.util.List;

import kotlin.coroutines.Continuation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

 /**
  * deleteProjects sends DELETE with id_list as a query parameter. Retrofit repeats the parameter
  * once per element, so ids 3 and 5 become id_list=3&id_list=5.
  */
 public interface ProjectApiService {

    /**
     * 创建项目
     */
    @FormUrlEncoded
    @POST("v1/api/project/create")
    @Nullable
    Object createProject(
        @Field("name") @NonNull String name,
        @NonNull Continuation<? super ApiResponse<CreateProjectResp>> continuation
    );

    /**
     * 删除项目
     */
    @FormUrlEncoded
    @POST("v1/api/project/delete")
    @Nullable
    Object deleteProject(
        @Field("project_id") long id,
        @NonNull Continuation<? super PXResp<PXResponse>> continuation
    );

     /**
      * 删除多个项目
      */
     @DELETE("v1/api/project/batch_delete")
     @Nullable
     Object deleteProjects(
         @Query("id_list")
         @NonNull List<Long> id,
         @NonNull Continuation<? super ApiResponse<PXResponse>> continuation
     );

    /**
     * 更新项目名称
     */
    @FormUrlEncoded
    @POST("v1/api/project/update")
    @Nullable
    Object updateProjectName(
        @Field("project_id") long id,
        @Field("name") @NonNull String name,
        @NonNull Continuation<? super PXResp<PXResponse>> continuation
    );

    /**
     * 项目打标
     */
    @FormUrlEncoded
    @POST("v1/api/project/update")
    @Nullable
    Object setAppProjectRating(
        @Field("project_id") long projectId,
        @Field("rating") int rating,
        @NonNull Continuation<? super PXResp<PXResponse>> continuation
    );
}
