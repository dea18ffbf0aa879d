package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

/**
 * These defaults fill the request body, and adKey is sent under the key ad_key.
 */
data class HomeBannerReq(
    @SerializedName("ad_key")
    val adKey:String="cake_phone_first_page_new",
    @SerializedName("platform")
    val platform:Int=2,
)
