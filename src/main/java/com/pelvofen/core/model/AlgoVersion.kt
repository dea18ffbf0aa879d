package com.pelvofen.core.model

import com.google.gson.annotations.SerializedName

/**
 * 算法资源版本
 *
 * @param faceSurgery 美型算法版本
 */
data class AlgoVersion(
    @SerializedName("FaceSurgery")
    val faceSurgery: String?
)
