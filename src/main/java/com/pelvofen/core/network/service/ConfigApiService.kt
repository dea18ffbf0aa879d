/*
 * Declares the Retrofit suspend endpoints for app and user configuration: startup, update, URL and
 * menu config, dialog details, protocols, device and push-token uploads, a share id and home
 * banners. Most results come wrapped in a Sandwich ApiResponse, so callers branch on success or
 * failure without catching. getDouYinShareId and getHomeBannerList return a nullable PXResp
 * directly, and uploadPushToken takes its full target URL for each call through @Url.
 */
package com.pelvofen.core.network.service

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import com.skydoves.sandwich.ApiResponse
import com.pelvofen.core.model.HomeBannerModel
import com.pelvofen.core.model.network.AppDialogInfo
import com.pelvofen.core.model.network.AppUpdateEntity
import com.pelvofen.core.model.network.ArgumentTypeModel
import com.pelvofen.core.model.network.ConfigModel
import com.pelvofen.core.model.network.DouYinShareIdModel
import com.pelvofen.core.model.network.HomeBannerReq
import com.pelvofen.core.model.network.MenuConfigModel
import com.pelvofen.core.model.network.PXResp
import com.pelvofen.core.model.network.UrlInfoEntity
import com.pelvofen.core.model.network.UserConfigModel

interface ConfigApiService {


    /**
     * A path with no leading slash, as here, resolves against the base URL's path. A path that
     * starts with "/" resolves from the host root instead. This file mixes both forms.
     */
    @GET("v1/app/startup_config")
    suspend fun getAppConfig(): ApiResponse<PXResp<ConfigModel>>

    /**
     * 版本更新
     * @param version 版本号
     * @param app_type 端类型
     */
    @GET("v1/app/update_config")
    suspend fun getUpdateConfig(
        @Query("version") version: String?,
        @Query("app_type")app_type:Int = 110
    ): ApiResponse<PXResp<AppUpdateEntity>>


    /**
     * name defaults to "cake_config", so a call with no argument fetches that entry.
     */
    @GET("/v1/url/info")
    suspend fun getAppProductsUrl(@Query("name") name :String = "cake_config"): ApiResponse<PXResp<UrlInfoEntity>>


    /**
     * 用户信息（）
     */
    @GET("v2/api/config")
    suspend fun getUserConfig(): ApiResponse<PXResp<UserConfigModel>>

    /**
     * Retrofit sends each uuid in the list as a repeated uuids form field, and current_version
     * defaults to 0.
     */
    @FormUrlEncoded
    @POST("v1/dialog/detail")
    suspend fun getDialogInfo(@Field("uuids") uuids : List<String >,@Field("current_version") currentVersion: Int = 0): ApiResponse<PXResp<List<AppDialogInfo>>>


    /**
     * 用户设备上传
     */
    @POST("/v2/upload_device")
    suspend fun uploadDevice(@Body body: HashMap<String, String>): ApiResponse<PXResp<Any>>

    //用户设备上传
    @POST("/v2/upload_ocean_device")
    suspend fun uploadOceanDevice(@Body body: HashMap<String, String>): ApiResponse<PXResp<Any>>

    /**
     * type is sent as a query parameter that selects which protocol to return.
     */
    @GET("v1/protocol")
    suspend fun getArgument(@Query("type") type: Int): ApiResponse<PXResp<ArgumentTypeModel>>

    /**
     * 消息推送token
     */
    @POST
    suspend fun uploadPushToken(
        @Url url: String,
        @Body body:HashMap<String, Any>
    ): ApiResponse<PXResp<Any>>

    /**
     * This is a relative path like the startup config, and the menu model arrives inside an
     * ApiResponse.
     */
    @GET("v1/app/ev_menu/list")
    suspend fun getMenuConfig(): ApiResponse<PXResp<MenuConfigModel>>

    /**
     * 获取抖音分享Id
     */
    @GET("/v1/tiktok/generate/share_id")
    suspend fun getDouYinShareId(@Query("app_id") appId: String): PXResp<DouYinShareIdModel>?

    /**
     * 获取首页轮播图列表
     */
    @POST("v1/banner/list")
    suspend fun getHomeBannerList(@Body body: HomeBannerReq): PXResp<List<HomeBannerModel>>?
}
