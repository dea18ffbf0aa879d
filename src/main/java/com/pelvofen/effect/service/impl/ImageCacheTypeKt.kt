package com.pelvofen.effect.service.impl

/**
 * 将图片类型转换为键名
 *
 * ## 转换规则
 * - [ImageCacheType.ORIGINAL_IMAGE] -> "originalImage"
 * - [ImageCacheType.ORIGINAL_THUMB] -> "originalThumb"
 * - [ImageCacheType.EFFECT_LUT_IMAGE] -> "effectLutImage"
 * - 其他类型 -> ""
 *
 * @return 对应的键名字符串
 */
fun ImageCacheType.toKeyName(): String = when (this) {
    // Types not listed here all share the empty key, so they cannot be told apart by key.
    ImageCacheType.ORIGINAL_IMAGE -> "originalImage"
    ImageCacheType.ORIGINAL_THUMB -> "originalThumb"
    ImageCacheType.EFFECT_LUT_IMAGE -> "effectLutImage"
    else -> ""
}
