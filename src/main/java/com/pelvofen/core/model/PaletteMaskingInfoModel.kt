package com.pelvofen.core.model

import com.google.gson.annotations.SerializedName

/**
 * 调色遮罩信息模型
 */
data class PaletteMaskingInfoModel(
    @SerializedName("ClusterId")
    val clusterID: Int? = null,

    @SerializedName("FaceBoxNormalized")
    val faceBoxNormalized: List<List<Double>>? = null,

    @SerializedName("Invert")
    val invert: Boolean = false,

    @SerializedName("IsAdd")
    val isAdd: Boolean = true,

    @SerializedName("MaskName")
    val maskName: String = "",

    @SerializedName("PType")
    val pType: Int = 15,

    @SerializedName("Visible")
    val visible: Boolean = true,

    @SerializedName("SyncWidth")
    val syncWidth: Int? = null,

    @SerializedName("SyncHeight")
    val syncHeight: Int? = null,

    @SerializedName("Order")
    val order: Int? = null,

    @SerializedName("StartPoint")
    val startPoint: List<Double>? = null,

    @SerializedName("EndPoint")
    val endPoint: List<Double>? = null,

    @SerializedName("Feather")
    val feather: Float? = null,

    @SerializedName("MidPoint")
    val midPoint: List<Double>? = null,

    @SerializedName("RadiusX")
    val radiusX: Double? = null,

    @SerializedName("RadiusY")
    val radiusY: Double? = null,

    @SerializedName("Rotation")
    val rotation: Float? = null,

    @SerializedName("Path")
    val path: String? = null
)
