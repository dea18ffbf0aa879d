/*
 * Gives each crop mode a fixed int code; fromValue maps any code outside -1..7 to kCropUnset
 * instead of throwing.
 */
package com.pelvofen.core.model.jni

// JNI裁剪类型枚举
enum class JNICropType(val value: Int) {
    kCropUnset(-1),                 //未设置裁剪比例    
    kCropTypeDefault(0),            //默认裁剪  
    kCropTypeRatio(1),              //裁剪比例  
    kCropTypeDefaultIdPhoto(2),     //证件照设为默认裁剪  
    kCropTypeRecommendIdPhoto(3),   //证件照设为推荐裁剪和默认裁剪  
    kCropTypeFixedRatio(4),         //传固定值  
    kCropTypeRawRatio(5),           //使用原图比例裁剪
    kCropTypeAuto(6),               //自动裁剪 
    kCropTypeSmartIdPhoto(7);       //扣证件照
    
    companion object {
        fun fromValue(value: Int): JNICropType {
            // Linear scan over values(), which builds a new array on each call.
            return values().find { it.value == value } ?: kCropUnset
        }
    }
}
