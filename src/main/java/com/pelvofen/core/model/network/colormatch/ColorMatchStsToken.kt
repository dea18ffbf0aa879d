/*
 * Groups a bucket name, region and Token into one value.
 */
package com.pelvofen.core.model.network.colormatch

data class ColorMatchStsToken(
	val bucket: String,
	val region: String,
	val token: Token
)
