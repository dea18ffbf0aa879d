/*
 * Groups effect materials under a label; name swaps full-width colons for hyphens.
 */
package com.pelvofen.core.model.entity

import androidx.annotation.Keep

@Keep
data class EffectMaterialGroupEntity(
    val id: Int? = null,
    var label: String? = null,
    val children: List<EffectMaterialEntity>? = null
) {
    val name get() = label?.replace("：", "-")
}
