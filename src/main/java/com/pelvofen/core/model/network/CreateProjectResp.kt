package com.pelvofen.core.model.network

import app.common.AppConfig
import com.google.gson.annotations.SerializedName

/**
 * All defaults let Gson build this normally; a missing "data" stays null.
 */
data class CreateProjectResp(
        @SerializedName("code")
        var code: Int = 0,
        @SerializedName("data")
        var data: CreateProjectData? = null
)

/**
 * The answer used in place of the server's when a project is created offline. The offline id is
 * ten times the session id plus a random value from 0 to 9, so session 42 gives an id from 420.
 */
fun createOfflineProjectData(): CreateProjectResp {
    return CreateProjectResp(
        data = CreateProjectData(
            10L * AppConfig.getSessionId() + (0..9).random(),  // 离线项目 id
            true
        )
    )
}
