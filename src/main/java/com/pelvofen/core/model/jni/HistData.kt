/*
 * Holds four 256-entry int arrays for red, green, blue and gray, plus an isValid flag that starts
 * false.
 */
package com.pelvofen.core.model.jni

class HistData {
    var isValid: Boolean = false
    var red: IntArray = IntArray(256)
    var green: IntArray = IntArray(256)
    var blue: IntArray = IntArray(256)
    var gray: IntArray = IntArray(256)
}
