/*
 * Declares the Retrofit suspend endpoints for color matching. Three form-encoded queries return
 * groups, subgroups and samples, and each takes an is_official flag that picks official data or
 * the user's own data. Other calls delete samples by id, upload a new sample as multipart and
 * fetch an STS token. Every call returns a nullable PXResp rather than a Sandwich ApiResponse, so
 * on an HTTP error Retrofit throws instead of wrapping the failure.
 */
package com.pelvofen.core.network.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import com.pelvofen.core.model.network.PXResp
import com.pelvofen.core.model.network.colormatch.ColorMatchCreateData
import com.pelvofen.core.model.network.colormatch.ColorMatchGroupData
import com.pelvofen.core.model.network.colormatch.ColorMatchSampleData
import com.pelvofen.core.model.network.colormatch.ColorMatchSampleGroupData
import com.pelvofen.core.model.network.colormatch.ColorMatchStsToken
import okhttp3.MultipartBody

/**
 * In getColorMatchSample, Retrofit sends one ids field per array element, so the default empty
 * array sends no ids field; status defaults to 0. Sample ids are strings there but integers in
 * deleteColorMatchSample. createColorMatchSample passes name, version and group id as request
 * headers, with version defaulting to "1" and group id to an empty string, and the file is its
 * only multipart part.
 */
interface ColorMatchApiService {

    /**
     * 查询衣服、裤子分类 is_official=true是官方数据，false是用户自己的数据
     */
    @FormUrlEncoded
    @POST("/v1/api/color_match_group/query")
    suspend fun getColorMatchGroup(
        @Field("is_official") isOfficial: Boolean
    ): PXResp<List<ColorMatchGroupData>>?

    /**
     *  查询分组下的子标签 is_official=true是官方数据，false是用户自己的数据
     */
    @FormUrlEncoded
    @POST("/v1/api/color_match_subgroup/query")
    suspend fun getColorMatchSampleGroup(
        @Field("is_official") isOfficial: Boolean
    ): PXResp<List<ColorMatchSampleGroupData>>?

    /**
     * 查询样本，is_official=true是官方数据，false是用户自己的数据
     */
    @FormUrlEncoded
    @POST("/v1/api/color_match/query")
    suspend fun getColorMatchSample(
        @Field("is_official")isOfficial: Boolean,
        @Field("ids")ids: Array<String> = arrayOf(),
        @Field("status")status: Int = 0,
    ):PXResp<List<ColorMatchSampleData>>?

    @FormUrlEncoded
    @POST("/v1/api/color_match/delete")
    suspend fun deleteColorMatchSample(@Field("ids")ids: Array<Int>): PXResp<Unit>?

    @Multipart
    @POST("/v1/api/color_match/create")
    suspend fun createColorMatchSample(
        @Header("Color-Match-Name") name: String,
        @Header("Color-Match-Version") version: String = "1",
        @Header("Color-Match-Group-Id")groupId:String = "",     // 分组Id
        @Part file: MultipartBody.Part
    ): PXResp<ColorMatchCreateData>?

    @GET("/v1/api/color_match/sts_token")
    suspend fun getAiColorMatchStsToken(): PXResp<ColorMatchStsToken>?
}
