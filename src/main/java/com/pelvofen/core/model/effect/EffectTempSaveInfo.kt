/*
 * Bundles an optional file id, the last effect id and a list of effect modules.
 */
package com.pelvofen.core.model.effect

data class EffectTempSaveInfo(
    val fileId: Long?,
    val lastEffectId: Long,
    val effectModule: List<EffectModule>,
)
