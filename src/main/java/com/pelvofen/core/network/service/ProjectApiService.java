package com.pelvofen.core.network.service;

import ch.b_2;
import ch.c_2;
import ch.e_2;
import ch.o_2;
import ch.t;

import com.skydoves.sandwich.ApiResponse;
import com.pelvofen.core.model.PXResponse;
import com.pelvofen.core.model.network.CreateProjectResp;
import com.pelvofen.core.model.network.PXResp;

import java.util.List;

import kotlin.coroutines.Continuation;

import annotation.NonNull2;
import annotation.Nullable2;

 /**
  * deleteProject and updateProjectName return PXResp directly instead of ApiResponse, so their
  * errors are not wrapped as they are in the other calls. deleteProjects sends its ids as a list
  * under id_list.
  */
 public interface ProjectApiService {

    /**
     * 创建项目
     */
    @e_2
    @o_2("v1/api/project/create")
    @Nullable2
    Object createProject(
        @c_2("name") @NonNull2 String name,
        @NonNull2 Continuation<? super ApiResponse<CreateProjectResp>> continuation
    );

    /**
     * 删除项目
     */
    @e_2
    @o_2("v1/api/project/delete")
    @Nullable2
    Object deleteProject(
        @c_2("project_id") long id,
        @NonNull2 Continuation<? super PXResp<PXResponse>> continuation
    );

     /**
      * 删除多个项目
      */
     @b_2("v1/api/project/batch_delete")
     @Nullable2
     Object deleteProjects(
         @t("id_list")
         @NonNull2 List<Long> id,
         @NonNull2 Continuation<? super ApiResponse<PXResponse>> continuation
     );

    /**
     * 更新项目名称
     */
    @e_2
    @o_2("v1/api/project/update")
    @Nullable2
    Object updateProjectName(
        @c_2("project_id") long id,
        @c_2("name") @NonNull2 String name,
        @NonNull2 Continuation<? super PXResp<PXResponse>> continuation
    );
}
