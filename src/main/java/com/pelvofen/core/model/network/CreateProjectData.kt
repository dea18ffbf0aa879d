/*
 * Holds a project id read from project_id; createOfflineProjectData builds one with isOffLine set
 * true.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class CreateProjectData(
        @SerializedName("project_id")
        var project_id: Long = 0,
        var isOffLine: Boolean = false
)
