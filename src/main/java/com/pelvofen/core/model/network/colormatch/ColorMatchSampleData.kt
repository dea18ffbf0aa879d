/*
 * Holds one colour-match sample as read from network JSON, with Gson's @SerializedName mapping
 * each snake_case key onto a camelCase property. The id, name and sort properties carry no
 * annotation, so their JSON keys must match the property names exactly. The only logic is the team
 * flag, which is computed from orgId rather than stored.
 */
package com.pelvofen.core.model.network.colormatch

import com.google.gson.annotations.SerializedName

/**
 * equals, hashCode and copy cover only the constructor properties, so isTeamSample is never part
 * of equality and always follows orgId in a copy.
 */
data class ColorMatchSampleData(
	@SerializedName("belong_to")
	val belongTo: Int,
	@SerializedName("color_match_id")
	val colorMatchId: Int,
	@SerializedName("created_at")
	val createdAt: String,
	@SerializedName("deleted_at")
	val deletedAt: String,
	@SerializedName("feature_uri")
	val featureUri: String,
	@SerializedName("from_id")
	val fromId: Int,
	@SerializedName("group_id")
	val groupId: Int,
	@SerializedName("icon_uri")
	val iconUri: String,
	val id: Int,
	@SerializedName("is_disable")
	val isDisable: Boolean,
	@SerializedName("is_temp")
	val isTemp: Boolean,
	@SerializedName("max_version")
	val maxVersion: Int,
	@SerializedName("min_version")
	val minVersion: Int,
	val name: String,
	@SerializedName("org_id")
	val orgId: Int,
	@SerializedName("project_id")
	val projectId: Int,
	@SerializedName("ref_img_uri_list")
	val refImgUriList: List<String>,
	@SerializedName("risk_state")
	val riskState: Int,
	val sort: Int,
	@SerializedName("subgroup_id")
	val subgroupId: Int,
	@SerializedName("updated_at")
	val updatedAt: String,
	@SerializedName("user_id")
	val userId: Int
) {
	/**
	 * Derived from orgId on each read: true only when orgId is positive, so zero or a
	 * negative orgId counts as not a team sample.
	 */
	val isTeamSample get() = orgId > 0
}
