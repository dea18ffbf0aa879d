package com.pelvofen.core.model.network.colormatch

import com.google.gson.annotations.SerializedName

/**
 * One sample group from /v1/api/color_match_group/query. JSON keys are snake_case and are mapped
 * through SerializedName; id, name and sort match by name.
 */
data class ColorMatchGroupData(
	val id: Int,
	val name: String,
	@SerializedName("is_default")
	val isDefault: Boolean,
	val sort: Int,
	@SerializedName("created_at")
	val createdAt: String = "",
	@SerializedName("updated_at")
	val updatedAt: String = "",
	/** Owner of the group; cached user groups are checked against the signed-in user. */
	@SerializedName("user_id")
	val userId: Int = 0,
) {
	/**
	 * Set on the client when samples are sorted into groups; the server does not send it.
	 */
	var groupType: ColorMatchGroupType? = null

	/**
	 * The sample groups filled on the client; declared outside the primary constructor, so
	 * equals, hashCode, toString and copy ignore it.
	 */
	var sampleGroupList: MutableList<ColorMatchSampleGroupData>? = null
}
