package com.pelvofen.core.model.jni

enum class PXImageModelType(val value: Int) {
    Undefined(-1),// 未定义
    Thumbnail(0),// 预览缩略图
    PreviewOriginalImage(1),// 预览原图
    PreviewEffectImage(2),// 预览效果图
    PreviewEffectTexture(3),// 预览效果Texture
    BatchThumbnail(4),// 预览批量处理缩略图
    RoiMaskTexture(5),// ROI遮罩Texture
    HighDpiRoiOriginalTexture(6),// 高DPI ROI原图Texture
    HighDpiRoiEffectTexture(7);// 高DPI ROI效果图Texture
    companion object {
        /**
         * Codes without a matching entry return Undefined instead of throwing, so callers must
         * handle Undefined.
         */
        fun fromInt(value: Int): PXImageModelType {
            return entries.firstOrNull { it.value == value } ?: Undefined
        }
    }
}
