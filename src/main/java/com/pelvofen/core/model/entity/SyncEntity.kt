/*
 * Pairs a flag value with an amount, read by Gson from keys flag and default.
 */
package com.pelvofen.core.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SyncEntity(
    @SerializedName("flag")
    val flagValue: Int,
    @SerializedName("default")
    val amount: Long = 0,
)
