/*
 * Pairs a built-in item id with a history name value.
 */
package com.pelvofen.core.model.effect

data class BuiltInMessage(
    val builtInId: Long,
    val historyNameval: String,
)
