package com.pelvofen.pixcake.ui.edit

/** How [FragmentStackManager] animates a panel fragment in and out. */
enum class AnimationStyle {
    NONE,
    FADE,
    SLIDE_VERTICAL,
    SLIDE_HORIZONTAL,
    PRESET
}
