/*
 * Gson maps a VIP customer-service payload onto this class: a level, salesman name and id, and an
 * order list, each of which may stay null.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class CustomerServiceVIP(
    @SerializedName("vipLevel")
    var vipLevel: String? = null,
    @SerializedName("salesman_name")
    var salesmanName: String? = null,
    @SerializedName("salesman_id")
    var salesmanId: String? = null,
    @SerializedName("orders")
    var orders: List<CustomerOrder>? = null
)
