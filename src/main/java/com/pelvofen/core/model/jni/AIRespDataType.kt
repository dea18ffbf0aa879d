package com.pelvofen.core.model.jni

/**
 * Kinds of AI response data, one bit each, as the native side combines them: base is bit 0 and
 * all is every bit set. The bits match EffectRetouchType's single types.
 */
enum class AIRespDataType(val value: Long) {
    kAIRespDataType_Base(1L shl 0),
    kAIRespDataType_ClothesCrease(1L shl 1),
    kAIRespDataType_BgMistake(1L shl 2),
    kAIRespDataType_CollarBonePoint(1L shl 3),
    kAIRespDataType_All((1L shl 0) or (1L shl 1) or (1L shl 2) or (1L shl 3));
}
