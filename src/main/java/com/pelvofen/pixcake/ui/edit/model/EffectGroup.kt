package com.pelvofen.pixcake.ui.edit.model

/** The groups shown inside an [EffectTab]; portrait and clothes groups follow the person type. */
enum class EffectGroup {
    PRESET,
    PALETTE_COMMON,
    PALETTE_MAIN_BODY,
    PALETTE_BACKGROUND,
    PORTRAIT_COMBINE,
    PORTRAIT_FEMALE,
    PORTRAIT_MALE,
    PORTRAIT_CHILDREN,
    PORTRAIT_OLD_MALE,
    PORTRAIT_OLD_FEMALE,
    PORTRAIT_FR,
    PICTURE,
    CLOTHES_COMBINE,
    CLOTHES_FEMALE,
    CLOTHES_MALE,
    CLOTHES_CHILDREN,
    CLOTHES_OLD_MALE,
    CLOTHES_OLD_FEMALE,
    TRANSFORM,
    LIQUIFY,
    INPAINTING,
    HISTORY,
    TETHERED_CAMERA
}
