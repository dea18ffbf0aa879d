package com.pelvofen.pixcake.ui.edit.factory.config

/**
 * 调节效果的显示类型（[effect.config.EffectConfig.type]）
 */
enum class ItemType {
    SEEK_BAR,
}
