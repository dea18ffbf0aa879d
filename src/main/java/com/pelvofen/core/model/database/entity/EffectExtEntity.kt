package com.pelvofen.core.model.database.entity

import android.graphics.RectF
import kotlin.math.abs

/**
 * Expects "left,top,right,bottom", as rectFToString writes; fewer than four parts or a non-number
 * throws.
 */
fun String.toRectF(): RectF {
    return stringToRectF(this)
}

private fun stringToRectF(s: String): RectF {
    val rectData = s.split(",")
    return RectF(rectData[0].toFloat(), rectData[1].toFloat(), rectData[2].toFloat(), rectData[3].toFloat())
}

fun RectF.equalsRectF(other: String, deviation: Float): Boolean {
    val rectF = stringToRectF(other)
    // Strict less-than, so a deviation of 0 never matches.
    return abs(this.left - rectF.left) < deviation
            && abs(this.top - rectF.top) < deviation
            && abs(this.right - rectF.right) < deviation
            && abs(this.bottom - rectF.bottom) < deviation
}

fun RectF.isValid(): Boolean {
    return this.left >= 0 && this.top >= 0 && this.right >= 0 && this.bottom >= 0
}

fun RectF.isEmpty(): Boolean {
    return this.width() == 0f || this.height() == 0f
}

fun rectFToString(value: RectF): String {
    return "${value.left},${value.top},${value.right},${value.bottom}"
}
