/*
 * Declares the Retrofit endpoints for presets, preset categories, preset sharing and import, and
 * AI looks. Most methods are suspend functions that return a sandwich ApiResponse, so callers
 * check for success or failure instead of catching exceptions. Payloads come back either as typed
 * wrappers such as PXResp and PXRespMeta or as a raw ResponseBody that the caller parses. The one
 * exception is the upload method, which returns a Retrofit Call.
 */
package com.pelvofen.core.network.service

import com.skydoves.sandwich.ApiResponse
import com.pelvofen.core.model.AILookModel
import com.pelvofen.core.model.PXResponse
import com.pelvofen.core.model.entity.preset.CreatePresetCategoryEntity
import com.pelvofen.core.model.entity.preset.ImportPresetEntity
import com.pelvofen.core.model.entity.preset.ImportPresetRequestEntity
import com.pelvofen.core.model.entity.preset.PresetInfoListEntity
import com.pelvofen.core.model.entity.preset.SharePresetEntity
import com.pelvofen.core.model.network.AILookInfoRes
import com.pelvofen.core.model.network.AILookListRes
import com.pelvofen.core.model.network.AILookMetaRes
import com.pelvofen.core.model.network.PXResp
import com.pelvofen.core.model.network.PXRespMeta
import com.pelvofen.core.model.network.PresetCategoryResp
import com.pelvofen.core.model.network.PresetListResp
import com.pelvofen.core.model.network.PresetParamData
import com.pelvofen.core.network.entity.CreatePresetEntity
import com.pelvofen.core.network.entity.UpdatePresetEntity
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*

interface PresetApiService {
    // Every query parameter has a default, so a bare call sends type=2, is_system=true,
    // min_version=46, action=1 and disable_content=true.
    @GET("v1/api/settings/get")
    suspend fun fetchSystemPresets(
        @Query("type") type: Int = 2,
        @Query("is_system") isSystem: Boolean = true,
        @Query("min_version") minVersion: Int = 46,
        @Query("action") action: Int = 1,
        @Query("disable_content") disableContent: Boolean = true,
    ): ApiResponse<PresetListResp>

    // Uses the same defaults as the system fetch except is_system=false, and it goes to the v2
    // path instead of v1.
    @GET("v2/api/settings/get")
    suspend fun fetchCustomPresets(
        @Query("type") type: Int = 2,
        @Query("is_system") isSystem: Boolean = false,
        @Query("min_version") minVersion: Int = 46,
        @Query("action") action: Int = 1,
        @Query("disable_content") disableContent: Boolean = true,
    ): ApiResponse<PresetListResp>

    @GET("v1/api/preset_class/get")
    suspend fun fetchPresetCategory(
        @Query("is_official")  isOfficial : Boolean,
    ) : ApiResponse<PresetCategoryResp>


    // The response type and its PXResp wrapper are both nullable, so callers must handle a missing
    // body as well as missing data.
    @GET("v2/api/settings/id")
    suspend fun fetchPreset(
        @Query("setting_id") settingId :Int,
        @Query("setting_version") version :Int = 46,
        @Query("action") action :Int = 1,
    ): ApiResponse<PXResp<PresetParamData>?>

    // Retrofit's @DELETE annotation cannot carry a request body, so this call uses @HTTP with
    // hasBody = true to send the id map as JSON.
    @HTTP(method = "DELETE", path = "v1/api/settings/delete", hasBody = true)
    suspend fun deletePreset(
        @Body ids: Map<String, Long>
    ): ApiResponse<ResponseBody>

    @POST("v1/api/settings/create")
    suspend fun createPreset(
        @Body uploadFileEntity: CreatePresetEntity,
    ): ApiResponse<ResponseBody>

    // Despite the method name, this posts an UpdatePresetEntity to the general settings update
    // endpoint.
    @POST("v1/api/settings/update")
    suspend fun renamePreset(
        @Body uploadFileEntity: UpdatePresetEntity,
    ): ApiResponse<ResponseBody>

    // The body is returned unparsed, so the caller decodes the category JSON itself.
    @GET("v1/api/look/class/get")
    suspend fun getAILookCategories(): ApiResponse<ResponseBody>

    // Retrofit encodes each element of the list as its own ids form field, so [3, 7] is sent as
    // ids=3&ids=7.
    @FormUrlEncoded
    @POST("v1/api/look/get/info")
    suspend fun getAILookListInfo(@Field("ids")ids:List<Long>) : ApiResponse<PXRespMeta<List<AILookInfoRes?>?, AILookMetaRes?>?>

    // This method is not suspend, so the returned Call must be executed or enqueued by the caller.
    // The leading slash makes the path resolve from the host root instead of being appended to any
    // path in the base URL.
    @Multipart
    @POST("/v7/api/app/project_info")
    fun uploadPreviewFileData(
        @Part file: MultipartBody.Part,
        @Header("Req-Version") config: String,
        @HeaderMap params: Map<String, String> = emptyMap<String, String>()
    ): Call<ResponseBody>

    @GET("v1/api/look/get/basic")
    suspend fun getAILookList(
        @Query("current_version") currentVersion :String
    ) : ApiResponse<PXResp<List<AILookListRes?>?>?>

    // Like the upload, this path starts with a slash, so it is resolved from the host root.
    @POST("/v1/api/settings/share")
    suspend fun sharePreset(
        @Body params: Map<String,Long>
    ) : ApiResponse<PXResp<SharePresetEntity?>?>

    @DELETE("v1/api/preset_class/delete")
    suspend fun deletePresetCate(
        @Query("id") id :Int
    ): ApiResponse<ResponseBody>

    @POST("v3/api/settings/import/from_token")
    suspend fun importPreset(
        @Body entity: ImportPresetRequestEntity,
    ): ApiResponse<PXResp<ImportPresetEntity?>?>

    @GET("v2/api/settings/share/info")
    suspend fun fetchPresetInfo(
        @Query("share_token") shareToken : String
    ) : ApiResponse<PXResp<PresetInfoListEntity?>?>

    @POST("v1/api/preset_class/create")
    suspend fun createPresetCategory(
        @Body params: Map<String, String>
    ) : ApiResponse<PXResp<CreatePresetCategoryEntity?>?>

    // With the defaults, the first page is limit=20 and offset=0, and the next page would use
    // offset=20.
    @GET("bases")
    suspend fun fetchBaseList(
        @Query("limit") limit: Int = 20,
        @Query("offset") offset: Int = 0
    ): ApiResponse<PXResponse>

    // The name argument is substituted into the path and URL-encoded by Retrofit.
    @GET("base/{name}")
    suspend fun fetchBaseInfo(
        @Path("name") name : String
    ) : ApiResponse<AILookModel>

    // Sends the same request entity as importPreset, but to the import_ignore endpoint.
    @POST("v3/api/settings/import_ignore/from_token")
    suspend fun importH5Preset(
        @Body entity: ImportPresetRequestEntity,
    ): ApiResponse<PXResp<ImportPresetEntity?>?>

    @POST("v1/api/preset_class/update")
    suspend fun updatePresetCate(
        @Body params: Map<String, Any>
    ) : ApiResponse<ResponseBody>

}
