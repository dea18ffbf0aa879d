package com.pelvofen.core.model.effect

/**
 * The kind of control a tracked effect change came from. Constant names are lowercase, as in
 * EffectActionMethod, and are what the tracking reports.
 */
enum class EffectElement {
    slider,
}
