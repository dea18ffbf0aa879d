/*
 * Gson reads id and name, but skips the transient isSelected, which holds in-memory state only.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class FeedbackTypeModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @Transient var isSelected: Boolean = false
)
