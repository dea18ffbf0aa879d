/*
 * Retrofit contract for the account flow: requesting verification codes, logging in, logging out
 * and destroying the account. Each method is a suspend function whose trailing Continuation takes
 * the result. Paths with a leading slash, such as logout, resolve against the host root, while the
 * others are appended to the base URL's path. Most calls return a sandwich ApiResponse around
 * PXResp, but login returns a plain Retrofit Response<ResponseBody>, so its caller reads the
 * status, headers and raw body itself.
 */
package com.pelvofen.core.network.service;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.skydoves.sandwich.ApiResponse;
import com.pelvofen.core.model.network.LoginReq;
import com.pelvofen.core.model.network.PXResp;
import com.pelvofen.core.model.network.RevokeReq;
import com.pelvofen.core.model.network.VerifyCodeReq;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LoginApiService {

    /**
     * 获取验证码的接口（旧版）
     * @param phoneCC 手机号的地区代码
     * @param phone 手机号
     */
    @FormUrlEncoded
    @POST("v1/app/send_verify_code")
    @Nullable
    Object getVerifyCodeOld(
        @Field("phone_cc") int phoneCC,
        @Field("phone") @NonNull String phone,
        @NonNull Continuation<? super ApiResponse<PXResp<Object>>> continuation
    );

    /**
     * 获取验证码的接口
     * @param userApi 获取验证码的接口路径
     * @param body 请求体
     */
    @POST
    @Nullable
    Object getVerifyCode(
        @Url @NonNull String userApi,
        @Body @NonNull VerifyCodeReq body,
        @NonNull Continuation<? super ApiResponse<PXResp<Object>>> continuation
    );

    /**
     * 登录
     */
    @POST("v2/app/login")
    @Nullable
    Object login(
        @Body @NonNull LoginReq body,
        @NonNull Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * 退出登录
     */
    @POST("/v1/api/app/user/logout")
    @Nullable
    Object logout(@NonNull Continuation<? super ApiResponse<PXResp<Object>>> continuation);

    /**
     * 注销
     */
    @POST("v2/api/app/user/destroy_user")
    @Nullable
    Object revokeAccount(
        @Body @NonNull RevokeReq body,
        @NonNull Continuation<? super ApiResponse<PXResp<Object>>> continuation
    );

    /**
     * Sends the same phone_cc and phone form fields as getVerifyCodeOld, but posts them to the
     * account-destroy code path.
     */
    @FormUrlEncoded
    @POST("v2/api/app/user/send_destroy_code")
    @Nullable
    Object getRevokeVerifyCode(
        @Field("phone_cc") int phoneCC,
        @Field("phone") @NonNull String phone,
        @NonNull Continuation<? super ApiResponse<PXResp<Object>>> continuation
    );
}
