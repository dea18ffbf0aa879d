package com.pelvofen.core.model.effect

import com.google.gson.annotations.SerializedName

/**
 * 图片特效选项模型
 */
class EffectPictureItemModel(
    @SerializedName("mistakeOption") var mistakeOption: Int = kDefaultBgRecognitionOption,
    @SerializedName("blemishOption") var blemishOption: Int = kDefaultBgRecognitionOption,
    @SerializedName("mooreOption") var mooreOption: Int = kDefaultBgRecognitionOption,
)
