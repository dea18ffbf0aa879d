/*
 * Null-aware equality: two nulls match, two Floats match within 1e-4, other number pairs compare
 * as Doubles (Int 1 equals Long 1L), and non-numbers use equals.
 */
package com.pelvofen.effect.service.impl

import kotlin.math.abs

fun looseEquals(a: Any?, b: Any?): Boolean {
    if (a == null && b == null) return true
    if (a == null || b == null) return false

    if (a is Number && b is Number) {
        if (a is Float && b is Float)
            return approxEquals(a, b)    // ✅ Float 用精度比较
        else
            return a.toDouble() == b.toDouble()
    }
    return a == b
}

fun approxEquals(a: Float, b: Float, epsilon: Float = 1e-4f): Boolean {
    return abs(a - b) < epsilon
}
