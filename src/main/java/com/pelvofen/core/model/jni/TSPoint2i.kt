/*
 * Mutable integer 2D point, zero by default, compared by value.
 */
package com.pelvofen.core.model.jni

data class TSPoint2i(
    var x: Int = 0,
    var y: Int = 0,
)
