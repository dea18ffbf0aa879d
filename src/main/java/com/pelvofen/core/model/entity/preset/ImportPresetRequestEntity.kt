/*
 * Carries a share token plus optional preset and class identifiers, which Gson maps to the
 * snake_case keys given by SerializedName.
 */
package com.pelvofen.core.model.entity.preset

import com.google.gson.annotations.SerializedName

data class ImportPresetRequestEntity(
    @SerializedName("share_token")
    val shareToken: String,
    @SerializedName("preset_id")
    val presetId: Int?,
    @SerializedName("class_id")
    val classId: Int?,
    @SerializedName("class_name")
    val className: String?
)
