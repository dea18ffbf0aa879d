/*
 * Gson envelope for a material list response: a status code, an optional message, the item list,
 * and the JSON "meta" object read into hotRes.
 */
package com.pelvofen.core.model.entity.resp

import com.google.gson.annotations.SerializedName

data class MaterialResListItemEntity(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: List<MaterialResItemEntity>? = null,
    @SerializedName("meta")
    val hotRes: MaterialHotResEntity? = null
)
