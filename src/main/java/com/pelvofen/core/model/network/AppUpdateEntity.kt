/*
 * Holds an update-check response that Gson fills from JSON. The update flags (force, need, mode)
 * are plain Ints rather than Booleans, so callers must compare them against numeric codes. The
 * timestamp keys use capitalised names such as "CreatedAt", while the other keys are snake_case.
 * Changing either spelling breaks the mapping.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

/**
 * All properties are mutable vars. The optional strings default to null, but the Int fields have
 * no defaults, so direct construction must supply all six of them. The class itself does no
 * version comparison between version and targetVersion.
 */
data class AppUpdateEntity(
    @SerializedName("app_type")
    var appType: Int,
    @SerializedName("CreatedAt")
    var createdAt: String? = null,
    @SerializedName("DeletedAt")
    var deletedAt: String? = null,
    @SerializedName("id")
    var id : Int,
    /** 是否强制更新 */
    @SerializedName("is_force_update")
    var isForceUpdate : Int,
    /** 是否需要更新*/
    @SerializedName("is_need_update")
    var isNeedUpdate : Int,
    @SerializedName("package_name")
    var packageName: String? = null,
    @SerializedName("package_download_url")
    var packageUrl: String? = null,
    /** 更新日志 更新描述 */
    @SerializedName("release_note")
    var releaseNote: String? = null,
    @SerializedName("runtime")
    var runtime: String? = null,
    /** 目标版本号 */
    @SerializedName("target_version")
    var targetVersion: String? = null,
    @SerializedName("type")
    var type : Int,
    @SerializedName("update_condition")
    var updateCondition: String? = null,
    /** 更新模式 */
    @SerializedName("update_mode")
    var updateMode : Int,
    @SerializedName("UpdatedAt")
    var updatedAt: String? = null,
    @SerializedName("version")
    var version: String? = null,
)
