/*
 * Mutable integer width and height, compared by reference.
 */
package com.pelvofen.core.model.jni

class TSSize2i(
    var width: Int = 0,
    var height: Int = 0,
)
