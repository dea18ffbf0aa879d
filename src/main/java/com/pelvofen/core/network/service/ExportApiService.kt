/*
 * Declares the Retrofit endpoints for exporting a project: multipart uploads of an export or a
 * share, creating an export record, and reporting batch results. The two multipart calls return a
 * raw Response<ResponseBody>, so the caller checks the status, reads the body and closes it.
 */
package com.pelvofen.core.network.service

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import com.skydoves.sandwich.ApiResponse
import com.pelvofen.core.model.PXResponse
import com.pelvofen.core.model.network.CreateExportData
import com.pelvofen.core.model.network.PXResp
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response

interface ExportApiService {

    /**
     * Each part is nullable and Retrofit leaves out a null part. headers defaults to an empty map,
     * which adds no headers.
     */
    @Multipart
    @POST("/v7/api/app/project_list")
    suspend fun consumeExport(
        @Part object_key: MultipartBody.Part?,
        @Part md5: MultipartBody.Part?,
        @Part file: MultipartBody.Part?,
        @HeaderMap headers: Map<String, String> = mapOf()
    ): Response<ResponseBody>

    /**
     * Unlike consumeExport, this path has no leading slash, so it resolves relative to the base
     * URL's path.
     */
    @Multipart
    @POST("v7/api/app/project_share")
    suspend fun consumeExportShare(
        @Part file: MultipartBody.Part?,
        @HeaderMap headers: Map<String, String> = mapOf()
    ): Response<ResponseBody>


    /**
     * Retrofit sends process_info as one form field per list element, next to project_id and
     * total_num.
     */
    @FormUrlEncoded
    @POST("/v5/api/process/pre")
    suspend fun createExport(
        @Field("project_id") project_id: Long,
        @Field("total_num") total_num: Int,
        @Field("process_info") processInfo: List<String>
    ): ApiResponse<PXResp<CreateExportData>>

    /**
     * 上报合成的结果
     */
    @POST("/v2/api/project/export/batch_post")
    suspend fun reportExportResult(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResponse<PXResponse>
}
