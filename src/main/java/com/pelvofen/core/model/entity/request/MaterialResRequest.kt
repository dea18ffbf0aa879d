/*
 * Gson request body listing material type codes; belong_to defaults to 4 unless given.
 */
package com.pelvofen.core.model.entity.request

import com.google.gson.annotations.SerializedName

data class MaterialResRequest(
    @SerializedName("types") val types: List<Int>,
    @SerializedName("belong_to") val belongTo: Int = 4
)
