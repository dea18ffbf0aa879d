package com.pelvofen.core.model.jni

/**
 * Point with float coordinates, passed to and from the native tools. Data class, like TSPoint2i,
 * so it gets value equality and copy().
 */
data class TSPoint2f(
    var x: Float = 0f,
    var y: Float = 0f,
)
