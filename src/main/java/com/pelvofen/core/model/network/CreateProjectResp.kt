package com.pelvofen.core.model.network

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
