/*
 * Mutable title and message pair, both null by default.
 */
package com.pelvofen.core.model.effect

data class EffectHistoryItem(
    var title: String? = null, var msg: String? = null
)
