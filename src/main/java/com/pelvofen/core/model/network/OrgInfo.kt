/*
 * Gson maps snake_case keys to these fields; usageMode stays 0 when that key is absent.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class OrgInfo(
    @SerializedName(value = "usage_mode")
    var usageMode: Int = 0,
    @SerializedName(value = "name")
    var name: String? = null,
    @SerializedName(value = "type_name")
    var typeName: String? = null,
)
