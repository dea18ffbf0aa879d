/*
 * Gson reads the share_id key into shareId, which stays null when the key is absent.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class DouYinShareIdModel(
    @SerializedName("share_id")
    val shareId: String? = null,
)
