/*
 * Mutable float width and height, compared by reference.
 */
package com.pelvofen.core.model.jni

class TSSize2f(
    var width: Float = 0f,
    var height: Float = 0f,
)
