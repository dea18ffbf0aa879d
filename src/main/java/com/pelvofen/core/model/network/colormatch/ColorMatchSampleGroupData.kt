/*
 * Holds a named sample group, with its samples kept outside the JSON-mapped constructor fields.
 */
package com.pelvofen.core.model.network.colormatch

import com.google.gson.annotations.SerializedName

data class ColorMatchSampleGroupData(
	@SerializedName("created_at")
	val createdAt: String,
	@SerializedName("deleted_at")
	val deletedAt: String,
	@SerializedName("group_id")
	val groupId: Int,
	val id: Int,
	@SerializedName("is_new")
	val isNew: Boolean,
	val name: String,
	val sort: Int,
	@SerializedName("updated_at")
	val updatedAt: String,
	@SerializedName("user_id")
	val userId: Int,
) {
	/**
	 * This is declared in the body, so equals, hashCode and copy ignore it, and copy does not
	 * carry it over.
	 */
	var sampleList: MutableList<ColorMatchSampleData>? = mutableListOf()

	/**
	 * Puts sampleId into id; strings become empty, numbers zero and isNew false.
	 */
	constructor(groupId: Int, sampleId: Int) : this(
		"", "", groupId, sampleId, false, "", 0, "", 0
	)
}
