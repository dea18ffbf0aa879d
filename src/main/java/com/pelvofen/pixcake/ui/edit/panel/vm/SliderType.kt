package com.pelvofen.pixcake.ui.edit.panel.vm

/** Slider kinds: plain 0..100, two-way -100..100, or stepped. */
enum class SliderType {
    NORMAL,
    TWOWAY,
    STEP
}
