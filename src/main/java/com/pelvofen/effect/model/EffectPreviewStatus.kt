package com.pelvofen.effect.model

/** State of the AI preview of a file: idle, running, or finished with success or failure. */
enum class EffectPreviewStatus {
    NORMAL,
    PREVIEWING,
    SUCCESS,
    FAILED,
}
