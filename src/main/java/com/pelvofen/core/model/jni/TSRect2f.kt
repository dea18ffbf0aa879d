/*
 * Mutable float rectangle, zero by default, compared by reference.
 */
package com.pelvofen.core.model.jni

class TSRect2f(
    var x: Float = 0f,
    var y: Float = 0f,
    var width: Float = 0f,
    var height: Float = 0f,
)
