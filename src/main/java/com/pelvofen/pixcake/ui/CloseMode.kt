package com.pelvofen.pixcake.ui

/** How an editor panel is closed: hidden (kept for reuse) or removed. */
enum class CloseMode {
    HIDE,
    REMOVE,
}
