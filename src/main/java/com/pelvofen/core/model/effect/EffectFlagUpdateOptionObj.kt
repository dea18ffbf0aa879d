/*
 * Immutable wrapper around one update option, defaulting to none.
 */
package com.pelvofen.core.model.effect

class EffectFlagUpdateOptionObj(
    val value: EffectFlagUpdateOption = EffectFlagUpdateOption.none
)
