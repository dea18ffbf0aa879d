package com.pelvofen.core.network.service

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import com.skydoves.sandwich.ApiResponse
import com.pelvofen.core.model.network.CustomerQrData
import com.pelvofen.core.model.network.FeedbackTypeModel
import com.pelvofen.core.model.network.PXResp
import com.pelvofen.core.model.network.UserModel
import okhttp3.MultipartBody

/**
 * getFeedbackTypes defaults type to 89. A null feedback file sends no part, and a multipart body
 * with no part cannot be built, so a feedback without a file passes an empty "file" field.
 * getCustomerServiceQRCode returns a nullable PXResp rather than ApiResponse, and iconType
 * defaults to "256".
 */
interface PersonalApiService {
    /**
     * 个人中心
     */
    @GET("v1/api/app/user/info")
    suspend fun getUserInfo(): ApiResponse<PXResp<UserModel>>

    /**
     * 意见反馈类型
     */
    @GET("v1/enumerate/info")
    suspend fun getFeedbackTypes(@Query("type") type: Int = 89): ApiResponse<PXResp<List<FeedbackTypeModel>>>

    /**
     * 意见反馈
     */
    @Multipart
    @POST("v1/api/report/issue")
    suspend fun commitFeedback(
        @HeaderMap headers: Map<String, String>,
        @Part file: MultipartBody.Part?
    ): ApiResponse<PXResp<Unit>>

    /**
     * 在线客服
     */
    @GET("v1/api/icons/get")
    suspend fun getCustomerServiceQRCode(@Query("icon_type") iconType: String = "256"): PXResp<List<CustomerQrData>>?

}
