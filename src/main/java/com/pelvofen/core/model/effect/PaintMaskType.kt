/*
 * Enumerates paint-mask features and maps each one to a display name, an EffectDataType and an
 * EffectModule through exhaustive when expressions. UNKNOWN is the placeholder case: it maps to
 * EffectDataType.unknown and to a null module, and ALL leaves it out. Only ID_PHOTO and SKY report
 * hasPaintTool, and PaintMaskOption uses that flag to choose its labels.
 */
package com.pelvofen.core.model.effect

enum class PaintMaskType(code: Int) {
    UNKNOWN(0),

    // 去瑕疵
    REMOVE_FLAW(10010),

    // 皮肤调整
    SKIN(10117),

    // 头发
    HAIR(10118),

    // 服装
    CLOTHES(10115),

    // 背景
    BACKGROUND(10116),

    // 证件照
    ID_PHOTO(10011),

    // 天空
    SKY(10012);

    val stringValue: String
        get() {
            // These when expressions have no else branch, so adding a constant requires a new
            // branch in each of them.
            return when (this) {
                UNKNOWN -> "unknown"
                REMOVE_FLAW -> "Blemish Removal"
                SKIN -> "Skin Retouching"
                HAIR -> "Hair"
                CLOTHES -> "De-wrinkle Clothing"
                BACKGROUND -> "Background Adjustments"
                ID_PHOTO -> "Backdrop Changer"
                SKY -> "Sky Replacement"
            }
        }

    val effectDataType: EffectDataType
        get() {
            return when (this) {
                UNKNOWN -> EffectDataType.unknown
                REMOVE_FLAW -> EffectDataType.paintMask_RemoveFlaw
                SKIN -> EffectDataType.paintMask_SkinAdjust
                HAIR -> EffectDataType.paintMask_RemoveHair
                CLOTHES -> EffectDataType.paintMask_Clothes
                BACKGROUND -> EffectDataType.paintMask_Background
                ID_PHOTO -> EffectDataType.paintMask_IdPhoto
                SKY -> EffectDataType.paintMask_Sky
            }
        }

    /**
     * Returns null only for UNKNOWN, so callers must handle a missing module.
     */
    val effectModule: EffectModule?
        get() {
            return when (this) {
                UNKNOWN -> null
                REMOVE_FLAW -> EffectModule.PAINT_MASK_REMOVE_FLAW
                SKIN -> EffectModule.PAINT_MASK_SKIN
                HAIR -> EffectModule.PAINT_MASK_HAIR
                CLOTHES -> EffectModule.PAINT_MASK_CLOTHES
                BACKGROUND -> EffectModule.PAINT_MASK_BACKGROUND
                ID_PHOTO -> EffectModule.PAINT_MASK_ID_PHOTO
                SKY -> EffectModule.PAINT_MASK_SKY
            }
        }

    /**
     * 是否支持涂抹
     */
    val hasPaintTool: Boolean
        get() = this == ID_PHOTO || this == SKY

    companion object {
        val ALL: List<PaintMaskType>
            get() {
                // Rebuilt from values() on every access, in declaration order, so it yields seven
                // types starting with REMOVE_FLAW.
                return values().filter { it != UNKNOWN }
            }
    }
}
