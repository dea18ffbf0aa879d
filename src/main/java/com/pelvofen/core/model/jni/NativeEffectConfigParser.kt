/*
 * Links material types to effect codes and returns native default degree and color values for an
 * effect. Callers turn a MaterialType into an EffectType with fromMaterialType, then pass its int
 * code with the config JSON to nativeParseEffectDefaults, which returns an EffectDefaultValue.
 */
package com.pelvofen.core.model.jni

import com.pelvofen.core.model.MaterialType

object NativeEffectConfigParser {

    enum class EffectType(val value: Int) {
        FILTER(0),
        MAKEUP_BLUSHER(1),
        MAKEUP_CONTOUR(2),
        MAKEUP_EYEBROW(3),
        MAKEUP_EYELASH(4),
        MAKEUP_EYELINER(5),
        MAKEUP_EYEMAKEUP(6),
        MAKEUP_EYEPUPIL(7),
        MAKEUP_FACIALDECORATION(8),
        MAKEUP_LIPSTICK(9),
        MAKEUP_SILKWORM(10),
        MAKEUP_SUIT(11),
        SKY(12);

        fun toInt(): Int = value

        companion object {
            /**
             * Returns null rather than a fallback entry for codes outside 0..12, so callers must
             * handle a missing type.
             */
            fun fromInt(value: Int): EffectType? {
                return entries.find { it.value == value }
            }
            
            /**
             * 将MaterialType转换为EffectType
             */
            fun fromMaterialType(type: MaterialType): EffectType? {
                // Names do not always match: makeup_eyeshadow maps to MAKEUP_EYEMAKEUP,
                // makeup_contacts to MAKEUP_EYEPUPIL and makeup_eyelids to MAKEUP_SILKWORM; any
                // other material type gives null.
                return when (type) {
                    MaterialType.filter -> FILTER
                    MaterialType.makeup_suite -> MAKEUP_SUIT
                    MaterialType.makeup_eyebrow -> MAKEUP_EYEBROW
                    MaterialType.makeup_eyeshadow -> MAKEUP_EYEMAKEUP
                    MaterialType.makeup_eyelash -> MAKEUP_EYELASH
                    MaterialType.makeup_eyeliner -> MAKEUP_EYELINER
                    MaterialType.makeup_contacts -> MAKEUP_EYEPUPIL
                    MaterialType.makeup_blush -> MAKEUP_BLUSHER
                    MaterialType.makeup_lipstick -> MAKEUP_LIPSTICK
                    MaterialType.makeup_contour -> MAKEUP_CONTOUR
                    MaterialType.makeup_faceDecorations -> MAKEUP_FACIALDECORATION
                    MaterialType.makeup_eyelids -> MAKEUP_SILKWORM
                    MaterialType.skyReplace -> SKY
                    else -> null
                }
            }
        }
    }

    /**
     * The generated equals and hashCode compare the IntArray field by identity, not by its
     * contents.
     */
    data class EffectDefaultValue(
        var defaultDegree: Float = 70.0f,
        var defaultColor: IntArray
    )

    external fun nativeParseEffectDefaults(effectConfigJson: String, effectType: Int): EffectDefaultValue
}
