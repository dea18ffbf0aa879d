/*
 * Holds one dialog record parsed from JSON by Gson, with each snake_case key mapped onto a
 * camelCase property through @SerializedName. Timestamps stay raw strings, and no parsing or
 * validation happens here.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

/**
 * Only link is declared nullable. Gson can still leave other non-null properties null when a key
 * is absent from the JSON.
 */
data class AppDialogInfo(
    val content: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("deleted_at")
    val deletedAt: String,
    @SerializedName("ended_at")
    val endedAt: String,
    val id: Int,
    val link: String?,
    @SerializedName("max_version")
    val maxVersion: Int,
    @SerializedName("min_version")
    val minVersion: Int,
    @SerializedName("started_at")
    val startedAt: String,
    val state: Int,
    @SerializedName("sub_title")
    val subTitle: String,
    val title: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    val uuid: String
)
