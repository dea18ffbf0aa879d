/*
 * Holds an order name and a delay flag, both null unless given.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class CustomerOrder(
        @SerializedName("name") var name: String? =null,
        @SerializedName("is_delay") var isDelay:Boolean? =null
)
