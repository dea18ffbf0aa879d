/*
 * Four mutable corner points, each a new TSPoint2f per instance.
 */
package com.pelvofen.core.model.jni

class TSRectPoints {
    var topLeft = TSPoint2f()
    var topRight = TSPoint2f()
    var bottomLeft = TSPoint2f()
    var bottomRight = TSPoint2f()
}
