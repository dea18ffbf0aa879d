/*
 * Holds config values; ts and reviewStatus default to null, but isReviewing has no default, so
 * Kotlin callers must pass it.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class ConfigModel (
        var ts: Long?=null,
        @SerializedName("review_status")
        var reviewStatus:Int?=null,
        @SerializedName("is_reviewing")
        var isReviewing:Boolean?
        )
