/*
 * Maps values between [0,1] and [-1,1] as 2x-1 and its inverse (x+1)/2. The math runs on
 * BigDecimal built from the float's decimal string, so 0.1f is handled as 0.1 rather than its
 * binary expansion; for example 0.75 maps to 0.5 and back.
 */
package app.extension

import android.util.SizeF
import java.math.BigDecimal

fun Float.toSignedRange(): Float {
    val doubleValue = BigDecimal(this.toString())
    val result = doubleValue.multiply(BigDecimal("2")).subtract(BigDecimal("1"))
    return result.toFloat()
}

fun Float.fromSignedRange(): Float {
    val doubleValue = BigDecimal(this.toString())
    // Halving a finite decimal always terminates, so this divide without a scale cannot throw.
    val result = doubleValue.add(BigDecimal("1")).divide(BigDecimal("2"))
    return result.toFloat()
}

val SizeF.isZeroSize: Boolean
    get() = (width == 0f && height == 0f)
