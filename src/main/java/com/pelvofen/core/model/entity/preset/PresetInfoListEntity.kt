/*
 * Bundles preset records with sharer fields, and stores the total count as given rather than
 * deriving it from the list size.
 */
package com.pelvofen.core.model.entity.preset

data class PresetInfoListEntity(
    val share_user_id: String,
    val share_user_phone: String,
    val setting_total_count: Int,
    val settingsInfo: List<PresetInfoEntity>,

)
