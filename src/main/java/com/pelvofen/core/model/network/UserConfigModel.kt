/*
 * Holds the user-level configuration read from a JSON response, mapping each snake_case key to a
 * property through Gson's SerializedName; nested objects map into AIColorMatchConfig and
 * LinkGuideUrlEntity.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use;
 * a key absent from the JSON then keeps its default, meaning revokeEnable and openFree read as
 * false and every URL or nested config reads as null.
 */
data class UserConfigModel(
    @SerializedName("is_open_destroy_user")
    val revokeEnable: Boolean = false,
    /**
     * 用户注册链接
     */
    @SerializedName("pad_complete_info_url")
    val perfectInfoURL: String? = null,

    /**
     * 富士相机
     */
    @SerializedName("fujifilm_error_url")
    val fujifilmErrorUrl: String? = null,

    /**
     * 索尼相机
     */
    @SerializedName("sony_error_url")
    val sonyErrorUrl: String? = null,

    /**
     * 默认错误提示，除了富士和索尼相机
     */
    @SerializedName("default_error_url")
    val defaultErrorUrl: String? = null,

    /**
     * app 公告页地址
     */
    @SerializedName("pad_activity_entrance_url")
    val padActivityEntranceUrl: String? = null,

    /**
     * app 公告入口 icon
     */
    @SerializedName("pad_activity_entrance_icon")
    val padActivityEntranceIcon: String? = null,

    /**
     * AI匹配配置
     */
    @SerializedName("ai_color_transfer_config")
    val aiColorTransferConfig: AIColorMatchConfig? = null,

    /**
     * 链接指南
     */
    @SerializedName("link_guide_url")
    val linkGuideUrl: LinkGuideUrlEntity? = null,

    /**
     * 自检页
     */
    @SerializedName("self_inspection_url")
    val selfInspectionUrl: String? = null,

    /**
     * 隐私协议版本
     */
    @SerializedName("privacy_version")
    val privacyVersion: String? = null,

    /**
     * 免费开关
     */
    @SerializedName("open_free")
    val openFree: Boolean = false,
)
