package com.pelvofen.core.model.network.colormatch

import com.google.gson.annotations.SerializedName

/**
 * Answer of /v1/api/color_match/create: the id of the sample just uploaded.
 */
data class ColorMatchCreateData(
	@SerializedName("color_match_id")
	val colorMatchId: Int,
)
