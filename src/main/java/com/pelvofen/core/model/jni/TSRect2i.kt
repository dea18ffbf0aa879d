package com.pelvofen.core.model.jni

/**
 * Integer rect as origin plus size, the int counterpart of TSRect2f. Plain class, so == compares
 * references rather than the four fields.
 */
class TSRect2i(
    var x: Int = 0,
    var y: Int = 0,
    var width: Int = 0,
    var height: Int = 0,
)
