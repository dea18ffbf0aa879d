package com.pelvofen.pixcake.ui.edit.model

/** The editor's bottom tabs, in the order they are offered. */
enum class EffectTab {
    PRESET,
    PALETTE,
    PORTRAIT,
    PICTURE,
    CLOTHES,
    TRANSFORM,
    LIQUIFY,
    INPAINTING,
    HISTORY,
    TETHERED_CAMERA,
    MARK,
    COLOR_MATCH_DETAIL
}
