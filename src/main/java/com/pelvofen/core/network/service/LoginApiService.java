package com.pelvofen.core.network.service;

import ch.a_2;
import ch.c_2;
import ch.e_2;
import ch.o_2;
import ch.y_2;

import com.skydoves.sandwich.ApiResponse;
import com.pelvofen.core.model.network.LoginReq;
import com.pelvofen.core.model.network.PXResp;
import com.pelvofen.core.model.network.RevokeReq;
import com.pelvofen.core.model.network.VerifyCodeReq;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;

import annotation.NonNull2;
import annotation.Nullable2;

/**
 * Most calls wrap results in ApiResponse, but login returns a raw Response of ResponseBody. Its
 * caller checks the status and reads and closes the body itself. getVerifyCode takes its path as
 * an argument, so the endpoint is chosen by the caller.
 */
public interface LoginApiService {

    /**
     * 获取验证码的接口（旧版）
     * @param phoneCC 手机号的地区代码
     * @param phone 手机号
     */
    @e_2
    @o_2("v1/app/send_verify_code")
    @Nullable2
    Object getVerifyCodeOld(
        @c_2("phone_cc") int phoneCC,
        @c_2("phone") @NonNull2 String phone,
        @NonNull2 Continuation<? super ApiResponse<PXResp<Object>>> continuation
    );

    /**
     * 获取验证码的接口
     * @param userApi 获取验证码的接口路径
     * @param body 请求体
     */
    @o_2
    @Nullable2
    Object getVerifyCode(
        @y_2 @NonNull2 String userApi,
        @a_2 @NonNull2 VerifyCodeReq body,
        @NonNull2 Continuation<? super ApiResponse<PXResp<Object>>> continuation
    );

    /**
     * 登录
     */
    @o_2("v2/app/login")
    @Nullable2
    Object login(
        @a_2 @NonNull2 LoginReq body,
        @NonNull2 Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * 退出登录
     */
    @o_2("/v1/api/app/user/logout")
    @Nullable2
    Object logout(@NonNull2 Continuation<? super ApiResponse<PXResp<Object>>> continuation);

    /**
     * 注销
     */
    @o_2("v2/api/app/user/destroy_user")
    @Nullable2
    Object revokeAccount(
        @a_2 @NonNull2 RevokeReq body,
        @NonNull2 Continuation<? super ApiResponse<PXResp<Object>>> continuation
    );

    /**
     * Sends the same phone_cc and phone fields as getVerifyCodeOld. phoneCC is the numeric area
     * code, and phone must not be null.
     */
    @e_2
    @o_2("v2/api/app/user/send_destroy_code")
    @Nullable2
    Object getRevokeVerifyCode(
        @c_2("phone_cc") int phoneCC,
        @c_2("phone") @NonNull2 String phone,
        @NonNull2 Continuation<? super ApiResponse<PXResp<Object>>> continuation
    );
}
