/*
 * Holds the menu lists Gson reads from JSON and offers lookups that pick single entries out of
 * them by key.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class MenuConfigModel(
    @SerializedName("configMenu")
    val configMenu: List<MenuConfigItem>? = null,
    @SerializedName("helpMenu")
    val helpMenu: List<MenuConfigItem>? = null,
    @SerializedName("otherMenu")
    val otherMenu: List<MenuConfigItem>? = null,
    @SerializedName("outSideUrl")
    val outSideUrl: List<MenuConfigItem>? = null,
    @SerializedName("userMenu")
    val userMenu: List<MenuConfigItem>? = null,
){
    /**
     * Null when outSideUrl is null or no entry has this key; with duplicate keys the first in list
     * order wins.
     */
    val privacyPolicy: MenuConfigItem?
        get() = outSideUrl?.firstOrNull { it.key == "privatePolicyUrl" }

    val termsOfUse: MenuConfigItem?
        get() = outSideUrl?.firstOrNull { it.key == "termsOfUseUrl" }

    val purchaseItem: MenuConfigItem?
        get() = configMenu?.firstOrNull { it.key == "iPhonePayment" }
}
