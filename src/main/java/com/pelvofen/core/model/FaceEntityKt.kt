/*
 * Shared face helpers: bounds-safe reads from a box list, hex colours with an alpha, and
 * FaceEntity's age thresholds.
 */
@file:JvmName("FaceEntityKt")

package com.pelvofen.core.model

import android.graphics.Color

fun List<Double>?.safeElementAt(index: Int): Double {
    if (this == null) return 0.0
    // A null list or an out-of-range index yields 0.0.
    if (index < 0 || index >= this.size) return 0.0
    return this[index]
}

fun parseColorWithAlpha(hex: String, alpha: Double): Int {
    return (Color.parseColor(hex) and 0xffffff) or ((alpha * 255).toInt() shl 24)
}

const val kBABY_AGE_THRESHOLD: Int = 3

const val kCHILD_AGE_THRESHOLD: Int = 12

const val kOLDER_AGE_THRESHOLD: Int = 55
