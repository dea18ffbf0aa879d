/*
 * One menu entry read from JSON, with every field optional and defaulting to null.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class MenuConfigItem(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("show")
    val show: Boolean? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("link_type")
    val linkType: Int? = null,
) {

    /**
     * String values to compare with key when looking for these particular menu entries.
     */
    companion object {
        const val PRIVACY_POLICY = "privatePolicyUrl"
        const val TERMS_OF_USE = "termsOfUseUrl"
        const val PURCHASE_KEY = "iPhonePayment"
    }
}
