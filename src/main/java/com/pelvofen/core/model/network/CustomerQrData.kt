/*
 * Holds one QR record; every field is non-null in Kotlin, and jsonInfo and the three timestamps
 * come from json_info, UpdatedAt, CreatedAt and DeletedAt.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class CustomerQrData(
        val id: Int,
        val name: String,
        val url: String,
        val type: String,
        @SerializedName("json_info") val jsonInfo: String,
        @SerializedName("UpdatedAt") val updatedAt: String,
        @SerializedName("CreatedAt") val createdAt: String,
        @SerializedName("DeletedAt") val deletedAt: String)
