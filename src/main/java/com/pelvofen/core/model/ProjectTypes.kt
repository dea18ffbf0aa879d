/*
 * Maps an integer rating to a star level, clamping values outside 0 to 5.
 */
package com.pelvofen.core.model

fun getStarLevel(value: Int): FilterStarLevel {
    if (value < 0) return FilterStarLevel.Star0
    if (value > 5) return FilterStarLevel.Star5
    return FilterStarLevel.values().first { it.value == value }
}
