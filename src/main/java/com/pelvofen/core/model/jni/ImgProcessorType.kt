/*
 * Ties each processor type to a fixed int code.
 */
package com.pelvofen.core.model.jni

enum class ImgProcessorType(val value: Int) {
    kImgProcessorType_None(-1), // 未设置
    kImgProcessorType_Refine(0), // 精修
    kImgProcessorType_Batch(1), // 批量
    kImgProcessorType_Export(2); // 导出

    companion object {
        fun fromInt(value: Int): ImgProcessorType {
            // Unknown codes such as 9 fall back to None.
            return values().find { it.value == value } ?: kImgProcessorType_None
        }
    }
}
