package com.pelvofen.core.model

import com.google.gson.annotations.SerializedName
import com.pelvofen.core.model.effect.EffectParamModel

/** 人脸参数 */
class FaceParam(
    @SerializedName("Params")
    var params: List<EffectParamModel>,
    @SerializedName("clusterId")
    val clusterID: Long,
    var faceBoxNormalized: List<List<Double>>,
)
